package net.minecraft;

/** Stand-in for Minecraft's LootContextParameter (intermediary class_169); not the real game. */
public class class_169<T> {
    private final class_2960 id;

    class_169(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "<parameter " + id + ">";
    }
}
