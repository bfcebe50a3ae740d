package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

/** Stand-in for Minecraft's Registry (intermediary class_2378); not the real game. */
public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();

    /** Id of a registered value, or null. */
    class_2960 method_10221(T value);

    /** Value registered under the id, or null. */
    T method_10223(class_2960 id);

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    /** Codec reading a value by its id. */
    Codec<T> method_39673();

    /** Host side: registers a value under the key, returning its reference entry. */
    class_6880.class_6883<T> add(class_5321<T> key, T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key, entry);
        return entry;
    }
}
