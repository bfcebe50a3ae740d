/*
 * Swaps the client's fluid sprites for the mod's own still, flow and overlay textures while
 * AlphaDimensionTracker reports the alpha dimension. The handler runs at the start of
 * getFluidSprites and, by setting a return value, cancels the normal lookup; every other case
 * falls through unchanged.
 */
package dev.dorrario.alphabelow.mixin.forge;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.ForgeHooksClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ForgeHooksClient.class)
public class ForgeHooksClientFluidSpritesMixin {
    /**
     * Setting a return value skips the rest of the Forge method, while returning without one
     * leaves the stock sprites in place.
     */
    @Inject(method = "getFluidSprites", at = @At("HEAD"), cancellable = true)
    private static void alphaBelow$swapSprites(BlockAndTintGetter level,
                                               BlockPos pos,
                                               FluidState fluidStateIn,
                                               CallbackInfoReturnable<TextureAtlasSprite[]> cir) {
        // Outside the alpha dimension every fluid keeps its usual sprites.
        if (!AlphaDimensionTracker.isInAlpha()) return;
        // Only fluids in one of these two tags are swapped; any other fluid goes on to Forge's own
        // lookup.
        if (!fluidStateIn.m_205070_(FluidTags.f_13131_) && !fluidStateIn.m_205070_(FluidTags.f_13132_)) return;

        // Each sprite is looked up by its mod id in a texture atlas fetched from the client
        // instance.
        TextureAtlas atlas = Minecraft.m_91087_().m_91304_().m_119428_(TextureAtlas.f_118259_);
        if (fluidStateIn.m_205070_(FluidTags.f_13131_)) {
            // The array keeps the order still, flow, overlay in all three slots of the result.
            cir.setReturnValue(new TextureAtlasSprite[]{
                atlas.m_118316_(AlphaBelowMod.id("block/water_still")),
                atlas.m_118316_(AlphaBelowMod.id("block/water_flow")),
                atlas.m_118316_(AlphaBelowMod.id("block/water_overlay"))
            });
        } else {
            // Lava has no overlay sprite
            cir.setReturnValue(new TextureAtlasSprite[]{
                atlas.m_118316_(AlphaBelowMod.id("block/lava_still")),
                atlas.m_118316_(AlphaBelowMod.id("block/lava_flow")),
                null
            });
        }
    }
}
