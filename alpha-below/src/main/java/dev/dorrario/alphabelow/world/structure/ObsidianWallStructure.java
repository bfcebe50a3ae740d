/*
 * Chooses where an ObsidianWallPiece goes and how big it is, provided structuresEnabled is on.
 * method_38676 gives class_3195.method_41612 a callback that reads the surface height at the chunk
 * centre. The callback then takes a direction, a length and a height from context.comp_566(), and
 * adds one wall centred on that point along the chosen axis.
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
	public static final Codec<ObsidianWallStructure> CODEC = class_3195.method_42699(ObsidianWallStructure::new);

	public ObsidianWallStructure(class_3195.class_7302 config) {
		super(config);
	}

	@Override
	public class_7151<?> method_41618() {
		return AlphaStructures.OBSIDIAN_WALL.get();
	}

	@Override
	protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
		// When the config flag is off, this returns an empty Optional, so no wall is placed for
		// this chunk.
		if (!AlphaBelowConfig.getInstance().structuresEnabled) {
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
		// Direction, length and height are taken from context.comp_566() in this order, so
		// reordering these lines changes which value feeds which property.
		boolean alongX = context.comp_566().method_43056();
		int length = 12 + context.comp_566().method_43048(7);
		int height = 5 + context.comp_566().method_43048(4);
		// Half the length is taken off the chosen axis so the wall straddles the centre. For
		// example, length 13 along x with centerX 40 gives originX 34, and the wall runs 34..46.
		int originX = centerX - (alongX ? length / 2 : 0);
		int originZ = centerZ - (alongX ? 0 : length / 2);
		// This block position only carries the origin coordinates into the piece constructor.
		class_2338 origin = new class_2338(originX, surfaceY, originZ);
		collector.method_35462(new ObsidianWallPiece(origin.method_10263(), origin.method_10264(), origin.method_10260(), length, height, alongX));
	}
}
