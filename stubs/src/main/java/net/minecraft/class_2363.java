package net.minecraft;

/** Stand-in for Minecraft's AbstractFurnaceBlock (intermediary class_2363); not the real game. */
public abstract class class_2363 extends class_2237 {
    public static final class_2753 field_11104 = class_2741.field_12481;
    public static final class_2746 field_11105 = class_2741.field_12548;

    protected class_2363(class_4970.class_2251 settings) {
        super(settings, field_11104, field_11105);
        method_9590(method_9564().method_11657(field_11105, false));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }
}
