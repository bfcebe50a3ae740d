package net.minecraft;

/** Stand-in for Minecraft's Ingredient (intermediary class_1856); not the real game. */
public final class class_1856 {
    private class_1856() {
    }

    // Nothing repairs or crafts with an ingredient here, so what it matches is not kept.
    public static class_1856 method_8091(class_1935... items) {
        return new class_1856();
    }
}
