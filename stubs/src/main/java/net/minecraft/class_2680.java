package net.minecraft;

import java.util.Arrays;
import java.util.Comparator;
import java.util.StringJoiner;

/** Stand-in for Minecraft's BlockState (intermediary class_2680); not the real game. */
public final class class_2680 {
    private final class_2248 block;
    private final Object[] values;
    private Boolean solid;

    class_2680(class_2248 block, Object[] values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_28498(class_2769<?> property) {
        return block.propertyIndex(property) >= 0;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        int index = block.propertyIndex(property);
        if (index < 0) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values[index];
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        int index = block.propertyIndex(property);
        if (index < 0) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (values[index].equals(value)) {
            return this;
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block + ", it is not an allowed value");
        }
        Object[] changed = values.clone();
        changed[index] = value;
        return block.intern(changed);
    }

    /** Host side: this state with the property of that name set to the value of that name, as a block argument sets it. */
    public class_2680 with(String name, String value) {
        for (class_2769<?> property : block.stateProperties()) {
            if (property.method_11899().equals(name)) {
                return withNamed(property, value);
            }
        }
        throw new IllegalArgumentException("Block " + block + " has no property " + name);
    }

    private <T extends Comparable<T>> class_2680 withNamed(class_2769<T> property, String value) {
        for (T candidate : property.method_11898()) {
            if (property.method_11901(candidate).equals(value)) {
                return method_11657(property, candidate);
            }
        }
        throw new IllegalArgumentException("Property " + property.method_11899() + " has no value " + value);
    }

    public boolean method_26215() {
        return block.settings.air;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return class_3481.contains(tag, block);
    }

    public boolean method_26225() {
        return block.settings.opaque;
    }

    public class_3610 method_26227() {
        return block.method_9545(this);
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.settings.hardness;
    }

    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return block.method_9530(this, world, pos, class_3726.method_16194());
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.method_9549(this, world, pos, class_3726.method_16194());
    }

    // Full cube by collision shape.
    public boolean method_26234(class_1922 world, class_2338 pos) {
        return method_26220(world, pos).isFullCube();
    }

    public boolean method_26212(class_1922 world, class_2338 pos) {
        return block.settings.solidBlockPredicate.test(this, world, pos);
    }

    // Opaque and a full cube by outline shape.
    public boolean method_26216(class_1922 world, class_2338 pos) {
        return block.settings.opaque && method_26218(world, pos).isFullCube();
    }

    // As in the game: forced by the settings or judged from the collision shape's bounds.
    public boolean method_51366() {
        if (solid == null) {
            boolean result;
            // The game also has a setting that forces a state to be not solid, checked right after
            // this one; here only forceSolid overrides the shape test.
            if (block.settings.forceSolid) {
                result = true;
            } else {
                class_265 shape = method_26220(null, null);
                if (shape.method_1110()) {
                    result = false;
                } else {
                    double[] b = shape.bounds();
                    double average = ((b[3] - b[0]) + (b[4] - b[1]) + (b[5] - b[2])) / 3.0;
                    result = average >= 0.7291666666666666 || (b[4] - b[1]) >= 1.0;
                }
            }
            solid = result;
        }
        return solid;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(block.toString());
        class_2769<?>[] properties = block.stateProperties();
        if (properties.length > 0) {
            // Listed by property name, as the game does.
            StringJoiner joiner = new StringJoiner(",", "[", "]");
            Integer[] order = new Integer[properties.length];
            for (int i = 0; i < order.length; i++) {
                order[i] = i;
            }
            Arrays.sort(order, Comparator.comparing(i -> properties[i].method_11899()));
            for (int i : order) {
                joiner.add(properties[i].method_11899() + "=" + valueName(properties[i], values[i]));
            }
            out.append(joiner);
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Comparable<T>> String valueName(class_2769<T> property, Object value) {
        return property.method_11901((T) value);
    }
}
