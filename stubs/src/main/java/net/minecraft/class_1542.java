package net.minecraft;

/** Stand-in for Minecraft's ItemEntity (intermediary class_1542); not the real game. */
public class class_1542 extends class_1297 {
    private static final int DESPAWN_AGE = 6000;
    private static final int NEVER_DESPAWN_AGE = -32768;

    private class_1799 stack = class_1799.field_8037;
    private int itemAge;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    // Starts at rest: there is no gravity here to bring the vanilla upward toss back down.
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        this.method_5814(x, y, z);
        this.method_36456(this.method_6051().method_43057() * 360.0f);
        this.stack = stack;
    }

    @Override
    protected void method_5693() {
    }

    public class_1799 method_6983() {
        return this.stack;
    }

    // Nothing picks items up here, so there is no pickup delay to set.
    public void method_6988() {
    }

    public void method_35190() {
        this.itemAge = -6000;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.moveByVelocity(0.588, 0.98);
        if (this.itemAge != NEVER_DESPAWN_AGE) {
            this.itemAge++;
        }
        if (this.itemAge >= DESPAWN_AGE || this.stack.method_7960()) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", this.itemAge);
        if (!this.stack.method_7960()) {
            nbt.method_10566("Item", this.stack.method_7953(new class_2487()));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        this.itemAge = nbt.method_10550("Age");
        this.stack = class_1799.method_7915(nbt.method_10562("Item"));
    }

    @Override
    public String toString() {
        return "ItemEntity[" + this.stack + String.format(", x=%.2f, y=%.2f, z=%.2f]", this.method_23317(), this.method_23318(), this.method_23321());
    }
}
