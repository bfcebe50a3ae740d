package net.minecraft.world.entity.player;

import net.minecraft.class_1657;

/**
 * Mojang-named twin of class_1657 (Player), for compiling the Forge files; not the real game. The
 * Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public abstract class Player extends class_1657 {
    protected Player() {
        super(null);
    }
}
