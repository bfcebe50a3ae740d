package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's DefaultFeatureConfig (intermediary class_3111); not the real game. */
public class class_3111 implements class_3037 {
    public static final class_3111 field_24894 = new class_3111();
    // Accepts any object (e.g. {}) and always yields the shared instance.
    public static final Codec<class_3111> field_24893 = Codec.unit(() -> field_24894);
}
