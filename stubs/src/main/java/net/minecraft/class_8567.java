package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's LootContextParameterSet (intermediary class_8567); not the real game. */
public class class_8567 {
    private final class_3218 world;
    private final Map<class_169<?>, Object> parameters;

    private class_8567(class_3218 world, Map<class_169<?>, Object> parameters) {
        this.world = world;
        this.parameters = Map.copyOf(parameters);
    }

    class_3218 world() {
        return world;
    }

    /** Stand-in for LootContextParameterSet.Builder. */
    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();

        public class_8568(class_3218 world) {
            this.world = world;
        }

        public <T> class_8568 method_51874(class_169<T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }

        public class_8567 method_51875(class_176 type) {
            // Each check throws on the first parameter it finds, so the message names one
            // parameter, while the game's builder names the whole set of disallowed or missing
            // parameters.
            for (class_169<?> p : parameters.keySet()) {
                if (!type.allowed().contains(p)) {
                    throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + p);
                }
            }
            for (class_169<?> p : type.required()) {
                if (!parameters.containsKey(p)) {
                    throw new IllegalArgumentException("Missing required parameters: " + p);
                }
            }
            return new class_8567(world, parameters);
        }
    }
}
