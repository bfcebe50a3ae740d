package net.minecraft;

/**
 * Stand-in for Minecraft's EnchantmentHelper (intermediary class_1890); not the real game. Stacks
 * here carry no NBT, so none holds an enchantment.
 */
public final class class_1890 {
    private class_1890() {
    }

    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        return 0;
    }
}
