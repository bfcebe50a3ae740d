package net.minecraft;

/** Stand-in for Minecraft's VertexConsumer (intermediary class_4588): takes the baked quads drawn into a layer; not the real game. */
public interface class_4588 {
    void method_22919(class_4587.class_4665 entry, class_777 quad, float red, float green, float blue, int light, int overlay);
}
