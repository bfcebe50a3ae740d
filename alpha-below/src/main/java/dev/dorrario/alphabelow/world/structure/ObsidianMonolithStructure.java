/*
 * Decides whether a chunk gets an obsidian monolith and, if so, queues one ObsidianMonolithPiece.
 * method_38676 returns empty when structuresEnabled is off; otherwise it hands method_41612 the
 * same heightmap type used for sampling and a callback, and addPieces samples the surface at the
 * chunk centre and draws a random height.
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

/**
 * Places one obsidian monolith on the surface at a chunk's centre.
 */
public class ObsidianMonolithStructure extends class_3195 {
	public static final Codec<ObsidianMonolithStructure> CODEC = class_3195.method_42699(ObsidianMonolithStructure::new);

	public ObsidianMonolithStructure(class_3195.class_7302 config) {
		super(config);
	}

	@Override
	public class_7151<?> method_41618() {
		return AlphaStructures.OBSIDIAN_MONOLITH.get();
	}

	@Override
	protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
		// Only the global structure flag gates this structure; no per-feature flag is checked.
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
		// Gives a height of 10..18 blocks.
		int height = 10 + context.comp_566().method_43048(9);
		// The column stands directly on the surface height sampled at the centre point.
		class_2338 origin = new class_2338(centerX, surfaceY, centerZ);
		// The piece's box is one block wide and height blocks tall: height 10 on a surface of 64
		// covers y 64..73, until placement moves the box onto the ground.
		collector.method_35462(new ObsidianMonolithPiece(origin.method_10263(), origin.method_10264(), origin.method_10260(), height));
	}
}
