/*
 * Adds one ImpossibleBuildPiece at surfaceY for the chunk's centerX, centerZ, with a random
 * variant, but only when both structuresEnabled and voyagerEnabled are set in the config.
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

public class ImpossibleBuildStructure extends class_3195 {
    public static final Codec<ImpossibleBuildStructure> CODEC = method_42699(ImpossibleBuildStructure::new);

    public ImpossibleBuildStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public class_7151<?> method_41618() {
        return AlphaStructures.IMPOSSIBLE_BUILD;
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
        int surfaceY = generator.method_20402(centerX, centerZ, class_2902.class_2903.field_13194, context.comp_569(), noiseConfig);
        // The variant is drawn with method_43048(4) from the context random; the piece applies % 4
        // again when drawing, so a saved value always maps back to the same shape.
        int variant = context.comp_566().method_43048(4);
        // Shifting by one on x and z centres the 3-wide hollow-cube variant, whose local 0 to 2
        // lands on centerX - 1 to centerX + 1; the other shapes reach further in the positive
        // directions.
        int originX = centerX - 1;
        int originZ = centerZ - 1;
        collector.method_35462(new ImpossibleBuildPiece(originX, surfaceY, originZ, variant));
    }
}
