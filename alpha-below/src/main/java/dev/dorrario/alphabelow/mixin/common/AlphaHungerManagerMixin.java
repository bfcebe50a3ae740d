/*
 * For players that AlphaDimensionRules.usesAlphaSurvival accepts, this cancels the hunger
 * manager's update. Each time update would have run, it pins the manager's three values instead:
 * method_7580 to 20, method_7581 to 5.0F and method_35218 to 0.0F.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.AlphaDimensionRules;

import net.minecraft.class_1657;
import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1702.class)
public abstract class AlphaHungerManagerMixin {
    @Inject(method = "update", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$disableHungerDrain(class_1657 player, CallbackInfo ci) {
        if (!AlphaDimensionRules.usesAlphaSurvival(player)) {
            return;
        }

        class_1702 hungerManager = (class_1702) (Object) this;
        hungerManager.method_7580(20);
        hungerManager.method_7581(5.0F);
        hungerManager.method_35218(0.0F);
        // Cancelling skips the rest of vanilla update, so none of its own logic changes these
        // values after they are set.
        ci.cancel();
    }
}
