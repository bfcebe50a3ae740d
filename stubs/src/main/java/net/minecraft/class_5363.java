package net.minecraft;

/** Stand-in for Minecraft's DimensionOptions (intermediary class_5363); not the real game. */
public final class class_5363 {
}
