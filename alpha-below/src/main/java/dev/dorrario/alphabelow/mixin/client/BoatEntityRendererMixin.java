package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaBoatTextureHelper;

import java.util.Map;

import net.minecraft.class_1690;
import net.minecraft.class_2960;
import net.minecraft.class_881;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets AlphaBoatTextureHelper replace the texture that getTexture returns, after vanilla computed
 * it, and the one that render draws.
 */
@Mixin(class_881.class)
public abstract class BoatEntityRendererMixin {
	@Inject(
			method = "getTexture(Lnet/minecraft/entity/vehicle/BoatEntity;)Lnet/minecraft/util/Identifier;",
			at = @At("RETURN"),
			cancellable = true
	)
	private void alphaBelow$boatTextureForNameplate(class_1690 entity, CallbackInfoReturnable<class_2960> cir) {
		class_2960 vanilla = cir.getReturnValue();
		class_2960 swapped = AlphaBoatTextureHelper.maybeSwapBoatTexture(vanilla);
		// A null from the helper means no swap, so vanilla's texture stands.
		if (swapped != null) {
			cir.setReturnValue(swapped);
		}
	}

	// render draws the texture of the pair it looks up in its texture-and-model map.
	@Redirect(method = "method_4072(Lnet/minecraft/class_1690;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
			at = @At(value = "INVOKE", target = "Ljava/util/Map;get(Ljava/lang/Object;)Ljava/lang/Object;"))
	private Object alphaBelow$boatTextureForRender(Map<?, ?> texturesAndModels, Object type) {
		return AlphaBoatTextureHelper.applyBoatTextureSwap(texturesAndModels.get(type));
	}
}
