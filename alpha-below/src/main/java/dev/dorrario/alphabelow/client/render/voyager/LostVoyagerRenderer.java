/*
 * Renders LostVoyagerEntity with one fixed texture and fades it each frame. method_4072 sets a
 * global shader alpha from the entity's fade progress and its distance to field_4676, runs the
 * superclass draw, then restores opaque white.
 */
package dev.dorrario.alphabelow.client.render.voyager;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.voyager.entity.LostVoyagerEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_927;

public class LostVoyagerRenderer extends class_927<LostVoyagerEntity, class_591<LostVoyagerEntity>> {
    private static final class_2960 TEXTURE = AlphaBelowMod.id("textures/entity/i-thought-we-removed-you.png");

    public LostVoyagerRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.0f);
        field_4737.field_3483.field_3665 = true;
        field_4737.field_3484.field_3665 = true;
        field_4737.field_3486.field_3665 = true;
        field_4737.field_3482.field_3665 = true;
        field_4737.field_3479.field_3665 = true;
        field_4737.field_3394.field_3665 = true;
    }

    @Override
    public class_2960 method_3931(LostVoyagerEntity entity) {
        return TEXTURE;
    }

    @Override
    protected class_1921 method_24302(LostVoyagerEntity entity, boolean showBody, boolean translucent, boolean showOutline) {
        // The three flags are not read, so the render layer depends only on the texture.
        return class_1921.method_23580(method_3931(entity));
    }

    @Override
    public void method_4072(LostVoyagerEntity entity, float entityYaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light) {
        double distSq = field_4676.method_23168(entity);
        // The root of method_23168's result is used as a distance: 0 maps to 1.0 and 96 to 0.0,
        // with 0.12 and 1.0 passed as limits. At 48 the factor is 0.5, and past about 84.5 it
        // stays at 0.12.
        float distFade = class_3532.method_15363(1.0f - (float) Math.sqrt(distSq) / 96.0f, 0.12f, 1.0f);
        // With full fade progress at distance 48 this gives 1 × 0.5 × 0.88 = 0.44.
        float alpha = entity.getFadeProgress() * distFade * 0.88f;
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        super.method_4072(entity, entityYaw, tickDelta, matrices, vertexConsumers, light);
        // Shader colour is global render state, so later draws would inherit this alpha without
        // the reset.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
