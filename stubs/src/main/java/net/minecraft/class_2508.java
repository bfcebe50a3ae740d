package net.minecraft;

/** Stand-in for Minecraft's SignBlock (intermediary class_2508); not the real game. */
public class class_2508 extends class_2478 {
    public static final class_2758 field_11559 = class_2741.field_12532;
    private static final class_265 SHAPE = class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);

    public class_2508(class_4970.class_2251 settings) {
        // Only rotation is registered; the game's sign is also waterloggable.
        super(settings, field_11559);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
