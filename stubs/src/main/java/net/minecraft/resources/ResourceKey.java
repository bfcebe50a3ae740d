package net.minecraft.resources;

/**
 * Mojang-named twin of class_5321 (ResourceKey), for compiling the Forge files; not the real game.
 * The Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public final class ResourceKey {
    private ResourceKey() {
    }
}
