/*
 * Makes the dimension type whose comp_655 identifier equals
 * AlphaBelowMod.id("alpha_world_effects") report an empty fixedTime while dayNightCycleEnabled is
 * set in AlphaBelowConfig, so its time is not pinned. Every other dimension type keeps vanilla
 * fixedTime, and so does this one when the option is off.
 */
package dev.dorrario.alphabelow.mixin.common;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.OptionalLong;

import net.minecraft.class_2874;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2874.class)
public abstract class AlphaDimensionTypeMixin {
    @Shadow
    public abstract class_2960 comp_655();

    @Inject(method = "fixedTime", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$enableAlphaDayNightCycle(CallbackInfoReturnable<OptionalLong> cir) {
        // Because the identifier is compared on every fixedTime call, a dimension type with any
        // other identifier returns early before the config is read.
        if (!comp_655().equals(AlphaBelowMod.id("alpha_world_effects"))) {
            return;
        }

        if (AlphaBelowConfig.getInstance().dayNightCycleEnabled) {
            cir.setReturnValue(OptionalLong.empty());
        }
    }
}
