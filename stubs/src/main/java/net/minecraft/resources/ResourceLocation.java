package net.minecraft.resources;

import net.minecraft.class_2960;

/**
 * Mojang-named twin of class_2960 (ResourceLocation), for compiling the Forge files; not the real
 * game. The Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public final class ResourceLocation extends class_2960 {
    private ResourceLocation() {
        super("");
    }
}
