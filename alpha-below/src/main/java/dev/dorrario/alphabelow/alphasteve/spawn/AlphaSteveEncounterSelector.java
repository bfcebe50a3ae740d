/*
 * Decides which ambient encounter, if any, to start for a player. Outside caves it tries window
 * watching, then tree work, then failed escape; inside caves it tries cave work. It returns the
 * first type whose cooldown gates, random roll and scene lookup all succeed.
 */
package dev.dorrario.alphabelow.alphasteve.spawn;

import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveEncounterType;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;
import dev.dorrario.alphabelow.alphasteve.trigger.CaveActivityDetector;

import java.util.Optional;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class AlphaSteveEncounterSelector {
	private static final float CAVE_WORK_ROLL = 0.12F;
	private static final float STRUCTURE_WINDOW_ROLL = 0.20F;
	private static final float TREE_WORK_ROLL = 0.22F;
	private static final float FAILED_ESCAPE_ROLL = 0.03F;

	private AlphaSteveEncounterSelector() {}

	public static Optional<AlphaSteveEncounterType> choose(class_3218 world, class_3222 player, AlphaStevePlayerData data) {
		long worldTick = world.method_8510();
		// Every branch below depends on this shared gate. Failing it returns empty before any
		// random value is drawn.
		if(!AlphaSteveSpawnController.canStartGeneral(data, worldTick)) return Optional.empty();

		// The conditions short-circuit left to right, so the random roll happens only after the
		// cooldown check passes. The scene search runs only once the roll falls below 0.20.
		if(!CaveActivityDetector.isPlayerInCave(player)
				&& AlphaSteveSpawnController.canStartEncounter(data, worldTick, AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH)
				&& world.field_9229.method_43057() < STRUCTURE_WINDOW_ROLL
				&& AlphaSteveSpawnUtil.findWindowWatchScene(world, player).isPresent()) {
			return Optional.of(AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH);
		}

		if(!CaveActivityDetector.isPlayerInCave(player)
				&& AlphaSteveSpawnController.canStartEncounter(data, worldTick, AlphaSteveEncounterType.TREE_WORK)
				&& world.field_9229.method_43057() < TREE_WORK_ROLL
				&& AlphaSteveSpawnUtil.findTreeWorkScene(world, player).isPresent()) {
			return Optional.of(AlphaSteveEncounterType.TREE_WORK);
		}

		if(!CaveActivityDetector.isPlayerInCave(player)
				&& AlphaSteveSpawnController.canStartEncounter(data, worldTick, AlphaSteveEncounterType.FAILED_ESCAPE)
				&& world.field_9229.method_43057() < FAILED_ESCAPE_ROLL) {
			return Optional.of(AlphaSteveEncounterType.FAILED_ESCAPE);
		}

		// Cave work has no per-type check here, so only the general gate and a roll below 0.12
		// decide it.
		if(CaveActivityDetector.isPlayerInCave(player)
				&& world.field_9229.method_43057() < CAVE_WORK_ROLL) {
			return Optional.of(AlphaSteveEncounterType.CAVE_WORK);
		}

		return Optional.empty();
	}
}
