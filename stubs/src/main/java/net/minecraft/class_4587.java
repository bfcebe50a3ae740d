package net.minecraft;

/** Stand-in for Minecraft's MatrixStack (intermediary class_4587): the stand-in draws no geometry, so it holds nothing; not the real game. */
public class class_4587 {
}
