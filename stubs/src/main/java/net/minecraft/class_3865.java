package net.minecraft;

/** Stand-in for Minecraft's FurnaceBlock (intermediary class_3865); not the real game. */
public class class_3865 extends class_2363 {
    public class_3865(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_3866(pos, state);
    }
}
