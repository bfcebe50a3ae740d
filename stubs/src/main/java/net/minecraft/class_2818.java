package net.minecraft;

/** Stand-in for Minecraft's WorldChunk (intermediary class_2818); not the real game. A chunk of a live world. */
public class class_2818 extends class_2791 {
    public class_2818(class_1923 pos, int bottomY, int height) {
        super(pos, bottomY, height);
    }
}
