package net.minecraft.world.level;

/**
 * Mojang-named twin of class_1920 (BlockAndTintGetter), for compiling the Forge files; not the
 * real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public interface BlockAndTintGetter {
}
