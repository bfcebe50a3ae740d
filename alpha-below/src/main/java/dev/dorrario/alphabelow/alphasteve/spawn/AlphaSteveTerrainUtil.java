package dev.dorrario.alphabelow.alphasteve.spawn;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;

/**
 * Shared spatial helpers for terrain validation, cover, and pillar plans.
 */
public final class AlphaSteveTerrainUtil {
	/**
	 * Static helpers only; never instantiated.
	 */
	private AlphaSteveTerrainUtil() {
	}

	/**
	 * Passes when the ray from the player's eye meets nothing (field_1333), or its hit point lies
	 * within 1.5 of the target by method_1025, so a block right at the target still counts as
	 * seen.
	 */
	public static boolean hasLineOfSight(class_3218 world, class_3222 player, class_1297 entity) {
		class_243 eye = player.method_33571();
		class_243 target = entity.method_33571();
		class_239 hit = world.method_17742(new class_3959(eye, target, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
		return hit.method_17783() == class_239.class_240.field_1333 || hit.method_17784().method_1025(target) <= 1.5D;
	}

	/**
	 * The limit is compared as a cosine. For example, 30 degrees gives about 0.866, so a smaller
	 * angle needs a closer match to the look vector.
	 */
	public static boolean isPlayerLookingAlmostDirectlyAt(class_3222 player, class_2338 pos, double maxAngleDegrees) {
		class_243 look = player.method_5828(1.0F).method_1029();
		class_243 toPos = class_243.method_24953(pos).method_1020(player.method_33571()).method_1029();
		return look.method_1026(toPos) >= Math.cos(Math.toRadians(maxAngleDegrees));
	}

	/**
	 * Uses the same cosine comparison as isPlayerLookingAlmostDirectlyAt, but aims at the mob's
	 * method_33571 point rather than a block position.
	 */
	public static boolean isPlayerLookingAtEntity(class_3222 player, AlphaSteveEntity steve, double maxAngleDegrees) {
		class_243 look = player.method_5828(1.0F).method_1029();
		class_243 toMob = steve.method_33571().method_1020(player.method_33571()).method_1029();
		return look.method_1026(toMob) >= Math.cos(Math.toRadians(maxAngleDegrees));
	}

	/** Region key built from the 16-block cell containing the position. */
	public static long regionKey(class_2338 pos) {
		// An arithmetic shift floors toward negative infinity. Coordinates 0..15 fall in cell 0
		// and -16..-1 in cell -1, so negative coordinates never share a cell with 0.
		return class_2338.method_10064(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
	}

	/**
	 * Small dark pocket / dead-end cave check used before committing to an in-cave
	 * beat.
	 * Rejects entrances with open sides, passages longer than three blocks, and
	 * bright or fluid-filled pockets.
	 */
	public static boolean isTightPocket(class_3218 world, class_2338 feetPos, class_2350 facing) {
		// The block under the feet must pass method_26212, or the check fails at once.
		if (!world.method_8320(feetPos.method_10074()).method_26212(world, feetPos.method_10074())) {
			return false;
		}

		int clearSteps = 0;
		class_2350 left = facing.method_10160();
		class_2350 right = facing.method_10170();

		class_2338 current = feetPos;
		// Walks up to four steps along facing and stops at the first step whose feet or head block
		// fails method_26215. clearSteps ends up as the count of clear steps.
		for (int i = 0; i < 4; i++) {
			class_2338 head = current.method_10084();
			if (!world.method_8320(current).method_26215()
					|| !world.method_8320(head).method_26215()) {
				break;
			}

			int openSides = 0;
			if (isOpen(world, current.method_10093(left)) || isOpen(world, head.method_10093(left))) {
				openSides++;
			}
			if (isOpen(world, current.method_10093(right)) || isOpen(world, head.method_10093(right))) {
				openSides++;
			}

			// Open sides only reject the entrance step. Deeper steps may be open to the side.
			if (openSides > 0 && i == 0) {
				return false;
			}

			clearSteps++;
			current = current.method_10093(facing);
		}

		// Needs 1 to 3 clear steps. A blocked first step gives 0 and fails, and four clear steps
		// count as too long. Fluid and light are tested only around feetPos.
		return clearSteps > 0 && clearSteps <= 3 && !hasFluidOrBrightLight(world, feetPos);
	}

	private static boolean isOpen(class_3218 world, class_2338 pos) {
		return world.method_8320(pos).method_26215();
	}

	/**
	 * Scans the 3x3x3 cube around center, 27 positions. A single position with fluid or a
	 * method_22339 value of 8 or more makes it true.
	 */
	public static boolean hasFluidOrBrightLight(class_3218 world, class_2338 center) {
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-1, -1, -1), center.method_10069(1, 1, 1))) {
			class_2680 state = world.method_8320(pos);
			if (!state.method_26227().method_15769() || world.method_22339(pos) > 7) {
				return true;
			}
		}
		return false;
	}

	public static Optional<class_2338> findRetreatPos(class_3218 world, class_2338 origin, class_3222 player, int radius) {
		return findRetreatPos(world, origin, player, radius, null);
	}

	/**
	 * Picks a retreat spot around {@code origin}, preferring spots far from the
	 * player and out of the player's sight. When a mob is given, the top-scored
	 * candidates are checked against its navigation first.
	 */
	public static Optional<class_2338> findRetreatPos(class_3218 world, class_2338 origin, class_3222 player, int radius, class_1308 mob) {
		// The scan is never smaller than 14. With radius 14 the box is 29 x 29 x 7, which is 5887
		// positions.
		int scanRadius = Math.max(radius, 14);
		List<ScoredPos> candidates = new ArrayList<>();

		for (class_2338 candidate : class_2338.method_10097(origin.method_10069(-scanRadius, -3, -scanRadius), origin.method_10069(scanRadius, 3, scanRadius))) {
			if (!isStandingSpace(world, candidate)) {
				continue;
			}
			double playerDistSq = candidate.method_10262(player.method_24515());
			if (playerDistSq < 20.0D) {
				continue;
			}
			// The base score is the method_10262 value to the player, so farther spots rank
			// higher. A spot hidden from the player's eye gets 48 more.
			double score = playerDistSq;
			if (!hasLineOfSight(world, player, class_243.method_24953(candidate).method_1031(0.0D, 0.9D, 0.0D))) {
				score += 48.0D;
			}
			// Favor candidates farther from the origin horizontally.
			double horiz = Math.abs(candidate.method_10263() - origin.method_10263()) + Math.abs(candidate.method_10260() - origin.method_10260());
			// Manhattan distance times 0.35. For example, 10 blocks east and 4 north give 14 *
			// 0.35 = 4.9.
			score += horiz * 0.35D;
			candidates.add(new ScoredPos(candidate.method_10062(), score));
		}

		// Highest score first, so index 0 is the best candidate.
		candidates.sort(Comparator.comparingDouble(ScoredPos::score).reversed());
		if (candidates.isEmpty()) {
			return Optional.empty();
		}

		// Without a mob in this same world, pathing is skipped and the top score wins.
		if (mob == null || mob.method_37908() != world) {
			return Optional.of(candidates.get(0).pos());
		}

		// At most 12 candidates are path-tested, in score order. A null path is skipped, and the
		// first path whose method_38 value exceeds 0.4 is taken.
		int tried = Math.min(12, candidates.size());
		for (int i = 0; i < tried; i++) {
			class_2338 target = candidates.get(i).pos();
			class_11 path = mob.method_5942().method_6348(target, 48);
			if (path == null) {
				continue;
			}
			if (path.method_38() > 0.4D) {
				return Optional.of(target);
			}
		}

		// Fall back to the best-scored candidate.
		return Optional.of(candidates.get(0).pos());
	}

	private record ScoredPos(class_2338 pos, double score) {
	}

	/**
	 * Returns the first hidden standing spot in iteration order, not the nearest or the best one.
	 * The vertical range is only one block up or down.
	 */
	public static Optional<class_2338> findCoverPos(class_3218 world, class_2338 origin, class_3222 player, int radius) {
		for (class_2338 candidate : class_2338.method_10097(origin.method_10069(-radius, -1, -radius), origin.method_10069(radius, 1, radius))) {
			if (!isStandingSpace(world, candidate)) {
				continue;
			}
			if (!hasLineOfSight(world, player, class_243.method_24953(candidate).method_1031(0.0D, 0.9D, 0.0D))) {
				return Optional.of(candidate.method_10062());
			}
		}
		return Optional.empty();
	}

	public static Optional<PillarPlan> findPillarPlan(class_3218 world, class_2338 origin) {
		int airAbove = 0;
		// Counts consecutive air blocks above origin, up to 5, and stops at the first non-air
		// block.
		for (int i = 1; i <= 5; i++) {
			if (world.method_8320(origin.method_10086(i)).method_26215()) {
				airAbove++;
			} else {
				break;
			}
		}

		if (airAbove < 2) {
			return Optional.empty();
		}

		// Requires at least two solid horizontal neighbors around the base.
		int solidNeighbors = 0;
		for (class_2350 direction : class_2350.class_2353.field_11062) {
			if (world.method_8320(origin.method_10093(direction)).method_26212(world, origin.method_10093(direction))) {
				solidNeighbors++;
			}
		}

		if (solidNeighbors < 2) {
			return Optional.empty();
		}

		// airAbove is at most 5 here. For example, 5 gives 4 and 3 gives 3.
		int maxBlocks = Math.min(4, airAbove);
		return Optional.of(new PillarPlan(origin.method_10062(), maxBlocks));
	}

	/**
	 * Needs a method_26212 block below and method_26215 at both the feet and the head, which gives
	 * room two blocks tall.
	 */
	public static boolean isStandingSpace(class_3218 world, class_2338 feetPos) {
		class_2338 headPos = feetPos.method_10084();
		return world.method_8320(feetPos.method_10074()).method_26212(world, feetPos.method_10074())
				&& world.method_8320(feetPos).method_26215()
				&& world.method_8320(headPos).method_26215();
	}

	/**
	 * Same test as the entity overload, against a point. Callers aim 0.9 above a block's
	 * method_24953 point.
	 */
	public static boolean hasLineOfSight(class_3218 world, class_3222 player, class_243 target) {
		class_243 eye = player.method_33571();
		class_239 hit = world.method_17742(new class_3959(eye, target, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
		return hit.method_17783() == class_239.class_240.field_1333 || hit.method_17784().method_1025(target) <= 1.5D;
	}

	/**
	 * Stone-like blocks accepted as breakable in the first step of a
	 * mining-reveal pocket.
	 */
	public static boolean isMiningRevealMineableStone(class_2680 state) {
		return state.method_27852(class_2246.field_10340)
				|| state.method_27852(class_2246.field_10445)
				|| state.method_27852(class_2246.field_28888)
				|| state.method_27852(class_2246.field_29031)
				|| state.method_27852(class_2246.field_10255)
				|| state.method_27852(class_2246.field_10115)
				|| state.method_27852(class_2246.field_10508)
				|| state.method_27852(class_2246.field_10474);
	}

	/**
	 * Mining-reveal-specific dead-end check — allows the feet and head blocks of
	 * the first step to be mineable stone. Everything else keeps the standard
	 * tight-pocket rules.
	 */
	public static boolean isTightPocketMiningReveal(class_3218 world, class_2338 feetPos, class_2350 facing) {
		// Keep in step with isTightPocket. The only difference is the i == 0 stone allowance
		// below.
		if (!world.method_8320(feetPos.method_10074()).method_26212(world, feetPos.method_10074())) {
			return false;
		}

		int clearSteps = 0;
		class_2350 left = facing.method_10160();
		class_2350 right = facing.method_10170();
		class_2338 current = feetPos;
		for (int i = 0; i < 4; i++) {
			class_2338 head = current.method_10084();
			// Stone at the first step counts as a clear step, so it still faces the open-side
			// rejection and adds to clearSteps.
			boolean feetBlockOk = world.method_8320(current).method_26215()
					|| (i == 0 && isMiningRevealMineableStone(world.method_8320(current)));
			boolean headBlockOk = world.method_8320(head).method_26215()
					|| (i == 0 && isMiningRevealMineableStone(world.method_8320(head)));
			if (!feetBlockOk || !headBlockOk) {
				break;
			}

			int openSides = 0;
			if (isOpen(world, current.method_10093(left)) || isOpen(world, head.method_10093(left))) {
				openSides++;
			}
			if (isOpen(world, current.method_10093(right)) || isOpen(world, head.method_10093(right))) {
				openSides++;
			}
			if (openSides > 0 && i == 0) {
				return false;
			}

			clearSteps++;
			current = current.method_10093(facing);
		}

		return clearSteps > 0 && clearSteps <= 3 && !hasFluidOrBrightLight(world, feetPos);
	}

	public record PillarPlan(class_2338 origin, int maxBlocks) {
	}
}
