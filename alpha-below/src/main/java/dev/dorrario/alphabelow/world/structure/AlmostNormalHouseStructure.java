/*
 * Decides whether and in which form the house is built when the generator asks for this structure
 * in a chunk. Three config flags are checked first. The shared position helper then calls
 * addPieces, which reads the surface height at the chunk's centre, draws a variant from a random
 * seeded by the chunk coordinates, and adds one AlmostNormalHousePiece centred on that column. The
 * footprint size for each variant comes from the piece class, so the centring here follows
 * whatever sizes that class defines.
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
import net.minecraft.class_5819;
import net.minecraft.class_6626;
import net.minecraft.class_7138;
import net.minecraft.class_7151;

/**
 * A house built in one of three variants, picked deterministically from the chunk position.
 *
 * <p>Only generates when {@code structuresEnabled}, {@code horrorMode} and {@code horrorStructures}
 * are all set.
 */
public class AlmostNormalHouseStructure extends class_3195 {
    /**
     * The codec is built from the shared structure settings, and the matching entry in
     * AlphaStructures hands it to the game.
     */
    public static final Codec<AlmostNormalHouseStructure> CODEC =
            class_3195.method_42699(AlmostNormalHouseStructure::new);

    public AlmostNormalHouseStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public class_7151<?> method_41618() {
        return AlphaStructures.ALMOST_NORMAL_HOUSE.get();
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        AlphaBelowConfig cfg = AlphaBelowConfig.getInstance();
        // The flags are read again on every call rather than cached, so a config change shows only
        // in chunks whose structures are worked out after it.
        if (!cfg.structuresEnabled || !cfg.horrorMode || !cfg.horrorStructures) {
            return Optional.empty();
        }
        return class_3195.method_41612(context, class_2902.class_2903.field_13194,
                collector -> addPieces(collector, context));
    }

    private static void addPieces(class_6626 collector, class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();
        class_2794 generator = context.comp_562();
        class_7138 noiseConfig = context.comp_564();
        int surfaceY = generator.method_20402(centerX, centerZ,
                class_2902.class_2903.field_13194, context.comp_569(), noiseConfig);

        // Variant is seeded from the chunk position so it is stable for a given chunk.
        class_5819 rand = class_5819.method_43049(chunkPos.field_9181 * 7919L + chunkPos.field_9180 * 65537L + 882764531L);
        float r = rand.method_43057();
        int variant;
        // One float in [0, 1) picks the variant: below 0.12 gives variant 2 (12%), 0.12 up to 0.40
        // gives variant 1 (28%), and the rest give variant 0 (60%). For example, r = 0.3 gives
        // variant 1.
        if (r < 0.12f) {
            variant = 2;
        } else if (r < 0.40f) {
            variant = 1;
        } else {
            variant = 0;
        }

        int w = AlmostNormalHousePiece.widthForVariant(variant);
        int d = AlmostNormalHousePiece.depthForVariant(variant);
        // Place so the centre of the footprint lands on the structure position.
        int originX = centerX - w / 2;
        int originZ = centerZ - d / 2;
        class_2338 origin = new class_2338(originX, surfaceY, originZ);
        collector.method_35462(new AlmostNormalHousePiece(
                origin.method_10263(), origin.method_10264(), origin.method_10260(), variant));
    }
}
