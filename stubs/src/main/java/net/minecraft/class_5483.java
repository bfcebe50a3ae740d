package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's SpawnSettings (intermediary class_5483); not the real game. */
public class class_5483 {
    private final Map<class_1311, class_6012<class_1964>> spawners;
    private final float creatureSpawnProbability;

    public class_5483(Map<class_1311, class_6012<class_1964>> spawners, float creatureSpawnProbability) {
        this.spawners = spawners;
        this.creatureSpawnProbability = creatureSpawnProbability;
    }

    public class_6012<class_1964> method_31004(class_1311 group) {
        return this.spawners.getOrDefault(group, class_6012.method_34990());
    }

    public float method_31002() {
        return this.creatureSpawnProbability;
    }

    /** Stand-in for SpawnSettings.SpawnEntry. */
    public static class class_1964 {
        public final class_1299<?> field_9389;
        public final int field_9387;
        public final int field_9388;
        private final int weight;

        public class_1964(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
            this.field_9389 = type;
            this.weight = weight;
            this.field_9387 = minGroupSize;
            this.field_9388 = maxGroupSize;
        }

        /**
         * Gives the weight as a plain int, where the game's spawn entry gives a Weight object.
         */
        public int getWeight() {
            return this.weight;
        }

        @Override
        public String toString() {
            return class_1299.method_5890(this.field_9389) + "*(" + this.field_9387 + "-" + this.field_9388 + "):" + this.weight;
        }
    }
}
