package net.minecraftforge.client.gui.overlay;

import net.minecraft.class_2960;

/** Stand-in for Forge's VanillaGuiOverlay: the game's HUD overlays, in drawing order (here the bars only). */
public enum VanillaGuiOverlay {
    PLAYER_HEALTH("player_health", true),
    ARMOR_LEVEL("armor_level", true),
    FOOD_LEVEL("food_level", false),
    EXPERIENCE_BAR("experience_bar", false);

    private final NamedGuiOverlay type;
    private final boolean leftColumn;

    VanillaGuiOverlay(String id, boolean leftColumn) {
        this.type = new NamedGuiOverlay(new class_2960("minecraft", id));
        this.leftColumn = leftColumn;
    }

    public NamedGuiOverlay type() {
        return this.type;
    }

    /** Whether the bar stacks up the left column above the hotbar (health, armour). */
    public boolean leftColumn() {
        return this.leftColumn;
    }
}
