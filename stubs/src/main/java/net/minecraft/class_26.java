package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's PersistentStateManager (intermediary class_26); not the real game.
 * States live for the run and are not saved, so each is made once by its supplier.
 */
public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFn, Supplier<T> supplier, String id) {
        return (T) this.loaded.computeIfAbsent(id, key -> supplier.get());
    }
}
