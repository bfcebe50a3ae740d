/*
 * Lays a ragged ceiling across the top five layers of every column in the feature's chunk, unless
 * the config switch is off. Each cell is set with a chance that falls with depth. About one set
 * cell in 300 gets mysterious stone instead of the base ceiling block.
 */
package dev.dorrario.alphabelow.world.feature;

import com.mojang.serialization.Codec;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class BedrockCeilingFeature extends class_3031<class_3111> {
    private static final int MYSTERIOUS_STONE_RARITY = 300;

    public BedrockCeilingFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        // The config's bedrockCeilingEnabled switch turns the whole ceiling off.
        if (!AlphaBelowConfig.getInstance().bedrockCeilingEnabled) {
            return false;
        }
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        class_1923 chunkPos = new class_1923(origin);
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        // Layers run from topY - 1 down to topY - 5, so topY itself is never written.
        int topY = world.method_31600();
        int ceilingDepth = 5;
        class_2680 baseCeilingState = class_2246.field_9987.method_9564();

        class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = startX; x < startX + 16; x++) {
            for (int z = startZ; z < startZ + 16; z++) {
                for (int y = topY - 1; y >= topY - ceilingDepth; y--) {
                    // Higher chance as Y gets closer to topY.
                    // Depth below the top determines the chance.
                    int blocksFromTop = (topY - 1) - y;
                    // The topmost layer is always set. Below it, a roll of 0..4 must reach
                    // blocksFromTop, so depth d is set with chance (5 - d)/5. For d = 1 that is
                    // 4/5, and for d = 4 it is 1/5.
                    if (blocksFromTop == 0 || random.method_43048(ceilingDepth) >= blocksFromTop) {
                        pos.method_10103(x, y, z);
                        class_2680 state = random.method_43048(MYSTERIOUS_STONE_RARITY) == 0 ? AlphaBelowBlocks.MYSTERIOUS_STONE.get().method_9564() : baseCeilingState;
                        world.method_8652(pos, state, 3);
                    }
                }
            }
        }

        return true;
    }
}
