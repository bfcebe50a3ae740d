package net.minecraft.client.resources.model;

import net.minecraft.class_1087;

/**
 * Mojang-named twin of class_1087 (BakedModel), for compiling the Forge files; not the real game.
 * The Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public interface BakedModel extends class_1087 {
}
