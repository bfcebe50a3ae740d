package net.minecraft.client.gui;

import net.minecraft.class_332;

/**
 * Mojang-named twin of class_332 (GuiGraphics), for compiling the Forge files; not the real game.
 * The Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public final class GuiGraphics extends class_332 {
}
