package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Function;
import java.util.stream.Stream;

/** Stand-in for Minecraft's BiomeSource (intermediary class_1966); not the real game. */
public abstract class class_1966 {
    // {"type": "ns:id", ...}: the codec registered under the id decodes the rest of the object.
    public static final Codec<class_1966> field_24713 = class_7923.getOrCreate(class_7924.field_41253).method_39673()
            .dispatch("type", class_1966::method_28442, Function.identity());

    protected class_1966() {
    }

    protected abstract Codec<? extends class_1966> method_28442();

    protected abstract Stream<class_6880<class_1959>> method_49494();

    public abstract class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise);
}
