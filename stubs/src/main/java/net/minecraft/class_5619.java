package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's EntityRendererFactories (intermediary class_5619): the renderer factory of each entity type; not the real game. */
public final class class_5619 {
    static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    // The game's own renderers that the stand-in has.
    static {
        method_32173(class_1299.field_6097, class_1007::new);
        method_32173(class_1299.BOAT, class_881::new);
    }

    private class_5619() {
    }

    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }
}
