package net.minecraft;

/**
 * Stand-in for Minecraft's DrawContext (intermediary class_332): prints what it would draw, on a
 * window of 854 by 480 pixels at GUI scale 2; not the real game.
 */
public class class_332 {
    public int method_51421() {
        return 427;
    }

    public int method_51443() {
        return 240;
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.printf("[draw] text \"%s\" at %d,%d colour #%06x with shadow%n", text, x, y, color & 0xFFFFFF);
        return x + text.length() * 6 + 1;
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        System.out.printf("[draw] %s u %d v %d (%dx%d) at %d,%d%n", texture, u, v, width, height, x, y);
    }
}
