package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

/**
 * Mojang-named twin of class_746 (LocalPlayer), for compiling the Forge files, to which it is a
 * Player (its intermediary twin is a class_1657 too); not the real game. The Forge start remaps
 * every use of it to the intermediary name, so it is never loaded.
 */
public abstract class LocalPlayer extends Player {
    private LocalPlayer() {
    }
}
