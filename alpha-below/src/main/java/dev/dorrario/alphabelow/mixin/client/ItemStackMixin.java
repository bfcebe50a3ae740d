/*
 * Registers a cancellable RETURN injection into class_1799's hasGlint. Because the handler never
 * calls setReturnValue, callers see exactly the value the original method computed.
 */
package dev.dorrario.alphabelow.mixin.client;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Inject(method = "hasGlint", at = @At("RETURN"), cancellable = true)
    private void alphaBelow$forceGlint(CallbackInfoReturnable<Boolean> cir) {
        // Empty hook; the return value is left unchanged.
    }
}
