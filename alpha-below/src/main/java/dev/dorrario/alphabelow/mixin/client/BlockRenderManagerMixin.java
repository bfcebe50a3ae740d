/*
 * Post-processes every "getModel" lookup on class_776. Outside the Alpha dimension, or for blocks
 * AlphaTextureMap does not mark as affected, the original model is returned. Affected blocks first
 * try a replacement model from AlphaModelStore when substitution is flagged. Otherwise they get
 * the original wrapped in an AlphaBakedModelWrapper, which is cached per original model.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaBakedModelWrapper;
import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaModelStore;
import dev.dorrario.alphabelow.client.render.AlphaTextureMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1087;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_776;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Swaps baked models when the player is in the Alpha dimension.
 */
@Mixin(class_776.class)
public abstract class BlockRenderManagerMixin {

    /**
     * This cache belongs to each instance and is never cleared. ConcurrentHashMap rejects null
     * keys, so the original model must be non-null when it reaches computeIfAbsent.
     */
    @Unique
    private final Map<class_1087, AlphaBakedModelWrapper> alphaBelow$wrapperCache = new ConcurrentHashMap<>();

    @Inject(method = "getModel(Lnet/minecraft/block/BlockState;)Lnet/minecraft/client/render/model/BakedModel;", at = @At("RETURN"), cancellable = true)
    private void alphaBelow$swapModel(class_2680 state, CallbackInfoReturnable<class_1087> cir) {
        System.out.println("[AlphaBelow] getModel fired: " + state);
        if (!AlphaDimensionTracker.isInAlpha()) {
            System.out.println("[AlphaBelow] not in alpha");
            return;
        }
        class_2248 block = state.method_26204();
        if (!AlphaTextureMap.isAffected(block)) {
            return;
        }

        System.out.println("[AlphaBelow] affected block: " + block);
        class_1087 original = cir.getReturnValue();

        // A flagged block with no stored substitute falls through to wrapping rather than
        // returning the unmodified model.
        if (AlphaTextureMap.needsModelSubstitution(block)) {
            class_1087 substitute = AlphaModelStore.get(block);
            System.out.println("[AlphaBelow] substitution? " + (substitute != null));
            if (substitute != null) {
                cir.setReturnValue(substitute);
                return;
            }
        }

        // The wrapper keeps the block from whichever call first saw this model, and later blocks
        // sharing the same baked model reuse that wrapper.
        AlphaBakedModelWrapper wrapper = alphaBelow$wrapperCache.computeIfAbsent(original,
            m -> new AlphaBakedModelWrapper(m, block));
        System.out.println("[AlphaBelow] wrapping model for " + block);
        cir.setReturnValue(wrapper);
    }
}
