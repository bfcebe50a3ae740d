package net.minecraft;

/** Stand-in for Minecraft's StairsBlock (intermediary class_2510); not the real game. */
public class class_2510 extends class_2248 {
    public static final class_2753 field_11571 = class_2741.field_12481;
    private static final class_265 BOTTOM = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    private static final class_265 NORTH_SHAPE = class_259.method_1084(BOTTOM, class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 8.0));
    private static final class_265 SOUTH_SHAPE = class_259.method_1084(BOTTOM, class_2248.method_9541(0.0, 8.0, 8.0, 16.0, 16.0, 16.0));
    private static final class_265 WEST_SHAPE = class_259.method_1084(BOTTOM, class_2248.method_9541(0.0, 8.0, 0.0, 8.0, 16.0, 16.0));
    private static final class_265 EAST_SHAPE = class_259.method_1084(BOTTOM, class_2248.method_9541(8.0, 8.0, 0.0, 16.0, 16.0, 16.0));

    public class_2510(class_4970.class_2251 settings) {
        // Only facing is registered. The game's stairs also have half, shape and waterlogged
        // properties, so top-half and corner stairs never arise here.
        super(settings, field_11571);
    }

    // Straight bottom-half stairs: the raised step is on the facing side.
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11571)) {
            case field_11035 -> SOUTH_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11034 -> EAST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }
}
