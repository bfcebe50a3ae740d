package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft's SimpleRegistry (intermediary class_2370); not the real game. */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Codec<T> codec;

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
        // An unknown id throws out of decoding here, where the game's codec returns a DataResult
        // error instead.
        this.codec = class_2960.field_25139.xmap(id -> {
            T value = method_10223(id);
            if (value == null) {
                throw new IllegalArgumentException("Unknown registry key in " + key.method_29177() + ": " + id);
            }
            return value;
        }, this::method_10221);
    }

    @Override
    public synchronized class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Registering a null value under " + entryKey);
        }
        if (byId.containsKey(entryKey.method_29177())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(entryKey, value);
        byId.put(entryKey.method_29177(), entry);
        byValue.put(value, entry);
        return entry;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public synchronized class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public synchronized T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = id == null ? null : byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public synchronized Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.method_29177()));
    }

    @Override
    public Codec<T> method_39673() {
        return codec;
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).toList().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key + " (Stable)]";
    }
}
