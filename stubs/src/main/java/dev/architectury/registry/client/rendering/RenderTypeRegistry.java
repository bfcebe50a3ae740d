package dev.architectury.registry.client.rendering;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_7923;

/** Stand-in for Architectury's RenderTypeRegistry: the render layer a block is drawn in. */
public final class RenderTypeRegistry {
    private RenderTypeRegistry() {
    }

    public static void register(class_1921 type, class_2248... blocks) {
        for (class_2248 block : blocks) {
            class_1921.BLOCK_LAYERS.put(block, type);
            System.out.println("[client] Render layer " + type + " for " + class_7923.field_41175.method_10221(block));
        }
    }
}
