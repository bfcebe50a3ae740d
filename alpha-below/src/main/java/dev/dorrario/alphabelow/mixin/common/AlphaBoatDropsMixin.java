/*
 * Replaces what a class_1690 drops in dropItems with two stacks, three of class_1802.field_8118
 * and two of class_1802.field_8600. This happens only when alphaGameplayMechanics is on in
 * AlphaBelowConfig and AlphaDimensionRules.isInAlpha accepts the entity; in every other case
 * vanilla runs unchanged.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.AlphaDimensionRules;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1690.class)
public abstract class AlphaBoatDropsMixin {
    @Inject(method = "dropItems", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$dropClassicBoatIngredients(class_1282 source, CallbackInfo ci) {
        class_1690 self = (class_1690) (Object) this;
        // When method_8608 is true on the entity's world, vanilla is left alone and the config and
        // dimension checks are never reached.
        if (self.method_37908().method_8608()) {
            return;
        }
        if (!AlphaBelowConfig.getInstance().alphaGameplayMechanics || !AlphaDimensionRules.isInAlpha(self)) {
            return;
        }

        self.method_5775(new class_1799(class_1802.field_8118, 3));
        self.method_5775(new class_1799(class_1802.field_8600, 2));
        // Cancelling at HEAD skips the vanilla drop code, so the entity yields only these two
        // stacks, not both sets.
        ci.cancel();
    }
}
