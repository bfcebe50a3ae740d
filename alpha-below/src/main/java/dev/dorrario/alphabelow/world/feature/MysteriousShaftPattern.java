/*
 * Supplies a fixed per-chunk random sequence and the rolls for shaft count, size and centre that
 * MysteriousShaftFeature draws in order.
 */
package dev.dorrario.alphabelow.world.feature;

import net.minecraft.class_1923;
import net.minecraft.class_5819;

public final class MysteriousShaftPattern {

    private static final long SHAFT_SEED_SALT = 0x4c9e9d3ba1f527L;

    private MysteriousShaftPattern() {
    }

    public static class_5819 chunkRandom(long worldSeed, int chunkX, int chunkZ) {
        // Mixing the salt and both chunk coordinates into the world seed gives each chunk its own
        // repeatable sequence. Chunk (0, 0) uses the salted world seed alone.
        long seed = worldSeed ^ SHAFT_SEED_SALT;
        seed ^= chunkX * 341873128712L;
        seed ^= chunkZ * 132897987541L;
        return class_5819.method_43049(seed);
    }

    public static int shaftCount(class_5819 random) {
        // A roll of 0 (1 in 4) gives no shafts. Otherwise the count is 1 or 2, each with chance
        // 3/8.
        int roll = random.method_43048(4);
        if (roll == 0) {
            return 0;
        }
        return 1 + random.method_43048(2);
    }

    public static int shaftSize(class_5819 random) {
        // Out of six rolls, 0 gives size 1, 1 or 2 give size 2, and 3 to 5 give size 3. The odds
        // are 1/6, 1/3 and 1/2.
        int roll = random.method_43048(6);
        if (roll == 0) {
            return 1;
        }
        if (roll <= 2) {
            return 2;
        }
        return 3;
    }

    public static int centerX(class_1923 chunkPos, class_5819 random) {
        return chunkPos.method_8326() + random.method_39332(2, 13);
    }

    public static int centerZ(class_1923 chunkPos, class_5819 random) {
        return chunkPos.method_8328() + random.method_39332(2, 13);
    }
}
