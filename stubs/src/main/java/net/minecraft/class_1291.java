package net.minecraft;

/** Stand-in for Minecraft's StatusEffect (intermediary class_1291); not the real game. */
public class class_1291 {
    private final class_2960 id;

    class_1291(class_2960 id) {
        this.id = id;
    }

    public String method_5567() {
        return "effect." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
