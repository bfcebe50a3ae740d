package net.minecraft;

/** Stand-in for Minecraft's VerticalBlockSample (intermediary class_4966); not the real game. Nothing here reads a sample. */
public final class class_4966 {
    public class_4966(int minY, class_2680[] states) {
    }
}
