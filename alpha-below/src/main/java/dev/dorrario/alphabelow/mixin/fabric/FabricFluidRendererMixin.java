/*
 * On the client, this replaces the two sprites FluidRenderer.render holds for fluids in tags
 * field_15517 or field_15518, but only while AlphaDimensionTracker.isInAlpha is true. The first
 * class_1058[] local is swapped at the isSameFluid call sites. Fluids in neither tag, and
 * rendering outside the alpha dimension, keep the vanilla array.
 */
package dev.dorrario.alphabelow.mixin.fabric;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_4588;
import net.minecraft.class_775;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Priority 1500 is above Mixin's default of 1000, so this mixin is applied after default-priority
 * mixins into the same class.
 */
@Mixin(value = class_775.class, priority = 1500)
public abstract class FabricFluidRendererMixin {
    @ModifyVariable(
        method = "render",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/render/block/FluidRenderer;isSameFluid(Lnet/minecraft/fluid/FluidState;Lnet/minecraft/fluid/FluidState;)Z"
        ),
        ordinal = 0
    )
    private class_1058[] alphaBelow$swapFluidSprites(
        class_1058[] sprites,
        class_1920 world,
        class_2338 pos,
        class_4588 vertexConsumer,
        class_2680 blockState,
        class_3610 fluidState
    ) {
        if (!AlphaDimensionTracker.isInAlpha()) {
            return sprites;
        }

        if (!fluidState.method_15767(class_3486.field_15517) && !fluidState.method_15767(class_3486.field_15518)) {
            return sprites;
        }

        // Each call fetches the class_1059.field_5275 atlas again and resolves both identifiers
        // into a new two-element array, leaving the vanilla array untouched.
        class_1059 atlas = class_310.method_1551()
            .method_1554()
            .method_24153(class_1059.field_5275);

        // Index 0 holds the still texture and index 1 the flow texture. Any fluid that gets past
        // this branch is in field_15518 and receives the lava pair.
        if (fluidState.method_15767(class_3486.field_15517)) {
            return new class_1058[] {
                atlas.method_4608(AlphaBelowMod.id("block/water_still")),
                atlas.method_4608(AlphaBelowMod.id("block/water_flow"))
            };
        }

        return new class_1058[] {
            atlas.method_4608(AlphaBelowMod.id("block/lava_still")),
            atlas.method_4608(AlphaBelowMod.id("block/lava_flow"))
        };
    }
}
