package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's field builders (boolean toggle, int field, double field), one class
 * for the three: the default, tooltip, bounds and save consumer of one entry.
 */
public final class FieldBuilder<T extends Comparable<T>> {
    private final AbstractConfigListEntry<T> entry;

    FieldBuilder(class_2561 name, T value, Function<String, T> parser) {
        this.entry = new AbstractConfigListEntry<>(name, value, parser);
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        entry.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        entry.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setMin(T min) {
        entry.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        entry.max = max;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return entry;
    }
}
