package net.minecraft;

/** Stand-in for Minecraft's StructureAccessor (intermediary class_5138); not the real game. */
public class class_5138 {
}
