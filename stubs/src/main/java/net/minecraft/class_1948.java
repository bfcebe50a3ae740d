package net.minecraft;

/**
 * Stand-in for Minecraft's SpawnHelper (intermediary class_1948); not the real game. Each tick,
 * every spawn group below its cap tries once per player in the world: a random spot within 32
 * blocks asks the spawn settings of its biome for an entry, and a pack of that entry spawns on the
 * highest floor there, under any ceiling. Creatures only come with the biome's creature spawn
 * probability.
 */
public final class class_1948 {
    private static final int RANGE = 32;
    private static final int CAP = 10;

    private class_1948() {
    }

    /** One tick of natural spawning in a world, group by group. */
    public static void spawn(class_3218 world) {
        for (class_1311 group : class_1311.values()) {
            spawnGroup(group, world);
        }
    }

    public static void spawnGroup(class_1311 group, class_3218 world) {
        int count = 0;
        for (class_1297 entity : world.method_27909()) {
            if (entity.method_5864().method_5891() == group) {
                count++;
            }
        }
        class_5819 random = world.field_9229;
        for (class_3222 player : world.method_18456()) {
            if (count >= CAP) {
                return;
            }
            int x = (int) Math.floor(player.method_23317()) + random.method_43048(2 * RANGE + 1) - RANGE;
            int z = (int) Math.floor(player.method_23321()) + random.method_43048(2 * RANGE + 1) - RANGE;
            class_5483 settings = world.method_23753(new class_2338(x, player.method_31478(), z)).comp_349().method_30966();
            if (group == class_1311.field_6294 && random.method_43057() >= settings.method_31002()) {
                continue;
            }
            class_5483.class_1964 entry = pick(settings.method_31004(group), random);
            if (entry == null) {
                continue;
            }
            int y = Math.min(world.method_8624(class_2902.class_2903.field_13197, x, z), world.method_31600() - 1);
            while (y > world.method_31607() && !(world.method_8320(new class_2338(x, y, z)).method_26215()
                    && !world.method_8320(new class_2338(x, y - 1, z)).method_26215())) {
                y--;
            }
            int size = entry.field_9387 + random.method_43048(entry.field_9388 - entry.field_9387 + 1);
            System.out.printf("[spawn] %d %s at %d %d %d in %s%n", size, class_1299.method_5890(entry.field_9389), x, y, z,
                    world.method_27983().method_29177());
            for (int i = 0; i < size; i++) {
                class_1297 mob = entry.field_9389.method_5883(world);
                mob.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0f, 0.0f);
                world.method_8649(mob);
                count++;
            }
        }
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
