/*
 * Decides where a sand pyramid goes in a chunk. Generation is skipped unless both the structures
 * and voyager config flags are on; otherwise one SandPyramidPiece is added near the chunk centre
 * at the generator's estimated surface height.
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

public class SandPyramidStructure extends class_3195 {
    public static final Codec<SandPyramidStructure> CODEC = method_42699(SandPyramidStructure::new);

    public SandPyramidStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public class_7151<?> method_41618() {
        return AlphaStructures.SAND_PYRAMID.get();
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        if (!AlphaBelowConfig.getInstance().structuresEnabled) {
            return Optional.empty();
        }
        if (!AlphaBelowConfig.getInstance().voyagerEnabled) {
            return Optional.empty();
        }
        return class_3195.method_41612(context, class_2902.class_2903.field_13194, collector -> addPieces(collector, context));
    }

    private static void addPieces(class_6626 collector, class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();
        class_2794 generator = context.comp_562();
        class_7138 noiseConfig = context.comp_564();
        // Height is sampled at the unshifted chunk centre, and the piece later re-aligns itself to
        // the actual ground when it is placed.
        int surfaceY = generator.method_20402(centerX, centerZ, class_2902.class_2903.field_13194,
                context.comp_569(), noiseConfig);

        // method_43048(3) yields 0 to 2, so each shift is -1, 0 or 1, and the pyramid centre lands
        // within one block of the chunk centre on each axis.
        int shiftX = context.comp_566().method_43048(3) - 1;
        int shiftZ = context.comp_566().method_43048(3) - 1;

        collector.method_35462(new SandPyramidPiece(centerX + shiftX, surfaceY, centerZ + shiftZ));
    }
}
