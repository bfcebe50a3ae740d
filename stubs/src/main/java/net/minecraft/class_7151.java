package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's StructureType (intermediary class_7151); not the real game. */
public interface class_7151<S extends class_3195> {
    Codec<S> method_41621();
}
