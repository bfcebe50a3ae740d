package net.minecraft;

/** Stand-in for Minecraft's DoorBlock (intermediary class_2323); not the real game. */
public class class_2323 extends class_2248 {
    public static final class_2753 field_10938 = class_2741.field_12481;
    public static final class_2746 field_10945 = class_2741.field_12537;
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 3.0);
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(13.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 3.0, 16.0, 16.0);

    public class_2323(class_4970.class_2251 settings) {
        // Only facing, open and half exist here; the game's door also has hinge and powered
        // properties.
        super(settings, field_10938, field_10945, field_10946);
        method_9590(method_9564().method_11657(field_10945, false).method_11657(field_10946, class_2756.field_12607));
    }

    // Shapes for the default left hinge.
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        boolean open = state.method_11654(field_10945);
        return switch (state.method_11654(field_10938)) {
            case field_11035 -> open ? WEST_SHAPE : SOUTH_SHAPE;
            case field_11039 -> open ? NORTH_SHAPE : WEST_SHAPE;
            case field_11043 -> open ? EAST_SHAPE : NORTH_SHAPE;
            default -> open ? SOUTH_SHAPE : EAST_SHAPE;
        };
    }

    // Opens or closes the door; the other half follows, as the game's neighbour update makes it.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Any door toggles here, iron ones included, and silently; the game rejects doors that
        // cannot be opened by hand and plays a sound.
        boolean open = !state.method_11654(field_10945);
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 otherState = world.method_8320(other);
        if (otherState.method_27852(this)) {
            world.method_8652(other, otherState.method_11657(field_10945, open), 10);
        }
        return class_1269.field_5812;
    }
}
