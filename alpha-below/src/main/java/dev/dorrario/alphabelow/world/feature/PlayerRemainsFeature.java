/*
 * Places a single remains pile on the surface of the origin's column. This happens only while
 * generating through a chunk region of the alpha world. The pile's block entity then gets a loot
 * seed drawn from the feature's random.
 */
package dev.dorrario.alphabelow.world.feature;

import com.mojang.serialization.Codec;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;
import dev.dorrario.alphabelow.world.remains.PlayerRemainsPileBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3233;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class PlayerRemainsFeature extends class_3031<class_3111> {
    public PlayerRemainsFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // Any other kind of world access, or any other world, places nothing.
        if (world instanceof class_3233 chunkRegion) {
            if (!chunkRegion.method_8410().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
                return false;
            }

            int spawnX = origin.method_10263();
            int spawnZ = origin.method_10260();

            // The heightmap gives the first cell above the top counted block. The pile goes there,
            // and nothing is placed if that cell is not empty.
            int surfaceY = world.method_8624(class_2902.class_2903.field_13194, spawnX, spawnZ);
            class_2338 pilePos = new class_2338(spawnX, surfaceY, spawnZ);
            if (!world.method_22347(pilePos)) {
                return false;
            }
            world.method_8652(pilePos, AlphaBelowBlocks.PLAYER_REMAINS_PILE.get().method_9564(), 3);
            // The loot seed is set only if the placed block produced a pile block entity.
            // Otherwise the pile has no seed, yet the feature still reports success.
            if (world.method_8321(pilePos) instanceof PlayerRemainsPileBlockEntity pile) {
                pile.setLootSeed(random.method_43055());
            }
            return true;
        }
        return false;
    }
}
