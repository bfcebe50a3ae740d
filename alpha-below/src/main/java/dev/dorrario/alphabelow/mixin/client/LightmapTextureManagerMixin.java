package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.minecraft.class_1011;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives the lightmap a cooler tint in the Alpha dimension: right before the rebuilt
 * lightmap image is uploaded, red is reduced, green slightly reduced and blue slightly
 * raised for every sky/block light combination.
 */
@Mixin(class_765.class)
public abstract class LightmapTextureManagerMixin {
	@Shadow
	@Final
	private class_1011 field_4133;

	/**
	 * Injected before upload, so the edited pixels are what gets uploaded in this update.
	 */
	@Inject(
			method = "update",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/texture/NativeImageBackedTexture;upload()V",
					shift = At.Shift.BEFORE
			)
	)
	private void alphaBelow$coolAlphaLightmap(float delta, CallbackInfo ci) {
		if (!AlphaDimensionTracker.isInAlpha()) {
			return;
		}

		// The lightmap is 16 by 16, indexed 0 to 15 for both block and sky light.
		for (int sky = 0; sky < 16; ++sky) {
			for (int block = 0; block < 16; ++block) {
				int color = field_4133.method_4315(block, sky);

				// Channels are packed with alpha in the top byte and red in the lowest.
				int a = (color >>> 24) & 0xFF;
				int b = (color >>> 16) & 0xFF;
				int g = (color >>> 8) & 0xFF;
				int r = color & 0xFF;

				// For example, r 200 becomes 184 and g 100 becomes 97. b 250 rounds to 263 and is
				// clamped to 255. Alpha is kept.
				int r2 = Math.max(0, Math.min(255, Math.round(r * 0.92f)));
				int g2 = Math.max(0, Math.min(255, Math.round(g * 0.97f)));
				int b2 = Math.max(0, Math.min(255, Math.round(b * 1.05f)));

				int out = (a << 24) | (b2 << 16) | (g2 << 8) | r2;
				field_4133.method_4305(block, sky, out);
			}
		}
	}
}
