package net.minecraft;

/** Stand-in for Minecraft's PathNodeNavigator (intermediary class_13); not the real game. */
public class class_13 {
    private final class_8 nodeMaker;
    private final int range;

    public class_13(class_8 nodeMaker, int range) {
        this.nodeMaker = nodeMaker;
        this.range = range;
    }
}
