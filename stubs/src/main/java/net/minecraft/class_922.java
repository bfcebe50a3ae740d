package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922): poses the model, then
 * reports the render layer it draws in (with its texture) and the shader colour's alpha, then its
 * features. Not the real game.
 */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected M field_4737;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
    }

    public M method_4042() {
        return this.field_4737;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return this.features.add(feature);
    }

    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        return class_1921.method_23578(method_3931(entity));
    }

    @Override
    public void method_4072(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Limb swing, head yaw and pitch are read as they stand and not interpolated by tickDelta,
        // and a baby's limb swing is not tripled, as the game's renderer does.
        float limbAngle = entity.field_42108.pos();
        float limbDistance = Math.min(1.0F, entity.field_42108.speed());
        float age = entity.field_6012 + tickDelta;
        float headYaw = entity.method_5791() - entity.method_43078();
        this.field_4737.method_2819(entity, limbAngle, limbDistance, age, headYaw, entity.method_36455());
        System.out.printf("[draw]   %s, alpha %.2f%n", method_24302(entity, true, false, false), RenderSystem.getShaderColor()[3]);
        for (class_3887<T, M> feature : this.features) {
            feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, age, headYaw, entity.method_36455());
        }
        super.method_4072(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
