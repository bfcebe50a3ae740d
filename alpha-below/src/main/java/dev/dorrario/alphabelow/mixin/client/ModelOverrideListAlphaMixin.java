package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaItemBakedModelWrapper;
import dev.dorrario.alphabelow.client.render.AlphaItemTextureMap;

import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_806;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wraps models picked by item model overrides in an {@link AlphaItemBakedModelWrapper}
 * while in the Alpha dimension, so affected items render with their Alpha textures.
 * Results equal to the base model or already wrapped are left untouched.
 */
@Mixin(class_806.class)
public class ModelOverrideListAlphaMixin {
	@Inject(method = "apply", at = @At("RETURN"), cancellable = true)
	private void alphaBelow$wrapOverrideResult(
			class_1087 base,
			class_1799 stack,
			class_638 world,
			class_1309 entity,
			int seed,
			CallbackInfoReturnable<class_1087> cir
	) {
		class_1087 result = cir.getReturnValue();
		// Null results pass through unchanged.
		if (result == null || !AlphaDimensionTracker.isInAlpha()) {
			return;
		}
		// Skipping already wrapped models prevents wrapping a wrapper on repeated calls.
		if (result == base || result instanceof AlphaItemBakedModelWrapper) {
			return;
		}
		// Empty stacks are skipped before their item is read.
		if (stack.method_7960()) {
			return;
		}
		class_1792 item = stack.method_7909();
		if (!AlphaItemTextureMap.isAffected(item)) {
			return;
		}
		// A new wrapper is built on each call, holding the chosen model and the item.
		cir.setReturnValue(new AlphaItemBakedModelWrapper(result, item));
	}
}
