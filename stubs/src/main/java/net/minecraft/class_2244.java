package net.minecraft;

/** Stand-in for Minecraft's BedBlock (intermediary class_2244); not the real game. */
public class class_2244 extends class_2248 {
    public static final class_2753 field_11177 = class_2741.field_12481;
    public static final class_2754<class_2742> field_9967 = class_2741.field_12483;
    /**
     * One box, unlike the game's bed shape, a slab on legs.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 9.0, 16.0);

    public class_2244(class_4970.class_2251 settings) {
        super(settings, field_11177, field_9967);
        method_9590(method_9564().method_11657(field_9967, class_2742.field_12557));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
