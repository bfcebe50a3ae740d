package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Pool (intermediary class_6012); not the real game. */
public class class_6012<E> {
    /**
     * Entries are held as a plain list, with none of the game's weights or random picking.
     */
    private final List<E> entries;

    private class_6012(List<E> entries) {
        this.entries = List.copyOf(entries);
    }

    @SafeVarargs
    public static <E> class_6012<E> method_34989(E... entries) {
        return new class_6012<>(List.of(entries));
    }

    public static <E> class_6012<E> method_34990() {
        return new class_6012<>(List.of());
    }

    public List<E> method_34994() {
        return this.entries;
    }

    public boolean method_34993() {
        return this.entries.isEmpty();
    }

    @Override
    public String toString() {
        return "Pool" + this.entries;
    }
}
