package net.minecraft;

/** Stand-in for Minecraft's ChestBlockEntityRenderer (intermediary class_826): draws the chest model with the chest sprite of its type (single, or the left or right half of a double chest); not the real game. */
public class class_826 {
    public void method_3569(class_2586 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_2680 state = entity.method_11010();
        class_2745 type = state.method_28498(class_2281.field_10770) ? state.method_11654(class_2281.field_10770) : class_2745.field_12569;
        System.out.println("[model]   chest model, sprite minecraft:entity/chest/normal" + (type == class_2745.field_12569 ? "" : "_" + type));
    }
}
