package net.minecraft;

import java.util.Collection;
import java.util.List;

/** Stand-in for Minecraft's EnumProperty (intermediary class_2754); not the real game. */
public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) {
            throw new IllegalArgumentException("Trying to make empty EnumProperty '" + name + "'");
        }
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, List.of(type.getEnumConstants()));
    }

    @Override
    public Collection<T> method_11898() {
        return values;
    }

    // The stand-in enums print their game names through toString.
    @Override
    public String method_11901(T value) {
        return value.toString();
    }
}
