/*
 * Overwrites the sprite fields of Fabric's FluidRendererHookContainer after getSprites returns.
 * While AlphaDimensionTracker.isInAlpha is true, fluids in field_15517 or field_15518 get the
 * mod's still, flow and overlay textures. The new values are written into the container's own
 * fields rather than returned, so anything that reads sprites, overlay or hasOverlay after
 * getSprites sees them.
 */
package dev.dorrario.alphabelow.mixin.fabric;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.impl.client.rendering.fluid.FluidRendererHookContainer;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FluidRendererHookContainer.class)
public abstract class FluidRendererHookContainerMixin {
    /**
     * These four shadows use remap = false because the fields belong to the Fabric class and carry
     * no Minecraft mapping.
     */
    @Shadow(remap = false)
    public FluidRenderHandler handler;

    @Shadow(remap = false)
    public class_1058[] sprites;

    @Shadow(remap = false)
    public class_1058 overlay;

    @Shadow(remap = false)
    public boolean hasOverlay;

    // Replaces the sprites held by Fabric's fluid render hook container with the alpha textures.
    @Inject(method = "getSprites", at = @At("RETURN"))
    private void alphaBelow$swapAlphaFluids(
        class_1920 view,
        class_2338 pos,
        class_3610 state,
        CallbackInfo ci
    ) {
        if (!AlphaDimensionTracker.isInAlpha()) {
            return;
        }

        // When no handler is set, the container fields keep whatever getSprites left in them.
        if (handler == null) {
            return;
        }

        if (!state.method_15767(class_3486.field_15517) && !state.method_15767(class_3486.field_15518)) {
            return;
        }

        class_1059 atlas = class_310.method_1551()
            .method_1554()
            .method_24153(class_1059.field_5275);

        if (state.method_15767(class_3486.field_15517)) {
            // Writes by index into the existing sprites array instead of assigning a new one, so
            // the array must have at least two slots. Index 0 is the still texture and index 1 the
            // flow texture.
            sprites[0] = atlas.method_4608(AlphaBelowMod.id("block/water_still"));
            sprites[1] = atlas.method_4608(AlphaBelowMod.id("block/water_flow"));
            // Water turns the overlay on with the mod's water_overlay texture. Lava turns it off
            // and sets overlay to null, so hasOverlay and overlay always agree with the chosen
            // fluid.
            hasOverlay = true;
            overlay = atlas.method_4608(AlphaBelowMod.id("block/water_overlay"));
        } else {
            sprites[0] = atlas.method_4608(AlphaBelowMod.id("block/lava_still"));
            sprites[1] = atlas.method_4608(AlphaBelowMod.id("block/lava_flow"));
            hasOverlay = false;
            overlay = null;
        }
    }
}
