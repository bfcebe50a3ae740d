package net.minecraft;

/** Stand-in for Minecraft's Blender (intermediary class_6748); not the real game. */
public class class_6748 {
}
