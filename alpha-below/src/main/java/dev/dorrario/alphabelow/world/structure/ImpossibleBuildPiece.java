/*
 * Builds one small block shape on the ground, chosen by a variant number: an L, a T, a hollow box
 * with a solid floor, or a four-step stair. The first constructor takes an origin and variant. The
 * nbt constructor restores them from the keys method_14943 writes and rebuilds the same box. At
 * placement, method_14931 hands the box to StructureGroundCheck.adjustToGround and keeps the
 * result in field_15315. It then draws the selected shape with method_14917 at small piece
 * offsets, passing chunkBox each time.
 */
package dev.dorrario.alphabelow.world.structure;

import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

public class ImpossibleBuildPiece extends class_3443 {
	/**
	 * These extents are added to the origin to give the far corner of the box. The shapes below
	 * reach at most offset 4 on x and z and offset 3 on y, so they fit inside it.
	 */
	private static final int MAX_X = 6;
	private static final int MAX_Y = 4;
	private static final int MAX_Z = 6;

	private final int originX;
	private final int originY;
	private final int originZ;
	private final int variant;

	public ImpossibleBuildPiece(int originX, int originY, int originZ, int variant) {
		super(AlphaStructures.IMPOSSIBLE_BUILD_PIECE.get(), 0, new class_3341(originX, originY, originZ,
			originX + MAX_X, originY + MAX_Y, originZ + MAX_Z));
		this.method_14926(class_2350.field_11043);
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.variant = variant;
	}

	public ImpossibleBuildPiece(class_2487 nbt) {
		super(AlphaStructures.IMPOSSIBLE_BUILD_PIECE.get(), nbt);
		this.method_14926(class_2350.field_11043);
		this.originX = nbt.method_10550("OriginX");
		this.originY = nbt.method_10550("OriginY");
		this.originZ = nbt.method_10550("OriginZ");
		this.variant = nbt.method_10550("Variant");
		// The box is recomputed from the stored origin with the same formula as the other
		// constructor, so both paths start from the same box.
		this.field_15315 = new class_3341(originX, originY, originZ, originX + MAX_X, originY + MAX_Y, originZ + MAX_Z);
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 nbt) {
		nbt.method_10569("OriginX", originX);
		nbt.method_10569("OriginY", originY);
		nbt.method_10569("OriginZ", originZ);
		nbt.method_10569("Variant", variant);
	}

	@Override
	public void method_14931(class_5281 world, class_5138 structureAccessor,
	                          class_2794 chunkGenerator, class_5819 random,
	                          class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
		// A null result from adjustToGround makes the piece place nothing. Otherwise the adjusted
		// box replaces field_15315 before any block is set.
		class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
		if (adjusted == null) {
			return;
		}
		field_15315 = adjusted;
		class_2680 cobble = class_2246.field_10445.method_9564();
		class_2680 stone = class_2246.field_10340.method_9564();
		class_2680 mysteriousStone = AlphaBelowBlocks.MYSTERIOUS_STONE.get().method_9564();

		// Modulo 4 maps any stored variant onto four branches, so variant 2 gives the hollow cube
		// and 3 falls through to placeSteps. A negative variant gives a negative remainder, which
		// also reaches placeSteps.
		int mode = this.variant % 4;
		if (mode == 0) {
			placeL(world, chunkBox, cobble, mysteriousStone);
			return;
		}
		if (mode == 1) {
			placeT(world, chunkBox, stone, cobble);
			return;
		}
		if (mode == 2) {
			placeHollowCube(world, chunkBox, mysteriousStone, cobble);
			return;
		}
		placeSteps(world, chunkBox, cobble, stone);
	}

	private void placeL(class_5281 world, class_3341 chunkBox, class_2680 armState, class_2680 postState) {
		// This builds a two-high arm along x from offset 0 to 3, then a two-high arm along z. Both
		// include the corner column at x 0, z 0, which the second loop sets again with postState.
		for (int x = 0; x <= 3; x++) {
			method_14917(world, armState, x, 0, 0, chunkBox);
			method_14917(world, armState, x, 1, 0, chunkBox);
		}
		for (int z = 0; z <= 3; z++) {
			method_14917(world, postState, 0, 0, z, chunkBox);
			method_14917(world, postState, 0, 1, z, chunkBox);
		}
	}

	private void placeT(class_5281 world, class_3341 chunkBox, class_2680 barState, class_2680 stemState) {
		// The bar is a single row at height 2 across x 0..4 on the z 2 line. The stem is a
		// two-high run along x 2 covering z 0..4, so the bar block at (2, 2, 2) sits on the stem
		// top at (2, 1, 2).
		for (int x = 0; x <= 4; x++) {
			method_14917(world, barState, x, 2, 2, chunkBox);
		}
		for (int z = 0; z <= 4; z++) {
			method_14917(world, stemState, 2, 0, z, chunkBox);
			method_14917(world, stemState, 2, 1, z, chunkBox);
		}
	}

	private void placeHollowCube(class_5281 world, class_3341 chunkBox, class_2680 shell, class_2680 floor) {
		// With size 3, the floor fills all nine cells at y 0. Layers y 1 and 2 set only the eight
		// ring cells, which leaves the middle column (1, y, 1) open above the floor.
		int size = 3;
		for (int x = 0; x < size; x++) {
			for (int z = 0; z < size; z++) {
				method_14917(world, floor, x, 0, z, chunkBox);
			}
		}
		for (int y = 1; y <= 2; y++) {
			for (int x = 0; x < size; x++) {
				for (int z = 0; z < size; z++) {
					boolean edge = x == 0 || z == 0 || x == size - 1 || z == size - 1;
					if (edge) {
						method_14917(world, shell, x, y, z, chunkBox);
					}
				}
			}
		}
	}

	private void placeSteps(class_5281 world, class_3341 chunkBox, class_2680 stepState, class_2680 railState) {
		// Each step i rises one block and moves one along x, so the stair climbs from (0, 0, 0) to
		// (3, 3, 0). railState runs beside it on z 1 at the same heights.
		for (int i = 0; i < 4; i++) {
			method_14917(world, stepState, i, i, 0, chunkBox);
			method_14917(world, railState, i, i, 1, chunkBox);
		}
	}
}
