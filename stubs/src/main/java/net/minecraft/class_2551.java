package net.minecraft;

/** Stand-in for Minecraft's WallSignBlock (intermediary class_2551); not the real game. */
public class class_2551 extends class_2478 {
    public static final class_2753 field_11726 = class_2741.field_12481;
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0, 4.5, 14.0, 16.0, 12.5, 16.0);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0, 4.5, 0.0, 16.0, 12.5, 2.0);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(0.0, 4.5, 0.0, 2.0, 12.5, 16.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(14.0, 4.5, 0.0, 16.0, 12.5, 16.0);

    public class_2551(class_4970.class_2251 settings) {
        // Only facing is registered; the game's wall sign also has a waterlogged property.
        super(settings, field_11726);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11726)) {
            case field_11035 -> SOUTH_SHAPE;
            case field_11034 -> EAST_SHAPE;
            case field_11039 -> WEST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }
}
