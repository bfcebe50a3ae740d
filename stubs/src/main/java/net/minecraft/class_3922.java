package net.minecraft;

/** Stand-in for Minecraft's CampfireBlock (intermediary class_3922); not the real game. */
public class class_3922 extends class_2248 {
    public static final class_2746 field_17352 = class_2741.field_12548;
    public static final class_2753 field_17564 = class_2741.field_12481;
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 7.0, 16.0);

    public class_3922(class_4970.class_2251 settings) {
        // Only two properties are declared here, where the game's campfire has four.
        super(settings, field_17352, field_17564);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
