/*
 * Positions the title structure above the terrain, provided structuresEnabled is on. method_38676
 * reads the surface height at the chunk centre, derives baseY, and returns a position together
 * with a callback. The callback adds two LceTitlePiece objects that share originX and baseY: half
 * 2 at originZ, and half 1 shifted Z_OFFSET_HALF_1 further along z.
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

public class LceTitleStructure extends class_3195 {
	public static final Codec<LceTitleStructure> CODEC = class_3195.method_42699(LceTitleStructure::new);

	public LceTitleStructure(class_3195.class_7302 config) {
		super(config);
	}

	@Override
	public class_7151<?> method_41618() {
		return AlphaStructures.LCE_TITLE.get();
	}

	@Override
	protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
		if (!AlphaBelowConfig.getInstance().structuresEnabled) {
			return Optional.empty();
		}

		class_1923 chunkPos = context.comp_568();
		int centerX = chunkPos.method_33940();
		int centerZ = chunkPos.method_33942();
		class_2794 generator = context.comp_562();
		class_7138 noiseConfig = context.comp_564();
		int surfaceY = generator.method_20402(centerX, centerZ, class_2902.class_2903.field_13194, context.comp_569(), noiseConfig);
		// The top limit is the bottom plus the world height, and subtracting HEIGHT leaves room
		// for the whole piece. For example, bottom -64 and height 384 give 320, so maxBaseY is
		// 307.
		int heightLimit = context.comp_569().method_31607() + context.comp_569().method_31605();
		int maxBaseY = heightLimit - LceTitlePiece.HEIGHT;
		// The lower clamp is applied before the upper clamp. For example, with maxBaseY 307, a
		// surface at 300 gives at least 320 before clamping, so baseY becomes 307 and the title
		// sits less than 20 blocks above that ground.
		int bottomY = context.comp_569().method_31607();
		// Floats 20 to 50 blocks above the surface, clamped so the whole title stays inside the world height.
		int baseY = Math.min(Math.max(surfaceY + 20 + context.comp_566().method_43048(31), bottomY), maxBaseY);
		// This centres WIDTH on x; for example, centerX 24 gives originX 20, covering 20..27.
		// Stepping back Z_OFFSET_HALF_1 on z makes the half 1 piece, added at originZ +
		// Z_OFFSET_HALF_1, begin at the centre z.
		int originX = centerX - (LceTitlePiece.WIDTH / 2);
		int originZ = centerZ - LceTitlePiece.Z_OFFSET_HALF_1;
		class_2338 pos = new class_2338(originX, baseY, originZ);
		// The Optional is built directly from pos, rather than through class_3195.method_41612 as
		// the other structures in this package do.
		return Optional.of(new class_3195.class_7150(pos, collector -> addPieces(collector, originX, baseY, originZ)));
	}

	private static void addPieces(class_6626 collector, int originX, int originY, int originZ) {
		// Half 2 is added first at originZ; half 1 follows at originZ + Z_OFFSET_HALF_1 with the
		// same x and y.
		collector.method_35462(new LceTitlePiece(originX, originY, originZ, LceTitlePiece.HALF_2));
		collector.method_35462(new LceTitlePiece(originX, originY, originZ + LceTitlePiece.Z_OFFSET_HALF_1, LceTitlePiece.HALF_1));
	}
}
