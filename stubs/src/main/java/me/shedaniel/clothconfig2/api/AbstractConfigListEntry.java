package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's config entry: keeps the value the field shows, accepts typed text
 * only when it parses and lies within the bounds, and hands the value to its save consumer.
 */
public final class AbstractConfigListEntry<T extends Comparable<T>> {
    public final class_2561 name;
    private final Function<String, T> parser;
    private T value;
    T defaultValue;
    T min;
    T max;
    class_2561[] tooltip = new class_2561[0];
    Consumer<T> saveConsumer = value -> {
    };

    AbstractConfigListEntry(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.parser = parser;
    }

    /** The text typed into the field; returns the reason it is refused, or null when it is taken. */
    public String type(String text) {
        T typed;
        try {
            typed = parser.apply(text);
        } catch (IllegalArgumentException e) {
            return "\"" + text + "\" is not a valid value";
        }
        if (min != null && typed.compareTo(min) < 0) {
            return text + " is below the minimum " + min;
        }
        if (max != null && typed.compareTo(max) > 0) {
            return text + " is above the maximum " + max;
        }
        value = typed;
        return null;
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name.getString()).append(" = ").append(value).append(" (default ").append(defaultValue).append(')');
        for (class_2561 line : tooltip) {
            out.append(" - ").append(line.getString());
        }
        return out.toString();
    }
}
