package net.minecraft;

/** Stand-in for Minecraft's EntityNavigation (intermediary class_1408); not the real game. */
public abstract class class_1408 {
    protected final class_1308 field_6684;
    protected class_11 field_6681;
    protected double field_6668;
    protected class_8 field_6678;

    public class_1408(class_1308 entity, class_1937 world) {
        this.field_6684 = entity;
        this.method_6336(16 * 16);
    }

    protected abstract class_13 method_6336(int range);

    // Paths here are straight lines of any length, so no range multiplier is kept.
    public void method_23964(float rangeMultiplier) {
    }

    // Nothing here lets a mob swim.
    public boolean method_6366() {
        return false;
    }

    // No path finding: a path is the straight line from the mob's block to the target block.
    public class_11 method_6348(class_2338 target, int distance) {
        if (this.field_6684.method_31481()) {
            return null;
        }
        class_2338 start = this.field_6684.method_24515();
        int length = Math.max(Math.abs(target.method_10263() - start.method_10263()),
                Math.max(Math.abs(target.method_10264() - start.method_10264()), Math.abs(target.method_10260() - start.method_10260()))) + 1;
        return new class_11(target.method_10062(), length, distance);
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        return this.method_6334(this.method_6348(new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), 1), speed);
    }

    public boolean method_6334(class_11 path, double speed) {
        if (path == null || path.method_38() == 0) {
            this.field_6681 = null;
            return false;
        }
        this.field_6681 = path;
        this.field_6668 = speed;
        return true;
    }

    public boolean method_6357() {
        return this.field_6681 == null || this.field_6681.method_46();
    }

    public void method_6340() {
        this.field_6681 = null;
    }

    // Each tick the mob heads straight for the bottom centre of the target block, at most `speed` blocks per tick.
    public void method_6360() {
        class_11 path = this.field_6681;
        if (path == null || path.method_46()) {
            return;
        }
        class_2338 target = path.method_48();
        double dx = target.method_10263() + 0.5 - this.field_6684.method_23317();
        double dy = target.method_10264() - this.field_6684.method_23318();
        double dz = target.method_10260() + 0.5 - this.field_6684.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 1.0E-3) {
            path.finish();
            this.field_6684.method_18799(class_243.field_1353);
            return;
        }
        double step = Math.min(this.field_6668, distance) / distance;
        this.field_6684.method_18800(dx * step, dy * step, dz * step);
    }
}
