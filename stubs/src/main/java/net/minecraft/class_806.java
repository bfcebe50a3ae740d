package net.minecraft;

/** Stand-in for Minecraft's ModelOverrideList (intermediary class_806): the stand-in's plain models have no overrides; not the real game. */
public class class_806 {
    public static final class_806 field_4292 = new class_806();
}
