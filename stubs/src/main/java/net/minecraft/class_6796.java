package net.minecraft;

/** Stand-in for Minecraft's PlacedFeature (intermediary class_6796); not the real game. */
public final class class_6796 {
}
