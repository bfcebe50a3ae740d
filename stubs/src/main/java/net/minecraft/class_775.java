package net.minecraft;

import net.fabricmc.fabric.impl.client.rendering.fluid.FluidRendererHookContainer;

/**
 * Stand-in for Minecraft's FluidRenderer (intermediary class_775) as Fabric API's hooks make it:
 * a fluid's sprites and colour come from its FluidRenderHandler through the hook container; it
 * draws the still sprite on top (unless the same fluid covers it), the flowing one on the sides
 * and the overlay where the handler gives one, and prints them. Not the real game.
 */
public class class_775 {
    private final FluidRendererHookContainer hooks = new FluidRendererHookContainer();

    public void method_3347(class_1920 world, class_2338 pos, class_4588 vertexConsumer, class_2680 blockState, class_3610 fluidState) {
        this.hooks.getSprites(world, pos, fluidState);
        class_1058[] sprites = this.hooks.sprites;
        boolean covered = method_3348(fluidState, world.method_8320(pos.method_10084()).method_26227());
        System.out.println("[model]   " + fluidState + ": top " + (covered ? "covered" : sprites[0]) + ", sides " + sprites[1]
                + (this.hooks.hasOverlay ? ", overlay " + this.hooks.overlay : "")
                + ", colour " + Integer.toHexString(this.hooks.handler.getFluidColor(world, pos, fluidState)));
    }

    private static boolean method_3348(class_3610 a, class_3610 b) {
        return b.method_15772() == a.method_15772();
    }
}
