package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): the stand-in draws no geometry, so it offers nothing; not the real game. */
public interface class_4597 {
}
