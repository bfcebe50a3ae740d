/*
 * Hooks the damage method of class_1309 (LivingEntity, per the injection targets) for class_3222
 * players who are in the world keyed by AlphaBelowMod.ALPHA_WORLD_KEY. When the damage source is
 * in the class_8103.field_42250 tag, the amount handed on to applyDamage is capped so the player
 * keeps at least 1 health. After any damage call that returns true, the HURT sound plays at the
 * player's block position. Each hook checks the player type and the world key on its own, so
 * neither depends on the other.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class AlphaPlayerDamageMixin extends class_1297 {
	protected AlphaPlayerDamageMixin(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	/**
	 * Replaces only argument index 1, the float amount passed to applyDamage. The value the damage
	 * method was called with is left as it is.
	 */
	@ModifyArg(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;applyDamage(Lnet/minecraft/entity/damage/DamageSource;F)V"), index = 1)
	private float alphaBelow$clampAlphaFallDamage(class_1282 source, float amount) {
		if (!((Object) this instanceof class_3222 player)) {
			return amount;
		}
		if (!player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
			return amount;
		}
		if (!source.method_48789(class_8103.field_42250)) {
			return amount;
		}
		float currentHealth = player.method_6032();
		float minRemaining = 1.0f;
		// Example: with health 5, maxDamage is 4, so an amount of 7 becomes 4 and the player is
		// left at 1. With health 0.5, maxDamage is max(0, -0.5) = 0, so no damage gets through.
		float maxDamage = Math.max(0.0f, currentHealth - minRemaining);
		if (amount > maxDamage) {
			return maxDamage;
		}
		return amount;
	}

	/**
	 * At RETURN, cir holds the boolean result of the damage method. A false result means the hit
	 * was not applied, and no sound plays.
	 */
	@Inject(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("RETURN"))
	private void alphaBelow$playAlphaHurtSound(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		if (!cir.getReturnValueZ()) {
			return;
		}
		if (!((Object) this instanceof class_3222 player)) {
			return;
		}
		if (!player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
			return;
		}
		class_3218 world = player.method_51469();
		// A null first argument does not leave out any player, so the damaged player also hears
		// the sound. Volume and pitch are both 1.
		world.method_8396(null, player.method_24515(), AlphaBelowSounds.HURT, class_3419.field_15248, 1.0f, 1.0f);
	}
}
