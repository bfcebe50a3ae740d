/*
 * Replaces chest drawing in the block-entity dispatcher's "render" while in the Alpha dimension.
 * It reads facing and chest type from the chest's block state, fetches the matching baked model
 * from AlphaModelStore with the two non-default types swapped, and draws its quads directly.
 * Unlike a renderer hook it receives no light or overlay, so it computes light from the world and
 * uses a fixed overlay. Returning before the cancel, for other block entities or a missing model,
 * lets normal dispatch continue.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaModelStore;

import java.util.List;

import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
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
import net.minecraft.class_761;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders chests with the blocky Alpha chest model while in the Alpha dimension.
 */
@Mixin(value = class_824.class, priority = 1500)
public class BlockEntityRenderDispatcherMixin {

    @Inject(method = "render(Lnet/minecraft/block/entity/BlockEntity;FLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;)V", at = @At("HEAD"), cancellable = true)
    private <E extends class_2586> void alphaBelow$renderBlockyChest(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, CallbackInfo ci) {
        if (!AlphaDimensionTracker.isInAlpha()) {
            return;
        }

        if (!(blockEntity instanceof class_2595 chest)) {
            return;
        }

        class_2680 state = chest.method_11010();
        // Missing properties fall back to class_2350.field_11043 and class_2745.field_12569, so
        // any chest state still reaches a model lookup.
        class_2350 facing = state.method_28498(class_2281.field_10768) ? state.method_11654(class_2281.field_10768) : class_2350.field_11043;
        class_2745 chestType = state.method_28498(class_2281.field_10770) ? state.method_11654(class_2281.field_10770) : class_2745.field_12569;

        // The Alpha model halves are mirrored relative to the chest type.
        class_2745 modelType = switch (chestType) {
            // For example, field_12574 requests the field_12571 model and vice versa, and anything
            // else requests field_12569.
            case field_12574 -> class_2745.field_12571;
            case field_12571 -> class_2745.field_12574;
            default -> class_2745.field_12569;
        };

        class_1087 model = AlphaModelStore.getChest(modelType);
        if (model == null) {
            return;
        }

        class_1937 world = chest.method_10997();
        class_2338 pos = chest.method_11016();
        // With no world attached, the light is the constant 15728880.
        int light = world != null ? class_761.method_23794(world, pos) : 15728880;
        int overlay = class_4608.field_21444;

        ci.cancel();

        // Shifting to (0.5, 0, 0.5), rotating, and shifting back pivots the model inside its own
        // block. The push here and the pop after drawing keep this transform from reaching later
        // draws.
        matrices.method_22903();
        matrices.method_22904(0.5, 0.0, 0.5);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10153().method_10144()));
        matrices.method_22904(-0.5, 0.0, -0.5);

        class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23572(class_1059.field_5275));
        renderModelQuads(model, state, vc, matrices, light, overlay);

        matrices.method_22909();
    }

    /**
     * Collects quads for each class_2350 value, then the side-less ones from a null query, and
     * writes all of them into one buffer with one light and overlay. Each query gets a fresh
     * random source made from the constant 42L, so every query receives identical random input.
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
