package net.minecraft;

/** Stand-in for Minecraft's WallTorchBlock (intermediary class_2555); not the real game. */
public class class_2555 extends class_2248 {
    public static final class_2753 field_11731 = class_2741.field_12481;
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(5.5, 3.0, 11.0, 10.5, 13.0, 16.0);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(5.5, 3.0, 0.0, 10.5, 13.0, 5.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(11.0, 3.0, 5.5, 16.0, 13.0, 10.5);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(0.0, 3.0, 5.5, 5.0, 13.0, 10.5);

    public class_2555(class_4970.class_2251 settings) {
        // The game passes a particle effect to this constructor and adds the facing property in
        // appendProperties instead.
        super(settings, field_11731);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11731)) {
            case field_11035 -> SOUTH_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11034 -> EAST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }
}
