/*
 * Rewrites the amount that LivingEntity.damage passes to applyDamage. For a class_3222 under alpha
 * survival rules hit by a source in tag field_42250, the amount is capped at current health minus
 * one. Every other entity, player or source passes through unchanged.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.AlphaDimensionRules;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1309.class)
public abstract class AlphaPlayerDamageMixin extends class_1297 {
    /**
     * Present only because the mixin extends class_1297, whose constructor needs a matching super
     * call to compile.
     */
    protected AlphaPlayerDamageMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @ModifyArg(
        method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/entity/LivingEntity;applyDamage(Lnet/minecraft/entity/damage/DamageSource;F)V"
        ),
        index = 1
    )
    private float alphaBelow$clampAlphaFallDamage(class_1282 source, float amount) {
        // The mixin targets every class_1309, so this pattern check narrows it to class_3222 and
        // binds player for the later calls.
        if (!((Object) this instanceof class_3222 player)) {
            return amount;
        }

        if (!AlphaDimensionRules.usesAlphaSurvival(player)) {
            return amount;
        }

        if (!source.method_48789(class_8103.field_42250)) {
            return amount;
        }

        // Cap fall damage so the player is always left with at least 1 health.
        float currentHealth = player.method_6032();
        float minRemaining = 1.0F;
        // Example: at 6.0 health maxDamage is 5.0, so a hit of 8.0 becomes 5.0 and 1.0 remains. At
        // 0.5 health, Math.max clamps the cap to 0.0 rather than a negative amount.
        float maxDamage = Math.max(0.0F, currentHealth - minRemaining);
        if (amount > maxDamage) {
            return maxDamage;
        }
        return amount;
    }
}
