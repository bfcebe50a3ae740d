/*
 * Builds a straight obsidian wall one block thick, length blocks long and height tall, running
 * along x or along z as alongX says. createBoundingBox gives the box formula shared by both
 * constructors. method_14943 saves every field, with alongX stored as a boolean, under the keys
 * the nbt constructor reads. At placement, the box goes through
 * StructureGroundCheck.adjustToGround, and null skips the wall. Otherwise the result replaces
 * field_15315 and the wall is filled with method_14917 at piece offsets.
 */
package dev.dorrario.alphabelow.world.structure;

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

public class ObsidianWallPiece extends class_3443 {
	private final int originX;
	private final int originY;
	private final int originZ;
	private final int length;
	private final int height;
	/**
	 * When true, the wall runs along x with z fixed; when false, it runs along z with x fixed.
	 */
	private final boolean alongX;

	public ObsidianWallPiece(int originX, int originY, int originZ, int length, int height, boolean alongX) {
		super(AlphaStructures.OBSIDIAN_WALL_PIECE.get(), 0, createBoundingBox(originX, originY, originZ, length, height, alongX));
		this.method_14926(class_2350.field_11043);
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.length = length;
		this.height = height;
		this.alongX = alongX;
	}

	public ObsidianWallPiece(class_2487 nbt) {
		super(AlphaStructures.OBSIDIAN_WALL_PIECE.get(), nbt);
		this.method_14926(class_2350.field_11043);
		this.originX = nbt.method_10550("OriginX");
		this.originY = nbt.method_10550("OriginY");
		this.originZ = nbt.method_10550("OriginZ");
		this.length = nbt.method_10550("Length");
		this.height = nbt.method_10550("Height");
		this.alongX = nbt.method_10577("AlongX");
		this.field_15315 = createBoundingBox(originX, originY, originZ, length, height, alongX);
	}

	private static class_3341 createBoundingBox(int originX, int originY, int originZ, int length, int height, boolean alongX) {
		// Only the axis named by alongX grows by length - 1. For example, length 12 along x from x
		// 100 ends at x 111, while z stays at originZ on both corners.
		int maxX = originX + (alongX ? length - 1 : 0);
		int maxZ = originZ + (alongX ? 0 : length - 1);
		return new class_3341(originX, originY, originZ, maxX, originY + height - 1, maxZ);
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 nbt) {
		nbt.method_10569("OriginX", originX);
		nbt.method_10569("OriginY", originY);
		nbt.method_10569("OriginZ", originZ);
		nbt.method_10569("Length", length);
		nbt.method_10569("Height", height);
		nbt.method_10556("AlongX", alongX);
	}

	@Override
	public void method_14931(class_5281 world, class_5138 structureAccessor,
	                          class_2794 chunkGenerator, class_5819 random,
	                          class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
		class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
		if (adjusted == null) {
			return;
		}
		field_15315 = adjusted;
		class_2680 obsidian = class_2246.field_10540.method_9564();
		// This fills height rows of length blocks each. i becomes the x offset or the z offset
		// while the other stays 0, matching the one-thick box.
		for (int y = 0; y < height; y++) {
			for (int i = 0; i < length; i++) {
				int x = alongX ? i : 0;
				int z = alongX ? 0 : i;
				method_14917(world, obsidian, x, y, z, chunkBox);
			}
		}
	}
}
