package net.minecraft;

/** Stand-in for Minecraft's PlayerEntityModel (intermediary class_591): the biped with its outer layer; not the real game. */
public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3483;
    public final class_630 field_3484;
    public final class_630 field_3486;
    public final class_630 field_3482;
    public final class_630 field_3479;

    /**
     * The thinArms flag is ignored here, while the game's model keeps it for placing held items on
     * slim arms.
     */
    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.field_3483 = root.method_32086("jacket");
        this.field_3484 = root.method_32086("left_sleeve");
        this.field_3486 = root.method_32086("right_sleeve");
        this.field_3482 = root.method_32086("left_pants");
        this.field_3479 = root.method_32086("right_pants");
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        this.field_3483.method_17138(this.field_3391);
        this.field_3484.method_17138(this.field_27433);
        this.field_3486.method_17138(this.field_3401);
        this.field_3482.method_17138(this.field_3397);
        this.field_3479.method_17138(this.field_3392);
    }
}
