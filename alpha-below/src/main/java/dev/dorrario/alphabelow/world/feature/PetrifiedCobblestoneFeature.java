/*
 * Replaces three kinds of block, including the base ceiling block, with mysterious stone. It works
 * in a randomly sized rectangle whose minimum corner is the origin's column. The heights are
 * always -64 through -60, whatever the origin's Y.
 */
package dev.dorrario.alphabelow.world.feature;

import com.mojang.serialization.Codec;

import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class PetrifiedCobblestoneFeature extends class_3031<PetrifiedCobblestoneFeatureConfig> {
    public PetrifiedCobblestoneFeature(Codec<PetrifiedCobblestoneFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<PetrifiedCobblestoneFeatureConfig> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        PetrifiedCobblestoneFeatureConfig config = context.method_33656();

        // Width and depth are drawn independently, each from 1 to maxWidth. For example, maxWidth
        // 3 gives shapes from 1x1 to 3x3. maxWidth must be at least 1 for this range to hold.
        int width = 1 + random.method_43048(config.maxWidth());
        int depth = 1 + random.method_43048(config.maxWidth());
        int placed = 0;

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < depth; dz++) {
                // These heights are absolute, not relative to the origin: five layers from -64 to
                // -60 inclusive.
                for (int y = -64; y <= -60; y++) {
                    pos.method_10103(origin.method_10263() + dx, y, origin.method_10260() + dz);
                    class_2680 state = world.method_8320(pos);
                    if (state.method_27852(class_2246.field_9987) || state.method_27852(class_2246.field_28888) || state.method_27852(class_2246.field_10340)) {
                        world.method_8652(pos, AlphaBelowBlocks.MYSTERIOUS_STONE.get().method_9564(), 3);
                        placed++;
                    }
                }
            }
        }

        // Returns false when no cell in the box held one of the three target blocks, for example
        // over open space.
        return placed > 0;
    }
}
