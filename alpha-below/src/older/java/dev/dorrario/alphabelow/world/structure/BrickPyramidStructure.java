/*
 * Places a single BrickPyramidPiece centered on the chunk being generated, but only while the
 * config's structuresEnabled flag is on. The surface height is sampled at the chunk center with
 * the same heightmap type that is given to the placement helper. The piece's origin is shifted
 * back by half its size so the pyramid's middle column sits on that point.
 */
package dev.dorrario.alphabelow.world.structure;

import com.mojang.serialization.Codec;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_6626;
import net.minecraft.class_7138;
import net.minecraft.class_7151;

public class BrickPyramidStructure extends class_3195 {
    /**
     * Built from the shared structure settings alone, with no extra fields of its own.
     */
    public static final Codec<BrickPyramidStructure> CODEC = class_3195.method_42699(BrickPyramidStructure::new);

    public BrickPyramidStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public class_7151<?> method_41618() {
        return AlphaStructures.BRICK_PYRAMID;
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        // Read at generation time, so changing the flag affects only chunks generated afterwards.
        if (!AlphaBelowConfig.getInstance().structuresEnabled) {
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
        // SIZE / 2 is 6 by integer division. A center at x=8 gives originX 2, so the piece spans x
        // 2 to 14 with column 8 in the middle.
        int originX = centerX - (BrickPyramidPiece.SIZE / 2);
        int originZ = centerZ - (BrickPyramidPiece.SIZE / 2);
        class_2338 origin = new class_2338(originX, surfaceY, originZ);
        collector.method_35462(new BrickPyramidPiece(origin.method_10263(), origin.method_10264(), origin.method_10260()));
    }
}
