package net.minecraft;

/** Stand-in for Minecraft's ArmorMaterials (intermediary class_1740), with the one vanilla material whose armour the stand-in has: iron. Not the real game. */
public enum class_1740 implements class_1741 {
    field_7892;

    // By the slot of the armour type: feet, legs, chest, head.
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};
    private static final int[] PROTECTION = {2, 5, 6, 2};

    @Override
    public int method_48402(class_1738.class_8051 type) {
        return BASE_DURABILITY[type.method_48399().method_5927()] * 15;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        return PROTECTION[type.method_48399().method_5927()];
    }

    @Override
    public int method_7699() {
        return 9;
    }

    @Override
    public class_3414 method_7698() {
        return class_3417.field_14862;
    }

    @Override
    public class_1856 method_7695() {
        return class_1856.method_8091(class_1802.field_8620);
    }

    @Override
    public String method_7694() {
        return "iron";
    }

    @Override
    public float method_7700() {
        return 0.0F;
    }

    @Override
    public float method_24355() {
        return 0.0F;
    }
}
