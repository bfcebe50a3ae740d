package net.minecraft;

/**
 * Stand-in for Minecraft's BoatEntity (intermediary class_1690); not the real game. Damage adds
 * up; past 4 the boat breaks, drops its items and is gone.
 */
public class class_1690 extends class_1297 {
    private float damage;

    public class_1690(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_37908().method_8608() || this.method_31481()) {
            return false;
        }
        this.damage += amount;
        if (this.damage > 4.0f) {
            this.method_42279(source);
            this.method_31472();
        }
        return true;
    }

    /** A broken boat drops itself as an item. */
    protected void method_42279(class_1282 source) {
        this.method_5775(new class_1799(class_1802.OAK_BOAT));
    }

    public class_1692 method_47885() {
        return class_1692.field_7727;
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    /** Stand-in for BoatEntity.Type: the stand-in's boats are all oak. */
    public enum class_1692 {
        field_7727;

        public String method_7559() {
            return "oak";
        }
    }
}
