/*
 * Two injections at the head of the client player's sprint checks make both return false whenever
 * AlphaDimensionRules.usesAlphaSurvival is true for this player. Otherwise the callback is left
 * alone and the vanilla result stands.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.AlphaDimensionRules;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client side sprint removal: while the player follows Alpha survival rules, sprinting
 * can neither be allowed nor started.
 */
@Mixin(class_746.class)
public abstract class AlphaClientPlayerSprintMixin {

	@Inject(method = "canSprint", at = @At("HEAD"), cancellable = true)
	private void alphaBelow$disableClientSprint(CallbackInfoReturnable<Boolean> cir) {
		// Casting through Object gives the player this mixin is applied to, since a direct cast
		// from the mixin class would not compile.
		class_746 player = (class_746) (Object) this;
		if (AlphaDimensionRules.usesAlphaSurvival(player)) {
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "canStartSprinting", at = @At("HEAD"), cancellable = true)
	private void alphaBelow$disableSprintStart(CallbackInfoReturnable<Boolean> cir) {
		class_746 player = (class_746) (Object) this;
		if (AlphaDimensionRules.usesAlphaSurvival(player)) {
			cir.setReturnValue(false);
		}
	}
}
