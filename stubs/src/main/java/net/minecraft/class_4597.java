package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): the stand-in draws no geometry, so it prints each quad drawn into a layer: its face, sprite and tint; not the real game. */
public interface class_4597 {
    default class_4588 getBuffer(class_1921 layer) {
        return (entry, quad, red, green, blue, light, overlay) -> System.out.println("[model]   " + quad.method_3358() + " " + quad.method_35788()
                + (quad.method_3359() == -1 ? "" : ", tint " + quad.method_3359()) + " in " + layer);
    }
}
