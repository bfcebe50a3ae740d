package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.AlphaDimensionRules;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Make bow usage feel Alpha-like while {@link AlphaDimensionRules#usesAlphaCombat}.
 *
 * <p>A bow may be used once per press of the use key: while the key stays held, further
 * use attempts are refused until the key is released.
 */
@Mixin(class_636.class)
public abstract class AlphaClientPlayerInteractionBowMixin {
	/**
	 * Static, so one flag is shared by every instance of the mixed-in class. It starts true so the
	 * first use after launch goes through.
	 */
	private static boolean alphaBowArmed = true;

	@Inject(method = "tick", at = @At("HEAD"))
	private void alphaBelow$reArmOnRelease(CallbackInfo ci) {
		class_310 client = class_310.method_1551();

		// While field_1690 is null the flag keeps its state. It is re-armed on any tick where the
		// key is not held.
		if (client.field_1690 != null && !client.field_1690.field_1904.method_1434()) {
			alphaBowArmed = true;
		}
	}

	@Inject(method = "interactItem", at = @At("HEAD"), cancellable = true)
	private void alphaBelow$oneClickBow(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
		if (!(player.method_5998(hand).method_7909() instanceof class_1753)) {
			return;
		}

		if (!AlphaDimensionRules.usesAlphaCombat(player)) {
			return;
		}

		class_310 client = class_310.method_1551();

		// Only the client's own player uses up the flag. Other players fall through to vanilla.
		if (client.field_1724 != player) {
			return;
		}

		if (!alphaBowArmed) {
			// Cancelling here skips vanilla's use entirely until a tick re-arms the flag.
			cir.setReturnValue(class_1269.field_5814);
			return;
		}

		// The first accepted use disarms the flag. Later attempts in the same press are refused.
		alphaBowArmed = false;
	}
}
