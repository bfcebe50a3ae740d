package net.minecraft;

/** Stand-in for Minecraft's LadderBlock (intermediary class_2399); not the real game. */
public class class_2399 extends class_2248 {
    public static final class_2753 field_11253 = class_2741.field_12481;
    private static final class_265 EAST_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 3.0, 16.0, 16.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(13.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 3.0);
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0);

    public class_2399(class_4970.class_2251 settings) {
        // Only facing is defined here; the game's ladder also has a waterlogged property.
        super(settings, field_11253);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11253)) {
            case field_11035 -> SOUTH_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11034 -> EAST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }
}
