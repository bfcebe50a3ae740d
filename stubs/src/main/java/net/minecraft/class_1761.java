package net.minecraft;

/** Stand-in for Minecraft's ItemGroup (intermediary class_1761); not the real game. */
public class class_1761 {
}
