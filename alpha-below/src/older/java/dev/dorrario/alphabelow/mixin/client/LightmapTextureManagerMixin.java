/*
 * Runs after each lightmap "update" on class_765 and, in the Alpha dimension, rescales every texel
 * of the 16-by-16 image held in field_4133. It then calls method_4524 on field_4138 once the whole
 * image has been rewritten. Outside the dimension the image is left as the update produced it.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Nudges the lightmap toward cooler colours while in the Alpha dimension by
 * adjusting the 16x16 lightmap image after each update.
 */
@Mixin(class_765.class)
public abstract class LightmapTextureManagerMixin {

    @Shadow @Final private class_1011 field_4133;
    @Shadow @Final private class_1043 field_4138;

    @Inject(method = "update", at = @At("TAIL"))
    private void alphaBelow$coolAlphaLightmap(float delta, CallbackInfo ci) {
        if (!AlphaDimensionTracker.isInAlpha()) {
            return;
        }

        for (int sky = 0; sky < 16; ++sky) {
            for (int block = 0; block < 16; ++block) {
                int color = field_4133.method_4315(block, sky);
                // Channels are read with red in the low byte and blue above green, and they are
                // packed back in the same order, so alpha passes through untouched.
                int alpha = (color >>> 24) & 0xFF;
                int blue = (color >>> 16) & 0xFF;
                int green = (color >>> 8) & 0xFF;
                int red = color & 0xFF;

                // For example, a texel with red, green and blue of 200 becomes 184, 194 and 210. A
                // blue of 250 scales to 263 and is clamped to 255.
                int cooledRed = Math.max(0, Math.min(255, Math.round(red * 0.92f)));
                int cooledGreen = Math.max(0, Math.min(255, Math.round(green * 0.97f)));
                int cooledBlue = Math.max(0, Math.min(255, Math.round(blue * 1.05f)));

                int cooled = (alpha << 24) | (cooledBlue << 16) | (cooledGreen << 8) | cooledRed;
                field_4133.method_4305(block, sky, cooled);
            }
        }

        field_4138.method_4524();
    }
}
