package dev.dorrario.alphabelow.alphasteve.state;

import org.jetbrains.annotations.Nullable;

/**
 * Animation intent for Alpha Steve, encoded as its ordinal byte.
 */
public enum AlphaSteveAnimationState {
	IDLE,
	WALK,
	RUN,
	FREEZE,
	TREE_CHOP,
	CAVE_MINE,
	TURN_REVEAL,
	LOOK_UP,
	PILLAR_PLACE,
	CEILING_BREAK,
	PANIC;

	/**
	 * The id is the ordinal, so reordering or inserting constants changes every stored or sent id
	 * after that point.
	 */
	public byte id() {
		return (byte) this.ordinal();
	}

	/**
	 * A negative or out-of-range id falls back to IDLE.
	 */
	public static AlphaSteveAnimationState fromId(byte id) {
		AlphaSteveAnimationState[] values = values();
		return id >= 0 && id < values.length ? values[id] : IDLE;
	}

	/**
	 * Maps a behavior state to the closest animation intent, or {@code null} if
	 * there is none.
	 */
	public static @Nullable AlphaSteveAnimationState fromBehaviorState(AlphaSteveState state) {
		// A null state throws NullPointerException here. Any state not listed maps to null.
		return switch (state) {
			case TREE_WORK_ESCAPE -> RUN;
			case AMBIENT_CAVE_WORK -> CAVE_MINE;
			case IGNORE_AND_WORK -> CAVE_MINE;
			case TREE_WORK -> null;
			case RETREAT_PATH, SHORT_APPROACH -> null;
			case FREEZE_STARE -> FREEZE;
			case COVER_VANISH -> null;
			case MINING_REVEAL_IDLE -> CAVE_MINE;
			case MINING_REVEAL_FREEZE -> FREEZE;
			case MINING_REVEAL_TURN -> TURN_REVEAL;
			case MINING_REVEAL_STARE -> FREEZE;
			case FAILED_CEILING_ESCAPE_ALERT -> LOOK_UP;
			case FAILED_CEILING_ESCAPE_BREAK -> CEILING_BREAK;
			case FAILED_CEILING_ESCAPE_PANIC -> PANIC;
			case DAMAGE_AFK -> IDLE;
			default -> null;
		};
	}
}
