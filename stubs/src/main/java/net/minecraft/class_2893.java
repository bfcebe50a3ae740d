package net.minecraft;

/** Stand-in for Minecraft's GenerationStep (intermediary class_2893); not the real game. */
public class class_2893 {
    /** Stand-in for GenerationStep.Carver. */
    public enum class_2894 { field_12860, field_12861 }

    /** Stand-in for GenerationStep.Feature. */
    public enum class_2895 {
        field_13174("raw_generation"),
        field_25186("lakes"),
        field_13173("local_modifications"),
        field_13171("underground_structures"),
        field_13172("surface_structures"),
        field_13175("strongholds"),
        field_13176("underground_ores"),
        field_13177("underground_decoration"),
        field_26646("fluid_springs"),
        field_13178("vegetal_decoration"),
        field_13179("top_layer_modification");

        private final String name;

        class_2895(String name) {
            this.name = name;
        }

        public String method_15434() {
            return this.name;
        }

        /**
         * A name matching no step gives null here, where the game's codec for steps reports an
         * error.
         */
        static class_2895 byName(String name) {
            for (class_2895 step : values()) {
                if (step.name.equals(name)) {
                    return step;
                }
            }
            return null;
        }
    }
}
