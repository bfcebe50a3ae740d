package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registries (intermediary class_7923); not the real game. */
public class class_7923 {
    private static final Map<class_5321<?>, class_2378<?>> REGISTRIES = new HashMap<>();

    public static final class_2378<class_2248> field_41175 = getOrCreate(class_7924.field_41254);
    public static final class_2378<class_1792> field_41178 = getOrCreate(class_7924.field_41197);
    public static final class_2378<class_3414> field_41172 = getOrCreate(class_7924.field_41225);
    public static final class_2378<class_1299<?>> field_41177 = getOrCreate(class_7924.field_41266);
    public static final class_2378<class_2591<?>> field_41181 = getOrCreate(class_7924.field_41255);
    public static final class_2378<class_3031<?>> field_41144 = getOrCreate(class_7924.field_41267);
    public static final class_2378<Codec<? extends class_2794>> field_41157 = getOrCreate(class_7924.field_41260);

    /** Host side: the one registry for a registry key, built-in or dynamic, created empty on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> class_2378<T> getOrCreate(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) REGISTRIES.computeIfAbsent(key, k -> new class_2370<T>(key));
    }
}
