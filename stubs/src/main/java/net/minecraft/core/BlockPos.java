package net.minecraft.core;

/**
 * Mojang-named twin of class_2338 (BlockPos), for compiling the Forge files; not the real game.
 * The Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public final class BlockPos {
    private BlockPos() {
    }
}
