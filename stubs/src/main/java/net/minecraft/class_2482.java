package net.minecraft;

/** Stand-in for Minecraft's SlabBlock (intermediary class_2482); not the real game. */
public class class_2482 extends class_2248 {
    public static final class_2754<class_2771> field_11501 = class_2741.field_12485;
    private static final class_265 BOTTOM_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    private static final class_265 TOP_SHAPE = class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0);

    public class_2482(class_4970.class_2251 settings) {
        super(settings, field_11501);
        // The game's slab also has a waterlogged property, false by default; this stub has none.
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12681));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11501)) {
            case field_12682 -> class_259.method_1077();
            case field_12679 -> TOP_SHAPE;
            default -> BOTTOM_SHAPE;
        };
    }
}
