package dev.dorrario.alphabelow.client.render;

import dev.dorrario.alphabelow.AlphaBelowExpectPlatform;
import dev.dorrario.alphabelow.AlphaDimensionRules;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Renders Alpha-era HUD elements:
 * 1. Alpha-style armor bar — right-to-left fill with half-armor icon support
 * 2. Minecraft Alpha version watermark in the top-left corner
 */
public final class AlphaHudRenderer {

    // --- Armor icon atlas constants (gui/icons.png) ---
    public static final class_2960 GUI_ICONS_TEXTURE = new class_2960("minecraft", "textures/gui/icons.png");

    private static final int ARMOR_ICON_SIZE = 9;
    private static final int ARMOR_EMPTY_U = 16;
    private static final int ARMOR_FULL_U = 34;
    private static final int ARMOR_V = 9;
    private static final int ARMOR_HALF_FILL_WIDTH = 4;

    // --- Watermark colors ---
    private static final int ALPHA_VERSION_TEXT_COLOR = 0xE0E0E0;

    // --- Cached values ---
    private static String cachedVersionLine = null;

    private AlphaHudRenderer() {
    }

    // ================================================================
    // Alpha armor bar — right-to-left fill
    // ================================================================

    /**
     * Renders Alpha-style armor icons filled from right to left. Supports
     * half-armor by drawing a partial width of the full armor icon.
     */
    public static void renderAlphaArmorBar(class_332 context, class_1657 player) {
        // Values above 20 are clamped. Zero or negative armor returns early, so no bar is drawn at
        // all, not even empty icons.
        int armor = Math.min(20, player.method_6096());
        if (armor <= 0)
            return;

        // Both offsets are relative to the values from method_51443() and method_51421(): 32 px up
        // from the first, and 10 px right of half the second.
        int y = context.method_51443() - 32;
        int left = context.method_51421() / 2 + 10;

        // There are ten slots, one per 2 armor points. Slots are spaced 8 px apart, so the 9 px
        // icons overlap by one column.
        for (int i = 0; i < 10; i++) {
            // slot 0 sits at the rightmost position; slot 9 at the leftmost
            int x = left + (9 - i) * 8;

            // Rightmost slot (i=0) requires the lowest armor threshold, leftmost
            // slot (i=9) the highest, so armor fills from right to left.
            int armorAtIcon = (i + 1) * 2; // i=0 → 2, i=9 → 20

            // Example with armor 5: slots 0 and 1 (thresholds 2 and 4) are full, slot 2 (threshold
            // 6) is half, and slots 3 to 9 are empty.
            if (armor >= armorAtIcon) {
                // Full armor
                context.method_25302(GUI_ICONS_TEXTURE, x, y, ARMOR_FULL_U, ARMOR_V, ARMOR_ICON_SIZE, ARMOR_ICON_SIZE);
            } else if (armor == armorAtIcon - 1) {
                // Half armor: empty base + right-aligned portion of full icon
                drawHalfArmorIconRtl(context, x, y);
            } else {
                // Empty
                context.method_25302(GUI_ICONS_TEXTURE, x, y, ARMOR_EMPTY_U, ARMOR_V, ARMOR_ICON_SIZE, ARMOR_ICON_SIZE);
            }
        }
    }

    /**
     * Draws a half-armor icon: empty base underneath, then the rightmost
     * {@link #ARMOR_HALF_FILL_WIDTH} columns of the full armor icon on top.
     */
    private static void drawHalfArmorIconRtl(class_332 context, int x, int y) {
        // Empty base (full 9px)
        context.method_25302(GUI_ICONS_TEXTURE, x, y, ARMOR_EMPTY_U, ARMOR_V, ARMOR_ICON_SIZE, ARMOR_ICON_SIZE);

        // Right-aligned columns of the full armor icon.
        int fillX = x + ARMOR_ICON_SIZE - ARMOR_HALF_FILL_WIDTH;
        // Takes the source columns at the same offset as the screen columns. With a 9 px icon and
        // width 4, fillX is x + 5 and fillU is 34 + 5 = 39.
        int fillU = ARMOR_FULL_U + (ARMOR_ICON_SIZE - ARMOR_HALF_FILL_WIDTH);

        context.method_25302(
                GUI_ICONS_TEXTURE,
                fillX, y,
                fillU, ARMOR_V,
                ARMOR_HALF_FILL_WIDTH, ARMOR_ICON_SIZE);
    }

    // ================================================================
    // Version watermark
    // ================================================================

    /**
     * Draws the Minecraft Alpha version watermark in the top-left corner.
     * Only drawn when a player exists, the HUD is shown, the debug screen is
     * closed, the config flag is on and the player is in the Alpha dimension.
     */
    public static void renderAlphaVersionWatermark(class_332 context, class_310 client) {
        if (client.field_1724 == null || client.field_1690.field_1842 || client.field_1690.field_1866)
            return;
        if (!AlphaBelowConfig.getInstance().alphaVersionWatermark)
            return;
        if (!AlphaDimensionRules.isInAlpha(client.field_1724))
            return;

        // The line is built once, on the first draw, and kept for the life of the class.
        if (cachedVersionLine == null) {
            cachedVersionLine = "Minecraft Alpha v" + AlphaBelowExpectPlatform.getModVersion();
        }

        context.method_25303(client.field_1772, cachedVersionLine, 2, 2, ALPHA_VERSION_TEXT_COLOR);
    }
}
