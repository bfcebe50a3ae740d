/*
 * Holds the tick thresholds that gate encounters and checks a player's data against them.
 * canStartGeneral needs enough time in the dimension plus a general cooldown since the last event.
 * canStartEncounter applies that check first, then a rule for the given type.
 */
package dev.dorrario.alphabelow.alphasteve.spawn;

import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveEncounterType;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;

public final class AlphaSteveSpawnController {
	public static final int MIN_TICKS_IN_DIMENSION = 4800;
	public static final int GENERAL_COOLDOWN_TICKS = 3600;
	public static final int MINING_REVEAL_COOLDOWN_TICKS = 54000;
	public static final int STRUCTURE_WINDOW_COOLDOWN_TICKS = 7200;
	public static final int TREE_WORK_COOLDOWN_TICKS = 4800;
	public static final int FAILED_ESCAPE_COOLDOWN_TICKS = 36000;

	private AlphaSteveSpawnController() {}

	public static boolean canStartGeneral(AlphaStevePlayerData data, long worldTick) {
		// A last event tick of zero or less means no event yet, so no cooldown applies. Otherwise,
		// at worldTick 10000 with the last event at 7000, the gap is 3000, which is under 3600 and
		// fails.
		return data.getTicksInDimension() >= MIN_TICKS_IN_DIMENSION
				&& (data.getLastEventTick() <= 0L || worldTick - data.getLastEventTick() >= GENERAL_COOLDOWN_TICKS);
	}

	public static boolean canStartEncounter(AlphaStevePlayerData data, long worldTick, AlphaSteveEncounterType type) {
		if(!canStartGeneral(data, worldTick)) return false;
		if(type == AlphaSteveEncounterType.MINING_REVEAL) {
			return !data.hasSeenMiningRevealThisSession()
					&& (data.getLastMiningRevealTick() <= 0L || worldTick - data.getLastMiningRevealTick() >= MINING_REVEAL_COOLDOWN_TICKS);
		}
		if(type == AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH) {
			// The general gate has already passed, so the longer 7200-tick gap is the limit here.
			// The session may have had at most two events.
			return data.getTicksInDimension() >= MIN_TICKS_IN_DIMENSION && data.getSessionEventCount() <= 2
					&& (data.getLastEventTick() <= 0L || worldTick - data.getLastEventTick() >= STRUCTURE_WINDOW_COOLDOWN_TICKS);
		}
		if(type == AlphaSteveEncounterType.TREE_WORK) {
			return data.getTicksInDimension() >= MIN_TICKS_IN_DIMENSION && data.getSessionEventCount() <= 3
					&& (data.getLastEventTick() <= 0L || worldTick - data.getLastEventTick() >= TREE_WORK_COOLDOWN_TICKS);
		}
		if(type == AlphaSteveEncounterType.FAILED_ESCAPE) {
			return data.getTicksInDimension() >= 12000L && data.getSessionEventCount() <= 1
					&& (data.getLastFailedEscapeTick() <= 0L || worldTick - data.getLastFailedEscapeTick() >= FAILED_ESCAPE_COOLDOWN_TICKS);
		}
		// Any other type, such as CAVE_WORK, needs only the general gate.
		return true;
	}
}
