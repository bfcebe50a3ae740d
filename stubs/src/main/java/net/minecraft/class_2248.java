package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Minecraft's Block (intermediary class_2248); not the real game. */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2769<?>[] stateProperties;
    // One state object per combination of property values, so states compare by identity.
    private final Map<List<Object>, class_2680> states = new ConcurrentHashMap<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        this(settings, new class_2769<?>[0]);
    }

    // Properties are given up front; the default state starts at each property's first value.
    protected class_2248(class_4970.class_2251 settings, class_2769<?>... properties) {
        super(settings);
        this.stateProperties = properties.clone();
        Object[] values = new Object[properties.length];
        for (int i = 0; i < properties.length; i++) {
            values[i] = properties[i].method_11898().iterator().next();
        }
        this.defaultState = intern(values);
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    // The stand-in has no break particles or piglin anger to trigger.
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    class_2769<?>[] stateProperties() {
        return stateProperties;
    }

    int propertyIndex(class_2769<?> property) {
        for (int i = 0; i < stateProperties.length; i++) {
            if (stateProperties[i] == property) {
                return i;
            }
        }
        return -1;
    }

    class_2680 intern(Object[] values) {
        return states.computeIfAbsent(Arrays.asList(values.clone()), key -> new class_2680(this, key.toArray()));
    }

    class_2960 id() {
        return class_7923.field_41175.method_10221(this);
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}
