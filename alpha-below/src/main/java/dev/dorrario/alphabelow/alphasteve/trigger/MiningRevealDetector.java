/*
 * Turns a block break into a possible mining reveal. Only the eight block types listed in
 * isInterestingStone qualify. A qualifying break records the world time in the player's data and
 * yields a candidate built from the position, the player's facing and the region key. Any other
 * break returns empty and leaves the data untouched.
 */
package dev.dorrario.alphabelow.alphasteve.trigger;

import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;

import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class MiningRevealDetector {
	private MiningRevealDetector() {
	}

	public static Optional<MiningRevealCandidate> onBreak(
		class_3218 world,
		class_3222 player,
		class_2338 pos,
		class_2680 oldState,
		AlphaStevePlayerData data
	) {
		// The early return comes before recording, so only these blocks update the player's
		// stone-break record.
		if (!isInterestingStone(oldState.method_26204())) {
			return Optional.empty();
		}

		data.recordStoneBreak(world.method_8510());
		class_2350 direction = player.method_5735();
		long regionKey = AlphaSteveTerrainUtil.regionKey(pos);
		return Optional.of(new MiningRevealCandidate(pos.method_10062(), direction, regionKey));
	}

	/**
	 * Compares blocks by identity against a fixed list of eight; supporting another block means
	 * adding a clause here.
	 */
	private static boolean isInterestingStone(class_2248 block) {
		return block == class_2246.field_10340
			|| block == class_2246.field_10445
			|| block == class_2246.field_28888
			|| block == class_2246.field_29031
			|| block == class_2246.field_10255
			|| block == class_2246.field_10115
			|| block == class_2246.field_10508
			|| block == class_2246.field_10474;
	}
}
