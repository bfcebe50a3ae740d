package net.minecraft;

/** Stand-in for Minecraft's CraftingRecipe (intermediary class_3955); not the real game. */
public interface class_3955 extends class_1860<Object> {
}
