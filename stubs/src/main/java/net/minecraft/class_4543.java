package net.minecraft;

/** Stand-in for Minecraft's BiomeAccess (intermediary class_4543); not the real game. */
public class class_4543 {
}
