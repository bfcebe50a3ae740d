package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's RegistryCodecs (intermediary class_6895); not the real game. */
public class class_6895 {
    /** Decodes an id or a list of ids into entries of the registry, looked up when decoding. */
    public static <E> Codec<class_6885<E>> method_40340(class_5321<? extends class_2378<E>> registryKey) {
        // Tag ids such as #name are not read as tags here, unlike the game, which decodes them as
        // tags.
        return json -> {
            class_2378<E> registry = class_7923.getOrCreate(registryKey);
            List<class_6880<E>> entries = new ArrayList<>();
            if (json instanceof JsonArray array) {
                for (JsonElement element : array) {
                    entries.add(lookup(registry, registryKey, Codec.STRING.decode(element)));
                }
                return new class_6885.class_6886<>(entries);
            }
            entries.add(lookup(registry, registryKey, Codec.STRING.decode(json)));
            return new class_6885.class_6886<>(entries);
        };
    }

    private static <E> class_6880<E> lookup(class_2378<E> registry, class_5321<? extends class_2378<E>> registryKey,
            String id) {
        class_5321<E> key = class_5321.method_29179(registryKey, new class_2960(id));
        return registry.method_40264(key).orElseThrow(
                () -> new IllegalArgumentException("Unknown element " + id + " in registry " + registryKey.method_29177()));
    }
}
