package net.minecraft;

import java.util.Collection;

/** Stand-in for Minecraft's Property (intermediary class_2769); not the real game. */
public abstract class class_2769<T extends Comparable<T>> {
    /**
     * Equal only by identity, unlike the game's name-and-type equality.
     */
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() {
        return name;
    }

    public abstract Collection<T> method_11898();

    public abstract String method_11901(T value);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + type + ", values=" + method_11898() + "}";
    }
}
