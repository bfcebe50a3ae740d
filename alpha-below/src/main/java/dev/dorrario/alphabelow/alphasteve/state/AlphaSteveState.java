package dev.dorrario.alphabelow.alphasteve.state;

public enum AlphaSteveState {
	IDLE_HIDDEN,
	AMBIENT_CAVE_WORK,
	IGNORE_AND_WORK,
	STRUCTURE_WINDOW_WATCH,
	TREE_WORK,
	TREE_WORK_ESCAPE,
	RETREAT_PATH,
	FREEZE_STARE,
	SHORT_APPROACH,
	COVER_VANISH,
	GENERIC_PILLAR_ESCAPE,
	MINING_REVEAL_IDLE,
	MINING_REVEAL_FREEZE,
	MINING_REVEAL_TURN,
	MINING_REVEAL_STARE,
	FAILED_CEILING_ESCAPE,
	FAILED_CEILING_ESCAPE_ALERT,
	FAILED_CEILING_ESCAPE_PILLAR,
	FAILED_CEILING_ESCAPE_BREAK,
	FAILED_CEILING_ESCAPE_PANIC,
	DESPAWN_BLEND,
	DESPAWN_IMMEDIATE,
	DAMAGE_AFK;

	/**
	 * The ordinal is saved as the id. migrateLoadedStateId depends on this order, so append new
	 * constants rather than insert them.
	 */
	public byte id() {
		return (byte) this.ordinal();
	}

	/**
	 * A negative or out-of-range id falls back to IDLE_HIDDEN.
	 */
	public static AlphaSteveState fromId(byte id) {
		AlphaSteveState[] values = values();
		return id >= 0 && id < values.length ? values[id] : IDLE_HIDDEN;
	}

	/**
	 * Maps a state id loaded from the older binary format to the current ordinal.
	 * Ids from the v2 format are returned unchanged.
	 */
	public static byte migrateLoadedStateId(byte raw, boolean loadedWithV2Binary) {
		if (loadedWithV2Binary) {
			return raw;
		}
		// Old ids 12..22 sit three positions lower than in the current order.
		if (raw >= 12 && raw <= 22) {
			// For example, an old 12 becomes 15 (FAILED_CEILING_ESCAPE). Ids 0 to 11 and above 22
			// pass through unchanged.
			return (byte) (raw + 3);
		}
		return raw;
	}
}
