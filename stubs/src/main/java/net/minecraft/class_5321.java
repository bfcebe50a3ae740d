package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Minecraft's RegistryKey (intermediary class_5321); not the real game. */
public class class_5321<T> {
    private static final class_2960 ROOT = new class_2960("root");
    // Keys are interned, as in the game, so == and equals agree.
    private static final Map<Pair, class_5321<?>> INTERNED = new ConcurrentHashMap<>();

    private final class_2960 registry;
    private final class_2960 value;

    private record Pair(class_2960 registry, class_2960 value) {
    }

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> of(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INTERNED.computeIfAbsent(new Pair(registry, value), p -> new class_5321<>(p.registry, p.value));
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return of(registry.value, value);
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return of(ROOT, registry);
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && registry.equals(other.registry) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + value.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
