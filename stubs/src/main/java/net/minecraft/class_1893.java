package net.minecraft;

/** Stand-in for Minecraft's Enchantments (intermediary class_1893); not the real game. */
public final class class_1893 {
    public static final class_1887 field_9125 = new class_1887();

    private class_1893() {
    }
}
