package net.minecraft;

/** Stand-in for Minecraft's ShapedRecipe (intermediary class_1869), known by its id (method_8114) only; not the real game. */
public record class_1869(class_2960 method_8114) implements class_3955 {
}
