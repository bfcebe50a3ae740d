package net.minecraft;

/** Stand-in for Minecraft's InGameHud (intermediary class_329), the client's HUD, which a loader may replace with its own; not the real game. */
public class class_329 {
}
