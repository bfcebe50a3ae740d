package net.minecraft;

/** Stand-in for Minecraft's LandPathNodeMaker (intermediary class_14); not the real game. */
public class class_14 extends class_8 {
}
