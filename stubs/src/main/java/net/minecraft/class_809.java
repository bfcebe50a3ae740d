package net.minecraft;

/** Stand-in for Minecraft's ModelTransformation (intermediary class_809): the stand-in's plain models keep no transforms; not the real game. */
public class class_809 {
    public static final class_809 field_4301 = new class_809();
}
