package net.minecraft;

/** Stand-in for Minecraft's FenceBlock (intermediary class_2354); not the real game. */
public class class_2354 extends class_2248 {
    private static final class_265 POST = class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 16.0, 10.0);
    // Fences collide 1.5 blocks high so they cannot be jumped over.
    private static final class_265 POST_COLLISION = class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 24.0, 10.0);

    public class_2354(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return POST;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return POST_COLLISION;
    }
}
