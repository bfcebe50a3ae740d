/*
 * Applies at most one world change near the point where a sighting ended, then may play a faint
 * rumble. NONE and TIER1 only roll the rumble. Higher tiers first roll against
 * TwoCharSpawnLogic.anomalyChance(tier). A second roll then picks a torch, a tree chop, a short
 * tunnel, a misplaced block, or, in the top band, a long tunnel or a torch. Every choice is drawn
 * from one class_5819 seeded from world.method_8510(). Above TIER1 the seed is XORed with the
 * player's UUID low bits, so the same value and player always give the same outcome.
 */
package dev.dorrario.alphabelow.twochar;

import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Places minor anomalies after a {@link TwoCharEntity} has finished fading.
 */
public final class TwoCharAnomalyPlacer {
	/**
	 * Holds only static helpers, so there are no instances.
	 */
	private TwoCharAnomalyPlacer() {
	}

	public static void afterSighting(class_3218 world, class_243 origin, float bodyYawDegrees,
			TwoCharSpawnLogic.DistanceTier tier, class_1657 player) {
		if (tier == TwoCharSpawnLogic.DistanceTier.NONE || tier == TwoCharSpawnLogic.DistanceTier.TIER1) {
			maybePlayRumble(world, origin, player, class_5819.method_43049(world.method_8510()));
			return;
		}
		// When player is null, 0 is XORed in, which leaves the seed as the world value alone.
		class_5819 random = class_5819.method_43049(world.method_8510() ^ (player != null ? player.method_5667().getLeastSignificantBits() : 0L));
		double p = TwoCharSpawnLogic.anomalyChance(tier);
		// Rolls above p place nothing, though the rumble may still play.
		if (random.method_43058() > p) {
			maybePlayRumble(world, origin, player, random);
			return;
		}
		float roll = random.method_43057();
		// Bands: [0, 0.30) torch, [0.30, 0.55) chop, [0.55, 0.75) short tunnel, but only from
		// TIER3 up by enum order, [0.75, 0.90) misplaced block, [0.90, 1) the last branch.
		// Example: a roll of 0.6 carves a 2 to 4 block tunnel at TIER3, while at TIER2 it skips
		// that band and places a misplaced block.
		if (roll < 0.30f) {
			placeTorch(world, origin, random);
		} else if (roll < 0.55f) {
			chopNearbyTree(world, origin, random);
		} else if (roll < 0.75f && tier.ordinal() >= TwoCharSpawnLogic.DistanceTier.TIER3.ordinal()) {
			carveNarrowTunnel(world, origin, bodyYawDegrees, random, 2, 4);
		} else if (roll < 0.90f) {
			placeMisplacedBlock(world, origin, random);
		} else {
			if (tier == TwoCharSpawnLogic.DistanceTier.TIER4) {
				carveNarrowTunnel(world, origin, bodyYawDegrees, random, 6, 12);
			} else {
				placeTorch(world, origin, random);
			}
		}
		maybePlayRumble(world, origin, player, random);
	}

	/**
	 * Without a player nothing plays. Otherwise a float roll of at most 0.15 plays the sound at
	 * volume 0.06 to 0.10 and pitch 0.65 to 0.75. These draws come from the same random stream as
	 * the anomaly choice, so reordering calls changes the results.
	 */
	private static void maybePlayRumble(class_3218 world, class_243 origin, class_1657 player, class_5819 random) {
		if (player == null) {
			return;
		}
		if (random.method_43057() > 0.15f) {
			return;
		}
		world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, AlphaBelowSounds.TWO_CHAR_RUMBLE, class_3419.field_15256,
				0.06f + random.method_43057() * 0.04f,
				0.65f + random.method_43057() * 0.10f);
	}

	private static void placeTorch(class_3218 world, class_243 origin, class_5819 random) {
		class_2338 center = class_2338.method_49638(origin);
		for (int i = 0; i < 24; i++) {
			// Offsets are x and z from -5 to 5 and y from -1 to 3. After 24 failed tries it gives
			// up and places nothing.
			class_2338 tryPos = center.method_10069(random.method_43048(11) - 5, random.method_43048(5) - 1, random.method_43048(11) - 5);
			if (tryTorchOnAdjacentSolid(world, tryPos)) {
				return;
			}
		}
	}

	/**
	 * The candidate must be air and the block below must pass method_26212. Flag 3 updates
	 * neighbors and sends the change to clients.
	 */
	private static boolean tryTorchOnAdjacentSolid(class_3218 world, class_2338 airCandidate) {
		if (!world.method_8320(airCandidate).method_26215()) {
			return false;
		}
		class_2680 below = world.method_8320(airCandidate.method_10074());
		if (below.method_26212(world, airCandidate.method_10074())) {
			world.method_8652(airCandidate, class_2246.field_10336.method_9564(), 3);
			return true;
		}
		return false;
	}

	/**
	 * Makes up to 40 tries at x and z from -10 to 10 and y from -2 to 6 around the origin. The
	 * first position holding field_10431 clears 1 or 2 positions offset by r (0, then 1) through
	 * method_10087, and only where that block is still present.
	 */
	private static void chopNearbyTree(class_3218 world, class_243 origin, class_5819 random) {
		class_2338 center = class_2338.method_49638(origin);
		class_2338.class_2339 candidate = new class_2338.class_2339();
		for (int i = 0; i < 40; i++) {
			candidate.method_10103(center.method_10263() + random.method_43048(21) - 10, center.method_10264() + random.method_43048(9) - 2,
					center.method_10260() + random.method_43048(21) - 10);
			if (world.method_8320(candidate).method_26204() == class_2246.field_10431) {
				int removed = 1 + random.method_43048(2);
				for (int r = 0; r < removed; r++) {
					class_2338 base = candidate.method_10087(r);
					if (world.method_8320(base).method_26204() == class_2246.field_10431) {
						world.method_8652(base, class_2246.field_10124.method_9564(), 3);
					}
				}
				return;
			}
		}
	}

	private static void carveNarrowTunnel(class_3218 world, class_243 origin, float yawDeg, class_5819 random, int minLen,
			int maxLen) {
		// Length falls in [minLen, maxLen], for example 2 to 4 for (2, 4) or 6 to 12 for (6, 12).
		// The max(1, ...) keeps the bound positive if the range is inverted.
		int len = minLen + random.method_43048(Math.max(1, maxLen - minLen + 1));
		double rad = yawDeg * (float) (Math.PI / 180.0);
		// The direction is (-sin yaw, cos yaw), the same form TwoCharEntity uses for walking. Each
		// step floors the offset, and step 0, the origin block, is never carved.
		double dx = -class_3532.method_15374((float) rad);
		double dz = class_3532.method_15362((float) rad);
		class_2338 start = class_2338.method_49638(origin);
		for (int step = 1; step <= len; step++) {
			int x = start.method_10263() + class_3532.method_15357(dx * step);
			int z = start.method_10260() + class_3532.method_15357(dz * step);
			for (int dy = 0; dy < 2; dy++) {
				class_2338 pos = new class_2338(x, start.method_10264() + dy, z);
				class_2680 state = world.method_8320(pos);
				// The tunnel is two blocks high from the origin's y. Only the five listed blocks
				// become air, and anything else stays.
				if (state.method_26204() == class_2246.field_10340 || state.method_26204() == class_2246.field_10566
						|| state.method_26204() == class_2246.field_10219
						|| state.method_26204() == class_2246.field_10102
						|| state.method_26204() == class_2246.field_9979) {
					world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
				}
			}
		}
	}

	/**
	 * Chooses one of two fill blocks by coin flip. Base is offset x and z from -4 to 4 and y from
	 * 0 to 2. The block above base is filled only when it is air.
	 */
	private static void placeMisplacedBlock(class_3218 world, class_243 origin, class_5819 random) {
		class_2248 fillBlock = random.method_43056() ? class_2246.field_10445 : class_2246.field_10566;
		class_2338 base = class_2338.method_49638(origin).method_10069(random.method_43048(9) - 4, random.method_43048(3), random.method_43048(9) - 4);
		class_2338 above = base.method_10084();
		if (world.method_8320(base).method_26212(world, base) && world.method_8320(above).method_26215()) {
			world.method_8652(above, fillBlock.method_9564(), 3);
		} else if (world.method_8320(above).method_26215()) {
			world.method_8652(above, fillBlock.method_9564(), 3);
		}
	}
}
