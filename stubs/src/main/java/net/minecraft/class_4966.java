package net.minecraft;

/** Stand-in for Minecraft's VerticalBlockSample (intermediary class_4966); not the real game. */
public final class class_4966 {
    private final int minY;
    private final class_2680[] states;

    public class_4966(int minY, class_2680[] states) {
        this.minY = minY;
        this.states = states;
    }

    public class_2680 method_32892(int y) {
        int i = y - this.minY;
        return i >= 0 && i < this.states.length ? this.states[i] : class_2246.field_10124.method_9564();
    }
}
