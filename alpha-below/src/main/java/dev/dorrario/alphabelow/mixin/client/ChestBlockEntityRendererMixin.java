/*
 * Intercepts the chest renderer's "render" at its head while in the Alpha dimension and draws a
 * baked model from AlphaModelStore instead of the normal chest. The model is chosen from the block
 * state's chest type, with the two non-default types swapped, and rotated to match the facing.
 * Light comes from the caller, and so does the overlay unless it is zero. Returns before the
 * cancel, for non-chests or a missing model, leave the original renderer to draw.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaModelStore;

import java.util.List;

import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2281;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the chest renderer with the blocky Alpha chest model while in the
 * Alpha dimension.
 */
@Mixin(value = class_826.class, priority = 1500)
public class ChestBlockEntityRendererMixin {

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void alphaBelow$renderBlockyChest(class_2586 blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, CallbackInfo ci) {
        if (!AlphaDimensionTracker.isInAlpha()) {
            return;
        }

        if (!(blockEntity instanceof class_2595 chest)) {
            return;
        }

        class_2680 state = chest.method_11010();
        // Missing properties default to class_2350.field_11043 and class_2745.field_12569, so
        // every chest state still yields a model lookup.
        class_2350 facing = state.method_28498(class_2281.field_10768) ? state.method_11654(class_2281.field_10768) : class_2350.field_11043;
        class_2745 chestType = state.method_28498(class_2281.field_10770) ? state.method_11654(class_2281.field_10770) : class_2745.field_12569;

        // The Alpha model halves are mirrored relative to the chest type.
        class_2745 modelType = switch (chestType) {
            // For example, field_12571 becomes field_12574, and any unlisted type maps to
            // field_12569.
            case field_12574 -> class_2745.field_12571;
            case field_12571 -> class_2745.field_12574;
            default -> class_2745.field_12569;
        };

        class_1087 model = AlphaModelStore.getChest(modelType);
        if (model == null) {
            return;
        }

        // Always cancel when in alpha with a model available
        ci.cancel();

        // Translating, rotating and translating back pivots the model about (0.5, 0, 0.5) within
        // the block. This push and the pop after drawing keep the transform from reaching whatever
        // the stack draws next.
        matrices.method_22903();
        matrices.method_22904(0.5, 0.0, 0.5);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10153().method_10144()));
        matrices.method_22904(-0.5, 0.0, -0.5);

        // Fall back to the default overlay when overlay is 0
        int effectiveOverlay = overlay == 0 ? class_4608.field_21444 : overlay;

        class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23572(class_1059.field_5275));
        renderModelQuads(model, state, vc, matrices, light, effectiveOverlay);

        matrices.method_22909();
    }

    /**
     * Emits the quads for each class_2350 value and then the side-less quads from a null query,
     * all with the same light and overlay. Each query gets a fresh random source from the constant
     * 42L, so each one receives identical random input.
     */
    private static void renderModelQuads(class_1087 model, class_2680 state, class_4588 vc, class_4587 matrices, int light, int overlay) {
        class_4587.class_4665 entry = matrices.method_23760();

        for (class_2350 direction : class_2350.values()) {
            List<class_777> quads = model.method_4707(state, direction, class_5819.method_43049(42L));

            for (class_777 quad : quads) {
                vc.method_22919(entry, quad, 1.0f, 1.0f, 1.0f, light, overlay);
            }
        }

        List<class_777> generalQuads = model.method_4707(state, null, class_5819.method_43049(42L));
        for (class_777 quad : generalQuads) {
            vc.method_22919(entry, quad, 1.0f, 1.0f, 1.0f, light, overlay);
        }
    }
}
