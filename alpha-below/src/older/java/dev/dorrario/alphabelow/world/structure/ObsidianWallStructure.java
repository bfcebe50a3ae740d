/*
 * Chooses a random obsidian wall for a chunk when the structures config flag is on. It reads the
 * estimated surface height at the chunk centre, draws the wall's direction, length and height from
 * the context random, and adds one ObsidianWallPiece roughly centred on that point.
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

public class ObsidianWallStructure extends class_3195 {
    public static final Codec<ObsidianWallStructure> CODEC = method_42699(ObsidianWallStructure::new);

    public ObsidianWallStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public class_7151<?> method_41618() {
        return AlphaStructures.OBSIDIAN_WALL;
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        if (!AlphaBelowConfig.getInstance().structuresEnabled) return Optional.empty();
        return class_3195.method_41612(context, class_2902.class_2903.field_13194, collector -> addPieces(collector, context));
    }

    private static void addPieces(class_6626 collector, class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();
        class_2794 generator = context.comp_562();
        class_7138 noiseConfig = context.comp_564();
        int surfaceY = generator.method_20402(centerX, centerZ,
                class_2902.class_2903.field_13194, context.comp_569(), noiseConfig);

        // The draws happen in a fixed order: direction, then length, then height. Reordering them
        // changes which wall a given seed produces.
        boolean alongX = context.comp_566().method_43056();
        // method_43048(7) yields 0 to 6, so length is 12 to 18; height is likewise 5 to 8.
        int length = 12 + context.comp_566().method_43048(7);
        int height = 5 + context.comp_566().method_43048(4);

        // Centres the wall on the chosen axis: length 15 gives an offset of 7, so the wall spans
        // centre - 7 to centre + 7. Even lengths reach one block further on the negative side; for
        // example, 12 spans centre - 6 to centre + 5.
        int originX = centerX - (alongX ? length / 2 : 0);
        int originZ = centerZ - (alongX ? 0 : length / 2);
        class_2338 origin = new class_2338(originX, surfaceY, originZ);

        collector.method_35462(new ObsidianWallPiece(origin.method_10263(), origin.method_10264(), origin.method_10260(),
                length, height, alongX));
    }
}
