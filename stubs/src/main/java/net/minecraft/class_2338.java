/*
 * Defines only part of the game's BlockPos: packing and unpacking, flooring a vector, offsets,
 * copying and the two iterators. The game's BlockPos also has members such as its codec and
 * rotate, which are not defined here.
 */
package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for Minecraft's BlockPos (intermediary class_2338); not the real game. */
public class class_2338 extends class_2382 {
    private static final int SIZE_BITS_X = 26;
    private static final int SIZE_BITS_Y = 12;
    private static final int SIZE_BITS_Z = 26;
    private static final long BITS_X = (1L << SIZE_BITS_X) - 1L;
    private static final long BITS_Y = (1L << SIZE_BITS_Y) - 1L;
    private static final long BITS_Z = (1L << SIZE_BITS_Z) - 1L;
    private static final int BIT_SHIFT_Z = SIZE_BITS_Y;
    private static final int BIT_SHIFT_X = SIZE_BITS_Y + SIZE_BITS_Z;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static long method_10064(int x, int y, int z) {
        long packed = 0L;
        packed |= ((long) x & BITS_X) << BIT_SHIFT_X;
        packed |= (long) y & BITS_Y;
        packed |= ((long) z & BITS_Z) << BIT_SHIFT_Z;
        return packed;
    }

    public static class_2338 method_10092(long packed) {
        int x = (int) (packed << (64 - BIT_SHIFT_X - SIZE_BITS_X) >> (64 - SIZE_BITS_X));
        int y = (int) (packed << (64 - SIZE_BITS_Y) >> (64 - SIZE_BITS_Y));
        int z = (int) (packed << (64 - BIT_SHIFT_Z - SIZE_BITS_Z) >> (64 - SIZE_BITS_Z));
        return new class_2338(x, y, z);
    }

    /**
     * Takes a class_243 here, where the game's method takes the Position interface that its Vec3d
     * implements.
     */
    public static class_2338 method_49638(class_243 pos) {
        return new class_2338(class_3532.method_15357(pos.field_1352), class_3532.method_15357(pos.field_1351),
                class_3532.method_15357(pos.field_1350));
    }

    public long method_10063() {
        return method_10064(this.method_10263(), this.method_10264(), this.method_10260());
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        if (dx == 0 && dy == 0 && dz == 0) {
            return this;
        }
        return new class_2338(this.method_10263() + dx, this.method_10264() + dy, this.method_10260() + dz);
    }

    public class_2338 method_10084() {
        return this.method_10093(class_2350.field_11036);
    }

    public class_2338 method_10086(int distance) {
        return this.method_10079(class_2350.field_11036, distance);
    }

    public class_2338 method_10074() {
        return this.method_10093(class_2350.field_11033);
    }

    public class_2338 method_10087(int distance) {
        return this.method_10079(class_2350.field_11033, distance);
    }

    public class_2338 method_10095() {
        return this.method_10093(class_2350.field_11043);
    }

    public class_2338 method_10072() {
        return this.method_10093(class_2350.field_11035);
    }

    public class_2338 method_10067() {
        return this.method_10093(class_2350.field_11039);
    }

    public class_2338 method_10078() {
        return this.method_10093(class_2350.field_11034);
    }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(this.method_10263() + direction.method_10148(), this.method_10264() + direction.method_10164(),
                this.method_10260() + direction.method_10165());
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        if (distance == 0) {
            return this;
        }
        return new class_2338(this.method_10263() + direction.method_10148() * distance,
                this.method_10264() + direction.method_10164() * distance,
                this.method_10260() + direction.method_10165() * distance);
    }

    public class_2338 method_10062() {
        return this;
    }

    // Like the game, both iterators hand out one shared Mutable; callers copy with method_10062.
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        int minX = Math.min(a.method_10263(), b.method_10263());
        int minY = Math.min(a.method_10264(), b.method_10264());
        int minZ = Math.min(a.method_10260(), b.method_10260());
        int sizeX = Math.max(a.method_10263(), b.method_10263()) - minX + 1;
        int sizeY = Math.max(a.method_10264(), b.method_10264()) - minY + 1;
        int sizeZ = Math.max(a.method_10260(), b.method_10260()) - minZ + 1;
        long total = (long) sizeX * sizeY * sizeZ;
        return () -> new Iterator<>() {
            private final class_2339 pos = new class_2339();
            private long index;

            @Override
            public boolean hasNext() {
                return this.index < total;
            }

            @Override
            public class_2338 next() {
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                long i = this.index++;
                int x = (int) (i % sizeX);
                long j = i / sizeX;
                int y = (int) (j % sizeY);
                int z = (int) (j / sizeY);
                return this.pos.method_10103(minX + x, minY + y, minZ + z);
            }
        };
    }

    // Visits positions in order of growing Manhattan distance from the center.
    public static Iterable<class_2338> method_25996(class_2338 center, int rangeX, int rangeY, int rangeZ) {
        int maxDistance = rangeX + rangeY + rangeZ;
        int centerX = center.method_10263();
        int centerY = center.method_10264();
        int centerZ = center.method_10260();
        return () -> new Iterator<>() {
            private final class_2339 pos = new class_2339();
            private int distance;
            private int limitX;
            private int limitY;
            private int dx;
            private int dy;
            private boolean swapZ;
            private class_2338 pending;
            private boolean done;

            private class_2338 compute() {
                if (this.swapZ) {
                    this.swapZ = false;
                    this.pos.method_20788(centerZ - (this.pos.method_10260() - centerZ));
                    return this.pos;
                }
                class_2338 found = null;
                while (found == null) {
                    if (this.dy > this.limitY) {
                        ++this.dx;
                        if (this.dx > this.limitX) {
                            ++this.distance;
                            if (this.distance > maxDistance) {
                                return null;
                            }
                            this.limitX = Math.min(rangeX, this.distance);
                            this.dx = -this.limitX;
                        }
                        this.limitY = Math.min(rangeY, this.distance - Math.abs(this.dx));
                        this.dy = -this.limitY;
                    }
                    int k = this.distance - Math.abs(this.dx) - Math.abs(this.dy);
                    if (k <= rangeZ) {
                        this.swapZ = k != 0;
                        found = this.pos.method_10103(centerX + this.dx, centerY + this.dy, centerZ + k);
                    }
                    ++this.dy;
                }
                return found;
            }

            @Override
            public boolean hasNext() {
                if (this.pending == null && !this.done) {
                    this.pending = this.compute();
                    this.done = this.pending == null;
                }
                return this.pending != null;
            }

            @Override
            public class_2338 next() {
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                class_2338 result = this.pending;
                this.pending = null;
                return result;
            }
        };
    }

    /** Stand-in for BlockPos.Mutable. */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        @Override
        public class_2338 method_10069(int dx, int dy, int dz) {
            return super.method_10069(dx, dy, dz).method_10062();
        }

        @Override
        public class_2338 method_10079(class_2350 direction, int distance) {
            return super.method_10079(direction, distance).method_10062();
        }

        /**
         * The game's Mutable also makes the per-axis setters public and adds Direction-based move
         * and set overloads. Here the per-axis setters stay protected from class_2382, so outside
         * this package a position can only be changed through method_10103 and method_10100.
         */
        public class_2339 method_10103(int x, int y, int z) {
            this.method_20787(x);
            this.method_10099(y);
            this.method_20788(z);
            return this;
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            return this.method_10103(this.method_10263() + dx, this.method_10264() + dy, this.method_10260() + dz);
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(this.method_10263(), this.method_10264(), this.method_10260());
        }
    }
}
