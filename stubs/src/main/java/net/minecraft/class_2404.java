package net.minecraft;

/** Stand-in for Minecraft's FluidBlock (intermediary class_2404); not the real game. */
public class class_2404 extends class_2248 {
    private final class_3610 fluid;

    class_2404(class_3610 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.fluid = fluid;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    // Drawn by the fluid renderer, not as a block model.
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return fluid;
    }
}
