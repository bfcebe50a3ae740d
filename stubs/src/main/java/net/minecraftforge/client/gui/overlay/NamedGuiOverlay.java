package net.minecraftforge.client.gui.overlay;

import net.minecraft.class_2960;

/** Stand-in for Forge's NamedGuiOverlay: a HUD overlay by id. */
public record NamedGuiOverlay(class_2960 id) {
}
