package net.minecraft;

/** Stand-in for Minecraft's BiomeColors (intermediary class_1163): biome colours are not modelled, so water has the default colour of every biome here. Not the real game. */
public final class class_1163 {
    private class_1163() {
    }

    public static int method_4961(class_1920 world, class_2338 pos) {
        return 0x3F76E4;
    }
}
