package net.fabricmc.fabric.impl.client.rendering.fluid;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_3610;

/**
 * Stand-in for Fabric API's FluidRendererHookContainer: what the fluid renderer draws a fluid with,
 * taken from the fluid's registered FluidRenderHandler (still and flowing sprite, and the overlay
 * when the handler gives one).
 */
public class FluidRendererHookContainer {
    public FluidRenderHandler handler;
    public class_1058[] sprites = new class_1058[2];
    public class_1058 overlay;
    public boolean hasOverlay;

    public void getSprites(class_1920 world, class_2338 pos, class_3610 fluidState) {
        this.handler = FluidRenderHandlerRegistry.INSTANCE.get(fluidState.method_15772());
        class_1058[] handlerSprites = this.handler.getFluidSprites(world, pos, fluidState);
        this.sprites[0] = handlerSprites[0];
        this.sprites[1] = handlerSprites[1];
        this.hasOverlay = handlerSprites.length > 2;
        this.overlay = this.hasOverlay ? handlerSprites[2] : null;
    }
}
