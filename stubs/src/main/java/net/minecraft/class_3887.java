package net.minecraft;

/** Stand-in for Minecraft's FeatureRenderer (intermediary class_3887): a layer drawn over a living entity's model; not the real game. */
public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
            float tickDelta, float animationProgress, float headYaw, float headPitch);
}
