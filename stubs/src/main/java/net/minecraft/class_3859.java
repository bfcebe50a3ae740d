package net.minecraft;

/** Stand-in for Minecraft's BlastingRecipe (intermediary class_3859), known by its id (method_8114) only; not the real game. */
public record class_3859(class_2960 method_8114) implements class_1860<Object> {
}
