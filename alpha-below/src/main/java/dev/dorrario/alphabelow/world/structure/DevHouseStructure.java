/*
 * Decides where a dev house goes. When the structuresEnabled config flag is on, it samples the
 * surface height at the chunk's center with the generator and adds one DevHousePiece roughly
 * centered on that point; otherwise it returns an empty result.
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

public class DevHouseStructure extends class_3195 {
    public static final Codec<DevHouseStructure> CODEC = method_42699(DevHouseStructure::new);

    public DevHouseStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public class_7151<?> method_41618() {
        return AlphaStructures.DEV_HOUSE.get();
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        if (!AlphaBelowConfig.getInstance().structuresEnabled) {
            return Optional.empty();
        }
        // The same heightmap type passed here is the one used for surfaceY in addPieces.
        return class_3195.method_41612(context, class_2902.class_2903.field_13194, collector -> addPieces(collector, context));
    }

    private static void addPieces(class_6626 collector, class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();
        class_2794 generator = context.comp_562();
        class_7138 noiseConfig = context.comp_564();
        int surfaceY = generator.method_20402(centerX, centerZ, class_2902.class_2903.field_13194, context.comp_569(), noiseConfig);
        // Subtracting WIDTH / 2 = 3 and DEPTH / 2 = 2 centers the 7×5 footprint: it covers centerX
        // - 3 to centerX + 3 and centerZ - 2 to centerZ + 2.
        int originX = centerX - DevHousePiece.WIDTH / 2;
        int originZ = centerZ - DevHousePiece.DEPTH / 2;
        class_2338 origin = new class_2338(originX, surfaceY, originZ);
        collector.method_35462(new DevHousePiece(origin.method_10263(), origin.method_10264(), origin.method_10260()));
    }
}
