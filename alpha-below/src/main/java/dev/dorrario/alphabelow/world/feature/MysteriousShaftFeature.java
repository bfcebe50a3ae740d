/*
 * Turns patches of the base ceiling block into mysterious stone, but only in two worlds. In the
 * first world key it works on a five-layer band at the bottom, and in the alpha world on a
 * five-layer band at the top. The number, size and centre of each patch come from
 * MysteriousShaftPattern, seeded by the world seed and chunk rather than by the context's random.
 * As a result, two worlds with the same seed pick the same patches for a chunk.
 */
package dev.dorrario.alphabelow.world.feature;

import com.mojang.serialization.Codec;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class MysteriousShaftFeature extends class_3031<class_3111> {
    public MysteriousShaftFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        if (!world.method_8410().method_27983().equals(class_1937.field_25179) && !world.method_8410().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            return false;
        }

        long seed = world.method_8412();
        class_1923 chunkPos = new class_1923(origin);
        // Count, then size, centerX and centerZ for each patch, all draw from one shared sequence.
        // Reordering these calls shifts every later roll and moves every patch.
        class_5819 random = MysteriousShaftPattern.chunkRandom(seed, chunkPos.field_9181, chunkPos.field_9180);
        int count = MysteriousShaftPattern.shaftCount(random);
        if (count <= 0) {
            return false;
        }

        boolean placedAny = false;
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int i = 0; i < count; i++) {
            int size = MysteriousShaftPattern.shaftSize(random);
            int centerX = MysteriousShaftPattern.centerX(chunkPos, random);
            int centerZ = MysteriousShaftPattern.centerZ(chunkPos, random);
            // Size 1 gives a single column. Sizes 2 and 3 both give half 1, so both carve a 3x3
            // square. With centre offsets of 2 to 13, every patch stays inside the chunk's 16
            // columns.
            int half = size / 2;
            int minX = centerX - half;
            int maxX = centerX + half;
            int minZ = centerZ - half;
            int maxZ = centerZ + half;

            // These heights match the band the ceiling feature fills, topY - 5 to topY - 1.
            if (world.method_8410().method_27983().equals(class_1937.field_25179)) {
                int bottomY = world.method_31607();
                placedAny |= carveBand(world, pos, minX, maxX, minZ, maxZ, bottomY, bottomY + 4);
            } else {
                int topY = world.method_31600();
                placedAny |= carveBand(world, pos, minX, maxX, minZ, maxZ, topY - 5, topY - 1);
            }
        }

        return placedAny;
    }

    /**
     * Changes only cells that already hold the base ceiling block inside the inclusive box. Air
     * and every other block stay as they are, and the return value says whether any cell changed.
     */
    private static boolean carveBand(class_5281 world, class_2338.class_2339 pos, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
        boolean placed = false;
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    pos.method_10103(x, y, z);
                    if (world.method_8320(pos).method_27852(class_2246.field_9987)) {
                        world.method_8652(pos, AlphaBelowBlocks.MYSTERIOUS_STONE.get().method_9564(), 3);
                        placed = true;
                    }
                }
            }
        }
        return placed;
    }
}
