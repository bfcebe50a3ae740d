package net.minecraft;

/** Stand-in for Minecraft's Recipe (intermediary class_1860): a recipe known by its id; what it needs and makes is not modelled (C, the inventory it matches, neither). */
public interface class_1860<C> {
    class_2960 method_8114();
}
