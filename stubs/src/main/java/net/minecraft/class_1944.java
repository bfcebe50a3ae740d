package net.minecraft;

/** Stand-in for Minecraft's LightType (intermediary class_1944); not the real game. */
public enum class_1944 { field_9284, field_9282; }
