/*
 * Holds only the coordinates, protected setters, squared distance, equality, ordering and text.
 * The game's Vec3i also has offset and arithmetic methods and a codec, none of which are defined
 * here.
 */
package net.minecraft;

/** Stand-in for Minecraft's Vec3i (intermediary class_2382); not the real game. */
public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    protected class_2382 method_20787(int x) {
        this.x = x;
        return this;
    }

    protected class_2382 method_10099(int y) {
        this.y = y;
        return this;
    }

    protected class_2382 method_20788(int z) {
        this.z = z;
        return this;
    }

    public double method_10262(class_2382 other) {
        double dx = this.x - other.method_10263();
        double dy = this.y - other.method_10264();
        double dz = this.z - other.method_10260();
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_2382 other)) {
            return false;
        }
        return this.x == other.method_10263() && this.y == other.method_10264() && this.z == other.method_10260();
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public int compareTo(class_2382 other) {
        if (this.y != other.method_10264()) {
            return this.y - other.method_10264();
        }
        if (this.z != other.method_10260()) {
            return this.z - other.method_10260();
        }
        return this.x - other.method_10263();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
    }

    public String method_23854() {
        return method_10263() + ", " + method_10264() + ", " + method_10260();
    }
}
