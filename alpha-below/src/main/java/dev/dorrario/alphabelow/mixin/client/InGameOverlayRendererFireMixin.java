package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaTextureMap;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4603;
import net.minecraft.class_4730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Swaps the fire overlay sprite for its Alpha counterpart while in the Alpha dimension.
 * Falls back to the vanilla sprite when no Alpha sprite is mapped or the mapped one is
 * missing from the atlas.
 */
@Mixin(class_4603.class)
public abstract class InGameOverlayRendererFireMixin {
	/**
	 * With require = 0, a missing call target skips this redirect instead of failing to load. The
	 * fire overlay then stays vanilla.
	 */
	@Redirect(
			method = "renderFireOverlay",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/util/SpriteIdentifier;getSprite()Lnet/minecraft/client/texture/Sprite;"
			),
			require = 0
	)
	private static class_1058 alphaBelow$remapFireOverlaySprite(class_4730 spriteId) {
		// The atlas comes from spriteId, so a remapped sprite is found only if it lives in that
		// same atlas.
		class_1059 atlas = class_310.method_1551().method_1554().method_24153(spriteId.method_24144());
		class_2960 textureId = spriteId.method_24147();
		if (AlphaDimensionTracker.isInAlpha()) {
			class_2960 remapped = AlphaTextureMap.getAlphaSprite(textureId);
			if (remapped != null) {
				class_1058 sprite = atlas.method_4608(remapped);
				// An unknown id gives the atlas's "missingno" sprite rather than null, so that
				// path is what gets checked.
				if (!alphaBelow$isMissing(sprite)) {
					return sprite;
				}
			}
		}
		return atlas.method_4608(textureId);
	}

	private static boolean alphaBelow$isMissing(class_1058 sprite) {
		return sprite.method_45851().method_45816().method_12832().equals("missingno");
	}
}
