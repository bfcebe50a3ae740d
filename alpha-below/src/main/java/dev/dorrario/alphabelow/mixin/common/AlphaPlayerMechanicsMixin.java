/*
 * Changes eating, sprinting and attack timing for players under alpha rules. Under
 * usesAlphaSurvival, canConsume allows eating whenever health is below the maximum. eatFood heals
 * from the eaten food and pins the hunger values, and sprinting is switched off at the end of each
 * tick. Under usesAlphaCombat, attack cooldown progress always reads 1.0F. The two eatFood hooks
 * share alphaBelow$eatenFood: the HEAD hook stores the food and the RETURN hook reads it.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.AlphaDimensionRules;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class AlphaPlayerMechanicsMixin {
    /**
     * The food of the eaten stack, read at HEAD: by RETURN vanilla has used up the stack, and the
     * last item's stack reads as air.
     */
    @Unique
    private class_4174 alphaBelow$eatenFood;

    /**
     * This hook only ever forces true. At full health, or outside alpha survival, vanilla
     * canConsume decides as usual.
     */
    @Inject(method = "canConsume", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$allowEatingForHealing(boolean ignoreHunger, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (AlphaDimensionRules.usesAlphaSurvival(player) && player.method_6032() < player.method_6063()) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "eatFood", at = @At("HEAD"))
    private void alphaBelow$rememberFood(class_1937 world, class_1799 stack, CallbackInfoReturnable<class_1799> cir) {
        // Runs for every player, before any rule check, and overwrites the field on each eatFood
        // call. The field is never cleared; the RETURN hook guards against a null value.
        this.alphaBelow$eatenFood = stack.method_7909().method_19264();
    }

    @Inject(method = "eatFood", at = @At("RETURN"))
    private void alphaBelow$foodHealsInsteadOfFeeding(
        class_1937 world,
        class_1799 stack,
        CallbackInfoReturnable<class_1799> cir
    ) {
        class_1657 player = (class_1657) (Object) this;
        if (!AlphaDimensionRules.usesAlphaSurvival(player) || world.method_8608()) {
            return;
        }

        class_4174 food = this.alphaBelow$eatenFood;
        // Heals by method_19230 with a floor of 1: a value of 4 heals 4, and a value of 0 still
        // heals 1. At full health no heal happens, but the hunger values below are still pinned.
        if (food != null && player.method_6032() < player.method_6063()) {
            player.method_6025(Math.max(1.0F, food.method_19230()));
        }

        class_1702 hungerManager = player.method_7344();
        hungerManager.method_7580(20);
        hungerManager.method_7581(5.0F);
        hungerManager.method_35218(0.0F);
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void alphaBelow$forceSprintOff(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        if (!AlphaDimensionRules.usesAlphaSurvival(player)) {
            return;
        }
        // Running at TAIL means any sprint state set earlier in the same tick is turned off before
        // the tick ends.
        if (player.method_5624()) {
            player.method_5728(false);
        }
    }

    @Inject(method = "getAttackCooldownProgress", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$noAttackCooldown(float baseTime, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (AlphaDimensionRules.usesAlphaCombat(player)) {
            // Returning 1.0F regardless of baseTime makes every call report the same full
            // progress, so timing between attacks has no effect.
            cir.setReturnValue(1.0F);
        }
    }
}
