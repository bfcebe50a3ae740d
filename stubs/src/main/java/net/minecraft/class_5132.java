package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's DefaultAttributeContainer (intermediary class_5132); not the real game. */
public class class_5132 {
    static final String MAX_HEALTH = "generic.max_health";
    static final String FOLLOW_RANGE = "generic.follow_range";
    static final String KNOCKBACK_RESISTANCE = "generic.knockback_resistance";
    static final String MOVEMENT_SPEED = "generic.movement_speed";
    static final String ARMOR = "generic.armor";
    static final String ARMOR_TOUGHNESS = "generic.armor_toughness";
    static final String ATTACK_KNOCKBACK = "generic.attack_knockback";

    // Default attributes per entity type, filled by the Fabric attribute registry stand-in.
    private static final Map<class_1299<?>, class_5132> BY_TYPE = new HashMap<>();

    private final Map<String, Double> baseValues;

    private class_5132(Map<String, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    public static synchronized void register(class_1299<?> type, class_5132 container) {
        BY_TYPE.put(type, container);
    }

    public static synchronized class_5132 forType(class_1299<?> type) {
        return BY_TYPE.get(type);
    }

    public static class_5133 method_26861() {
        return new class_5133();
    }

    /**
     * An attribute the container lacks gives the fallback here, while the game's container throws
     * for a missing attribute.
     */
    public double valueOf(String attributeId, double fallback) {
        return this.baseValues.getOrDefault(attributeId, fallback);
    }

    @Override
    public String toString() {
        return "DefaultAttributeContainer" + this.baseValues;
    }

    /** Stand-in for DefaultAttributeContainer.Builder. */
    public static class class_5133 {
        private final Map<String, Double> baseValues = new LinkedHashMap<>();

        class_5133 with(String attributeId, double baseValue) {
            this.baseValues.put(attributeId, baseValue);
            return this;
        }

        public class_5132 method_26866() {
            return new class_5132(this.baseValues);
        }
    }
}
