package net.minecraft;

/** Stand-in for Minecraft's StructureContext (intermediary class_6625); not the real game. */
public record class_6625() {
}
