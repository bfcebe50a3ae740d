package net.minecraft;

/** Stand-in for Minecraft's Enchantment (intermediary class_1887); not the real game. */
public class class_1887 {
}
