package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Ingredient (intermediary class_1856); not the real game. */
public final class class_1856 {
    private final List<class_1792> items;

    private class_1856(List<class_1792> items) {
        this.items = items;
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(List.of(items).stream().map(class_1935::method_8389).toList());
    }
}
