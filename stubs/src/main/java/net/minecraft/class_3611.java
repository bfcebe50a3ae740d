package net.minecraft;

/** Stand-in for Minecraft's Fluid (intermediary class_3611); not the real game. */
public class class_3611 {
    private final class_2960 id;

    class_3611(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
