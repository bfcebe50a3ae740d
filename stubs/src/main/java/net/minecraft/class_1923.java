/*
 * Chunk coordinates: the block-position constructor shifts right by 4 to reach them, the getters
 * shift left by 4 to get back to block bounds, and method_8331 packs x into the low 32 bits and z
 * into the high 32 bits of one long.
 */
package net.minecraft;

/** Stand-in for Minecraft's ChunkPos (intermediary class_1923); not the real game. */
public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public static long method_8331(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public long method_8324() {
        return method_8331(this.field_9181, this.field_9180);
    }

    public int method_8326() {
        return this.field_9181 << 4;
    }

    public int method_8328() {
        return this.field_9180 << 4;
    }

    public int method_8327() {
        return method_8326() + 15;
    }

    public int method_8329() {
        return method_8328() + 15;
    }

    public int method_33940() {
        return this.method_8326() + 8;
    }

    public int method_33942() {
        return this.method_8328() + 8;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof class_1923 other && this.field_9181 == other.field_9181 && this.field_9180 == other.field_9180;
    }

    @Override
    public int hashCode() {
        int i = 1664525 * this.field_9181 + 1013904223;
        int j = 1664525 * (this.field_9180 ^ -559038737) + 1013904223;
        return i ^ j;
    }

    @Override
    public String toString() {
        return "[" + this.field_9181 + ", " + this.field_9180 + "]";
    }
}
