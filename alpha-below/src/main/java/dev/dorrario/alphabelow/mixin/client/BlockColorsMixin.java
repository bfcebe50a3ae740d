/*
 * Intercepts the "getColor" lookup of class_324 at its head. When AlphaDimensionTracker reports
 * the Alpha dimension and the state's block is in a fixed two-entry set, it answers white and
 * cancels. In every other case the original colour computation runs unchanged.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import java.util.Set;

import net.minecraft.class_1920;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Strips the tint from selected blocks while in the Alpha dimension.
 */
@Mixin(class_324.class)
public abstract class BlockColorsMixin {

    /**
     * Set.of builds an immutable set and throws at class initialisation if the two entries are
     * equal, so any block added here must be distinct from the others.
     */
    @Unique
    private static final Set<class_2248> alphaBelow$TINT_STRIP_BLOCKS = Set.of(
        class_2246.field_10219,
        class_2246.field_10503
    );

    @Inject(method = "getColor", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$stripTintInAlpha(class_2680 state, class_1920 world, class_2338 pos, int tintIndex, CallbackInfoReturnable<Integer> cir) {
        if (!AlphaDimensionTracker.isInAlpha()) {
            return;
        }
        if (!alphaBelow$TINT_STRIP_BLOCKS.contains(state.method_26204())) {
            return;
        }
        // Pure white leaves the texture untinted.
        cir.setReturnValue(0xFFFFFF);
    }
}
