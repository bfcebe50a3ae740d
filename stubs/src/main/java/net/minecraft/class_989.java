package net.minecraft;

/** Stand-in for Minecraft's HeldItemFeatureRenderer (intermediary class_989): names the item in the main hand; not the real game. */
public class class_989<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public class_989(class_922<T, M> context, class_759 heldItemRenderer) {
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (!entity.method_6047().method_7960()) {
            System.out.println("[draw]   holding " + entity.method_6047());
        }
    }
}
