package net.minecraft;

/** Stand-in for Minecraft's HeldItemRenderer (intermediary class_759); the held item is only named when drawn. Not the real game. */
public class class_759 {
}
