/*
 * Turns use into an instant shot for players that AlphaDimensionRules.usesAlphaCombat accepts: the
 * bow fires at once with 0 as the final argument, then the item gets a five-tick cooldown. A use
 * during that cooldown returns the stack without firing. Players outside alpha combat, and those
 * the ammunition check rejects, fall through to vanilla use.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.AlphaDimensionRules;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1753.class)
public abstract class AlphaBowMixin {
    /**
     * The item stays on cooldown for this many ticks after each instant shot, which caps firing at
     * one shot per five ticks.
     */
    private static final int ALPHA_BOW_SHOT_COOLDOWN_TICKS = 5;

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$instantFire(
        class_1937 world,
        class_1657 user,
        class_1268 hand,
        CallbackInfoReturnable<class_1271<class_1799>> cir
    ) {
        if (!AlphaDimensionRules.usesAlphaCombat(user)) {
            return;
        }

        class_1799 stack = user.method_5998(hand);
        // While the item is on cooldown, the hook returns the stack through method_22431. Setting
        // the return value also cancels vanilla use, so nothing fires.
        if (user.method_7357().method_7904(stack.method_7909())) {
            cir.setReturnValue(class_1271.method_22431(stack));
            return;
        }

        // infinity is true when method_8225 returns a level above zero for field_9125 on the held
        // stack.
        boolean infinity = class_1890.method_8225(class_1893.field_9125, stack) > 0;
        // With field_7477 unset, an empty result from method_18808 and no infinity, the hook
        // returns without a value, so vanilla use handles the case.
        if (!user.method_31549().field_7477 && user.method_18808(stack).method_7960() && !infinity) {
            return;
        }

        class_1753 self = (class_1753) (Object) this;
        // method_7840 is called directly with 0 as the final argument, so the shot happens on use
        // itself rather than after holding.
        self.method_7840(stack, world, user, 0);
        user.method_7357().method_7906(stack.method_7909(), ALPHA_BOW_SHOT_COOLDOWN_TICKS);
        cir.setReturnValue(class_1271.method_22428(stack));
    }
}
