/*
 * Unlike the game's Vec3d, this class implements no Position interface, so class_2338.method_49638
 * takes it directly. It also lacks many of the game's Vec3d members, such as the rotation and
 * interpolation methods.
 */
package net.minecraft;

/** Stand-in for Minecraft's Vec3d (intermediary class_243); not the real game. */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public static class_243 method_24953(class_2382 vec) {
        return new class_243(vec.method_10263() + 0.5, vec.method_10264() + 0.5, vec.method_10260() + 0.5);
    }

    public class_243 method_1019(class_243 other) {
        return this.method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(this.field_1352 + x, this.field_1351 + y, this.field_1350 + z);
    }

    public class_243 method_1020(class_243 other) {
        return new class_243(this.field_1352 - other.field_1352, this.field_1351 - other.field_1351,
                this.field_1350 - other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(this.field_1352 * factor, this.field_1351 * factor, this.field_1350 * factor);
    }

    public class_243 method_18805(double x, double y, double z) {
        return new class_243(this.field_1352 * x, this.field_1351 * y, this.field_1350 * z);
    }

    public double method_1026(class_243 other) {
        return this.field_1352 * other.field_1352 + this.field_1351 * other.field_1351 + this.field_1350 * other.field_1350;
    }

    public class_243 method_1036(class_243 other) {
        return new class_243(this.field_1351 * other.field_1350 - this.field_1350 * other.field_1351,
                this.field_1350 * other.field_1352 - this.field_1352 * other.field_1350,
                this.field_1352 * other.field_1351 - this.field_1351 * other.field_1352);
    }

    public double method_1027() {
        return this.method_1026(this);
    }

    public double method_1033() {
        return Math.sqrt(this.method_1027());
    }

    public double method_37268() {
        return this.field_1352 * this.field_1352 + this.field_1350 * this.field_1350;
    }

    public double method_1025(class_243 other) {
        return this.method_1020(other).method_1027();
    }

    public class_243 method_1029() {
        double length = this.method_1033();
        if (length < 1.0E-4) {
            return field_1353;
        }
        return new class_243(this.field_1352 / length, this.field_1351 / length, this.field_1350 / length);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_243 other)) {
            return false;
        }
        return Double.compare(other.field_1352, this.field_1352) == 0
                && Double.compare(other.field_1351, this.field_1351) == 0
                && Double.compare(other.field_1350, this.field_1350) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.field_1352);
        int result = (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.field_1351);
        result = 31 * result + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.field_1350);
        return 31 * result + (int) (bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        return "(" + this.field_1352 + ", " + this.field_1351 + ", " + this.field_1350 + ")";
    }
}
