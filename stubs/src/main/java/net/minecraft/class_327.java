package net.minecraft;

/** Stand-in for Minecraft's TextRenderer (intermediary class_327): the default font, whose glyphs are 6 pixels wide here; not the real game. */
public class class_327 {
}
