/*
 * Builds one house structure piece in three variants from local coordinates: a cobble floor,
 * cobble walls with a doorway and glass, a plank roof, a cleared interior and a door, then either
 * two stair blocks for the watcher or furnishings with a chest for the other two. The piece keeps
 * only its origin and variant; box, width and depth are recomputed from them, and method_14931
 * first fits the box to the ground, skipping the whole build when StructureGroundCheck returns
 * null. Every block goes through method_14917 with chunkBox, while the chest and lore steps check
 * chunkBox themselves. Non-watcher houses then pass through HouseDefect.
 */
package dev.dorrario.alphabelow.world.structure;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.alphasteve.lore.AlphaSteveLoreTraceManager;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_1923;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2510;
import net.minecraft.class_2555;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2756;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3865;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

public class AlmostNormalHousePiece extends class_3443 {
	/**
	 * Any int other than VARIANT_WATCHER gets the normal width, and any value other than 1 or 2
	 * builds as a normal house.
	 */
	public static final int VARIANT_NORMAL = 0;
	public static final int VARIANT_DISTURBED = 1;
	public static final int VARIANT_WATCHER = 2;

	public static final int NORMAL_WIDTH = 9;
	public static final int NORMAL_DEPTH = 7;
	public static final int WATCHER_WIDTH = 12;
	public static final int HEIGHT = 5;

	private static final class_2960 LOOT_NORMAL = AlphaBelowMod.id("chests/almost_normal_house");

	private final int originX;
	private final int originY;
	private final int originZ;
	private final int variant;
	private class_2338 chestPos;

	public AlmostNormalHousePiece(int originX, int originY, int originZ, int variant) {
		super(AlphaStructures.ALMOST_NORMAL_HOUSE_PIECE.get(), 0, initialBox(originX, originY, originZ, variant));
		method_14926(class_2350.field_11043);
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.variant = variant;
	}

	/**
	 * The box spans width by HEIGHT by depth from the origin, both ends inclusive: a normal house
	 * at origin (0,64,0) covers x 0..8, y 64..68, z 0..6, and a watcher house reaches x 11.
	 */
	private static class_3341 initialBox(int ox, int oy, int oz, int variant) {
		int w = widthForVariant(variant);
		int d = depthForVariant(variant);
		return new class_3341(ox, oy, oz, ox + w - 1, oy + HEIGHT - 1, oz + d - 1);
	}

	public static int widthForVariant(int variant) {
		return variant == VARIANT_WATCHER ? WATCHER_WIDTH : NORMAL_WIDTH;
	}

	/**
	 * Returns NORMAL_DEPTH for every variant, so all houses are 7 deep.
	 */
	public static int depthForVariant(int variant) {
		return NORMAL_DEPTH;
	}

	public AlmostNormalHousePiece(class_2487 nbt) {
		super(AlphaStructures.ALMOST_NORMAL_HOUSE_PIECE.get(), nbt);
		method_14926(class_2350.field_11043);
		originX = nbt.method_10550("OriginX");
		originY = nbt.method_10550("OriginY");
		originZ = nbt.method_10550("OriginZ");
		variant = nbt.method_10550("Variant");
		int w = widthForVariant(variant);
		int d = depthForVariant(variant);
		// Rebuilt from the stored origin and variant, matching initialBox, so a ground-fitted box
		// from an earlier method_14931 call is not carried over here.
		field_15315 = new class_3341(originX, originY, originZ, originX + w - 1, originY + HEIGHT - 1, originZ + d - 1);
	}

	public int getHouseWidth() {
		return widthForVariant(variant);
	}

	public int getHouseDepth() {
		return depthForVariant(variant);
	}

	public int getVariant() {
		return variant;
	}

	/**
	 * chestPos is not written to NBT, so for a piece read from NBT or not yet built this falls
	 * back to local (w-2, 1, d-2), the same spot the build records.
	 */
	public class_2338 getChestPos() {
		if (chestPos != null) {
			return chestPos;
		}
		int w = getHouseWidth();
		int d = getHouseDepth();
		return method_33781(w - 2, 1, d - 2);
	}

	public void setChestPos(class_2338 chestPos) {
		this.chestPos = chestPos == null ? null : chestPos.method_10062();
	}

	public class_2338 localToWorld(int lx, int ly, int lz) {
		return method_33781(lx, ly, lz);
	}

	/**
	 * Package-level hook that lets same-package code place a state at local coordinates through
	 * this piece's method_14917, limited by the given chunkBox.
	 */
	void defectReplace(class_5281 world, class_2680 state, int lx, int ly, int lz, class_3341 chunkBox) {
		method_14917(world, state, lx, ly, lz, chunkBox);
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 nbt) {
		nbt.method_10569("OriginX", originX);
		nbt.method_10569("OriginY", originY);
		nbt.method_10569("OriginZ", originZ);
		nbt.method_10569("Variant", variant);
	}

	@Override
	public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
			class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
		// The box is fitted before any placement, so every local coordinate below is measured from
		// the fitted box; null means no fit and nothing is placed.
		class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
		if (adjusted == null) {
			return;
		}
		field_15315 = adjusted;

		int w = getHouseWidth();
		int d = getHouseDepth();
		int roofY = HEIGHT - 1;

		class_2680 cobble = class_2246.field_10445.method_9564();
		class_2680 plank = class_2246.field_10161.method_9564();
		class_2680 glass = class_2246.field_10033.method_9564();
		class_2680 air = class_2246.field_10124.method_9564();

		// Floor
		for (int x = 0; x < w; x++) {
			for (int z = 0; z < d; z++) {
				// Disturbed floors turn an interior cell to air when random.method_43057() is
				// below 0.12, only for x 2..w-3 and z 2..d-3: for a 9 by 7 house that is 15 cells.
				if (variant == VARIANT_DISTURBED && random.method_43057() < 0.12F && x > 1 && x < w - 2 && z > 1 && z < d - 2) {
					method_14917(world, air, x, 0, z, chunkBox);
				} else {
					method_14917(world, cobble, x, 0, z, chunkBox);
				}
			}
		}

		// Walls
		for (int y = 1; y <= HEIGHT - 2; y++) {
			// Walls fill y 1..3 only on the outer ring; inner cells are skipped here and cleared
			// further down.
			for (int x = 0; x < w; x++) {
				for (int z = 0; z < d; z++) {
					boolean edgeX = x == 0 || x == w - 1;
					boolean edgeZ = z == 0 || z == d - 1;
					if (!edgeX && !edgeZ) {
						continue;
					}
					// The doorway is x 4 for width 9 and x 6 for width 12; this check comes first,
					// so the doorway wins over both the watcher glass and the window rule.
					int doorX = w / 2;
					if (z == 0 && x == doorX && (y == 1 || y == 2)) {
						if (variant == VARIANT_DISTURBED) {
							method_14917(world, air, x, y, z, chunkBox);
						} else {
							method_14917(world, air, x, y, z, chunkBox);
						}
					} else if (variant == VARIANT_WATCHER && z == 0 && x >= 1 && x <= w - 2 && y >= 1 && y <= 3) {
						if (x == doorX && (y == 1 || y == 2)) {
							method_14917(world, air, x, y, z, chunkBox);
						} else {
							method_14917(world, glass, x, y, z, chunkBox);
						}
					} else if (y == 2 && (z == d - 1 || z == 0) && (x == 2 || x == w - 3)) {
						method_14917(world, glass, x, y, z, chunkBox);
					} else {
						method_14917(world, cobble, x, y, z, chunkBox);
					}
				}
			}
		}

		// Roof
		for (int x = 0; x < w; x++) {
			for (int z = 0; z < d; z++) {
				method_14917(world, plank, x, roofY, z, chunkBox);
			}
		}

		// Clear interior
		for (int y = 1; y <= HEIGHT - 2; y++) {
			for (int x = 1; x < w - 1; x++) {
				for (int z = 1; z < d - 1; z++) {
					method_14917(world, air, x, y, z, chunkBox);
				}
			}
		}

		class_2350 front = class_2350.field_11035;
		class_2350 back = class_2350.field_11043;
		int doorX = w / 2;

		// Door (open when disturbed)
		class_2680 doorBottom = class_2246.field_10149.method_9564()
				.method_11657(class_2323.field_10938, front)
				.method_11657(class_2323.field_10946, class_2756.field_12607)
				.method_11657(class_2323.field_10945, variant == VARIANT_DISTURBED);
		class_2680 doorTop = class_2246.field_10149.method_9564()
				.method_11657(class_2323.field_10938, front)
				.method_11657(class_2323.field_10946, class_2756.field_12609)
				.method_11657(class_2323.field_10945, variant == VARIANT_DISTURBED);
		if (variant != VARIANT_WATCHER) {
			method_14917(world, doorBottom, doorX, 1, 0, chunkBox);
			method_14917(world, doorTop, doorX, 2, 0, chunkBox);
		} else {
			// The watcher door halves get field_10945 set to true whatever value the shared door
			// states were built with.
			method_14917(world, doorBottom.method_11657(class_2323.field_10945, true), doorX, 1, 0, chunkBox);
			method_14917(world, doorTop.method_11657(class_2323.field_10945, true), doorX, 2, 0, chunkBox);
		}

		if (variant == VARIANT_WATCHER) {
			// Stair blocks inside the house
			method_14917(world, class_2246.field_10563.method_9564().method_11657(class_2510.field_11571, class_2350.field_11043), w / 2, 1, d - 3, chunkBox);
			method_14917(world, class_2246.field_10596.method_9564().method_11657(class_2510.field_11571, class_2350.field_11043), w / 2 - 1, 1, d - 3, chunkBox);
		} else {
			// Furnishings
			method_14917(world, class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, front), 1, 1, d - 2, chunkBox);
			method_14917(world, class_2246.field_9980.method_9564(), 2, 1, d - 2, chunkBox);
			method_14917(world, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, front), w - 2, 1, d - 2, chunkBox);
			// Recorded even when the chest lies outside chunkBox, so getChestPos returns the built
			// spot afterwards; for a 9 by 7 house that is local (7,1,5).
			chestPos = method_33781(w - 2, 1, d - 2);
			// The chest's block entity is touched only when chestPos is inside chunkBox, so only
			// the pass covering that position binds or clears the loot.
			if (chunkBox.method_14662(chestPos)) {
				class_2586 be = world.method_8321(chestPos);
				if (be instanceof class_2621 lootable) {
					if (variant == VARIANT_DISTURBED) {
						lootable.method_5448();
					} else {
						lootable.method_11285(LOOT_NORMAL, random.method_43055());
					}
				}
			}
			method_14917(world, class_2246.field_10069.method_9564().method_11657(class_2244.field_11177, class_2350.field_11034).method_11657(class_2244.field_9967, class_2742.field_12557), w - 4, 1, d - 3, chunkBox);
			method_14917(world, class_2246.field_10069.method_9564().method_11657(class_2244.field_11177, class_2350.field_11034).method_11657(class_2244.field_9967, class_2742.field_12560), w - 3, 1, d - 3, chunkBox);
			if (variant != VARIANT_DISTURBED) {
				method_14917(world, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, front), 3, 2, 1, chunkBox);
				method_14917(world, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, back), w / 2, 2, d - 2, chunkBox);
			} else {
				method_14917(world, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, back), w / 2, 2, d - 2, chunkBox);
				// Disturbed houses set air at local (1,2,d-1), a block of the back wall, leaving a
				// gap there.
				method_14917(world, air, 1, 2, d - 1, chunkBox);
			}
		}

		// Defects
		if (variant != VARIANT_WATCHER) {
			AlphaBelowConfig cfg = AlphaBelowConfig.getInstance();
			// Bounds are clamped: configured -2 and 5 give 0..5, while 4 and 1 give 4..4 because
			// the max is raised to the min.
			int minD = Math.max(0, cfg.anhMinDefects);
			int maxD = Math.max(minD, cfg.anhMaxDefects);
			HouseDefect.applyDefects(this, world, chunkBox, random, minD, maxD);
		}

		tryPlaceLoreTrace(world, random, chunkBox, w, d);
	}

	private void tryPlaceLoreTrace(class_5281 world, class_5819 random, class_3341 chunkBox, int w, int d) {
		// Only a pass whose chunkBox holds the centre (w/2, 1, d/2) tries a trace; passes that
		// miss the centre return early.
		class_2338 center = method_33781(w / 2, 1, d / 2);
		if (!chunkBox.method_14662(center)) {
			return;
		}
		class_2338[] candidates;
		// Watcher candidates are three cells at z d-2 around the centre, x 5..7 for width 12;
		// other variants use (w/2,1,1), (3,1,d-3) and (w-3,1,d-3).
		if (variant == VARIANT_WATCHER) {
			candidates = new class_2338[]{
					method_33781(w / 2, 1, d - 2),
					method_33781(w / 2 - 1, 1, d - 2),
					method_33781(w / 2 + 1, 1, d - 2)
			};
		} else {
			candidates = new class_2338[]{
					method_33781(w / 2, 1, 1),
					method_33781(3, 1, d - 3),
					method_33781(w - 3, 1, d - 3)
			};
		}
		// Candidates outside chunkBox are dropped; if none remain, no trace is placed.
		candidates = java.util.Arrays.stream(candidates).filter(chunkBox::method_14662).toArray(class_2338[]::new);
		if (candidates.length == 0) {
			return;
		}
		AlphaSteveLoreTraceManager.placeHouseTrace(world, random, candidates);
	}
}
