/*
 * Places one DeadTreePiece with its trunk at the chunk center, standing on the surface height
 * sampled there. It generates only when the config has both structuresEnabled and voyagerEnabled
 * on. If either is off, it returns an empty result and places nothing.
 */
package dev.dorrario.alphabelow.world.structure;

import com.mojang.serialization.Codec;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_6626;
import net.minecraft.class_7138;
import net.minecraft.class_7151;

public class DeadTreeStructure extends class_3195 {
    public static final Codec<DeadTreeStructure> CODEC = class_3195.method_42699(DeadTreeStructure::new);

    public DeadTreeStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public class_7151<?> method_41618() {
        return AlphaStructures.DEAD_TREE;
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        if (!AlphaBelowConfig.getInstance().structuresEnabled) {
            return Optional.empty();
        }
        // A second gate specific to this structure. The other structures here check only
        // structuresEnabled.
        if (!AlphaBelowConfig.getInstance().voyagerEnabled) {
            return Optional.empty();
        }
        return class_3195.method_41612(
            context,
            class_2902.class_2903.field_13194,
            collector -> addPieces(collector, context)
        );
    }

    private static void addPieces(class_6626 collector, class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();
        class_2794 generator = context.comp_562();
        class_7138 noiseConfig = context.comp_564();
        int surfaceY = generator.method_20402(
            centerX,
            centerZ,
            class_2902.class_2903.field_13194,
            context.comp_569(),
            noiseConfig
        );
        // Passes the center itself rather than a corner, because DeadTreePiece builds its box
        // outward by its radius. The context's random fixes the trunk height at this point.
        collector.method_35462(new DeadTreePiece(centerX, surfaceY, centerZ, context.comp_566()));
    }
}
