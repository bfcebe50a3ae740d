package net.minecraft;

/** Stand-in for Minecraft's BipedEntityModel (intermediary class_572): head and limbs follow the look and the walk; not the real game. */
public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;
    public class_573 field_3395 = class_573.field_3409;

    public class_572(class_630 root) {
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /**
     * Sets only head look, arm and leg swing and the hat; the game's model also handles arm poses,
     * sneaking, riding, swimming and attack swing, and uses animationProgress, which this ignores.
     */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        this.field_3398.field_3675 = headYaw * (float) (Math.PI / 180.0);
        this.field_3398.field_3654 = headPitch * (float) (Math.PI / 180.0);
        this.field_3391.field_3675 = 0.0F;
        float swing = class_3532.method_15362(limbAngle * 0.6662F);
        float counter = class_3532.method_15362(limbAngle * 0.6662F + (float) Math.PI);
        this.field_3401.field_3654 = counter * limbDistance;
        this.field_27433.field_3654 = swing * limbDistance;
        this.field_3392.field_3654 = swing * 1.4F * limbDistance;
        this.field_3397.field_3654 = counter * 1.4F * limbDistance;
        this.field_3394.method_17138(this.field_3398);
    }

    /** Stand-in for BipedEntityModel.ArmPose. */
    public enum class_573 {
        field_3409,
        field_3410
    }
}
