package net.minecraft;

/** Stand-in for Minecraft's ShapelessRecipe (intermediary class_1867), known by its id (method_8114) only; not the real game. */
public record class_1867(class_2960 method_8114) implements class_3955 {
}
