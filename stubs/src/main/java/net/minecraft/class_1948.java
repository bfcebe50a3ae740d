package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's SpawnHelper (intermediary class_1948); not the real game. Each tick the
 * world hands every chunk near a player to method_27821, which tries each spawn group once there: a
 * random spot in the chunk asks the spawn settings of its biome for an entry, and, while the group
 * is below its cap, a pack of that entry spawns on the highest floor there, under any ceiling.
 * Creatures only come with the biome's creature spawn probability.
 */
public final class class_1948 {
    private static final int CAP = 10;

    private class_1948() {
    }

    /**
     * One tick of natural spawning in one chunk, group by group; the stand-in tries every group,
     * whatever the flags (animals, monsters, rare groups) say.
     */
    public static void method_27821(class_3218 world, class_2818 chunk, class_5262 info, boolean spawnAnimals, boolean spawnMonsters, boolean rareSpawn) {
        for (class_1311 group : class_1311.values()) {
            method_8663(group, world, chunk, info::method_27824, info::method_27825);
        }
    }

    public static void method_8663(class_1311 group, class_3218 world, class_2818 chunk, class_5261 checker, class_5259 runner) {
        class_5819 random = world.field_9229;
        int x = chunk.method_12004().method_8326() + random.method_43048(16);
        int z = chunk.method_12004().method_8328() + random.method_43048(16);
        // The entry comes from the biome of the spot's column (no biome source here varies with
        // height), so the floor is only looked for when there is one.
        class_5483 settings = world.method_23753(new class_2338(x, world.method_31607(), z)).comp_349().method_30966();
        if (group == class_1311.field_6294 && random.method_43057() >= settings.method_31002()) {
            return;
        }
        class_5483.class_1964 entry = pick(settings.method_31004(group), random);
        if (entry == null) {
            return;
        }
        int y = Math.min(world.method_8624(class_2902.class_2903.field_13197, x, z), world.method_31600() - 1);
        while (y > world.method_31607() && !(world.method_8320(new class_2338(x, y, z)).method_26215()
                && !world.method_8320(new class_2338(x, y - 1, z)).method_26215())) {
            y--;
        }
        if (!checker.test(entry.field_9389, new class_2338(x, y, z), chunk)) {
            return;
        }
        int size = entry.field_9387 + random.method_43048(entry.field_9388 - entry.field_9387 + 1);
        System.out.printf("[spawn] %d %s at %d %d %d in %s%n", size, class_1299.method_5890(entry.field_9389), x, y, z,
                world.method_27983().method_29177());
        for (int i = 0; i < size; i++) {
            class_1297 mob = entry.field_9389.method_5883(world);
            mob.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0f, 0.0f);
            world.method_8649(mob);
            runner.run((class_1308) mob, chunk);
        }
    }

    /** The counts of one tick's spawning: how many of each group the world holds. */
    public static final class class_5262 {
        private final Map<class_1311, Integer> counts = new EnumMap<>(class_1311.class);

        public class_5262(class_3218 world) {
            for (class_1297 entity : world.method_27909()) {
                method_27825(entity, null);
            }
        }

        /** Whether a group may spawn another mob of this type: it is below its cap. */
        private boolean method_27824(class_1299<?> type, class_2338 pos, class_2791 chunk) {
            return this.counts.getOrDefault(type.method_5891(), 0) < CAP;
        }

        private void method_27825(class_1297 entity, class_2791 chunk) {
            this.counts.merge(entity.method_5864().method_5891(), 1, Integer::sum);
        }
    }

    @FunctionalInterface
    public interface class_5261 {
        boolean test(class_1299<?> type, class_2338 pos, class_2791 chunk);
    }

    @FunctionalInterface
    public interface class_5259 {
        void run(class_1308 mob, class_2791 chunk);
    }

    /** An entry picked by weight; null from an empty pool. */
    private static class_5483.class_1964 pick(class_6012<class_5483.class_1964> pool, class_5819 random) {
        int total = 0;
        for (class_5483.class_1964 entry : pool.method_34994()) {
            total += entry.getWeight();
        }
        int roll = total > 0 ? random.method_43048(total) : 0;
        for (class_5483.class_1964 entry : pool.method_34994()) {
            roll -= entry.getWeight();
            if (roll < 0) {
                return entry;
            }
        }
        return null;
    }
}
