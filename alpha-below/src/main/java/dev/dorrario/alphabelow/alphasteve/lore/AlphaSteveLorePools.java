/*
 * Static tables of lore messages: thirty-nine sign messages and one chat message, built once and
 * read by the selector. Sign entries go through msg, which always passes chatAllowed as false, so
 * only the chat table holds a chat-allowed message. signMessagesFor narrows the sign table to one
 * category, and the selector then filters that list by each message's flags and draws from it by
 * weight.
 */
package dev.dorrario.alphabelow.alphasteve.lore;

import java.util.List;
import java.util.stream.Collectors;

public final class AlphaSteveLorePools {
	/**
	 * The boolean columns are, in order, directedAtPlayer, deepOnly, structureOnly and
	 * surfaceOnly. Every intruder entry is directed at the player, every memory entry is
	 * surface-only, and no entry is deep-only. Extra strings become further entries in signLines.
	 * Keys stay unique even where text repeats, as with "again" and "same roof", so recent-use
	 * checks treat each entry separately. Weight sums per category: failed escape 54, survival
	 * work 47, memory 54, intruder 25, repetition 48; outside a structure scene, failed escape
	 * loses failed_same_roof and drops to 47.
	 */
	private static final List<AlphaSteveLoreMessage> SIGN_MESSAGES = List.of(
			msg("failed_not_this_one", AlphaSteveLoreCategory.FAILED_ESCAPE, 8, false, false, false, false, "not this one"),
			msg("failed_still_sealed", AlphaSteveLoreCategory.FAILED_ESCAPE, 8, false, false, false, false, "still sealed"),
			msg("failed_wont_break", AlphaSteveLoreCategory.FAILED_ESCAPE, 7, false, false, false, false, "won't break"),
			msg("failed_wrong_stone", AlphaSteveLoreCategory.FAILED_ESCAPE, 6, false, false, false, false, "wrong stone"),
			msg("failed_same_roof", AlphaSteveLoreCategory.FAILED_ESCAPE, 7, false, false, true, false, "same roof"),
			msg("failed_again", AlphaSteveLoreCategory.FAILED_ESCAPE, 5, false, false, false, false, "again"),
			msg("failed_too_high", AlphaSteveLoreCategory.FAILED_ESCAPE, 6, false, false, false, false, "too high"),
			msg("failed_no_way_up", AlphaSteveLoreCategory.FAILED_ESCAPE, 7, false, false, false, false, "no way up"),

			msg("work_dead_end", AlphaSteveLoreCategory.SURVIVAL_WORK, 7, false, false, false, false, "dead end"),
			msg("work_coal_gone", AlphaSteveLoreCategory.SURVIVAL_WORK, 5, false, false, false, false, "coal gone"),
			msg("work_keep_moving", AlphaSteveLoreCategory.SURVIVAL_WORK, 7, false, false, false, false, "keep moving"),
			msg("work_nothing_below", AlphaSteveLoreCategory.SURVIVAL_WORK, 5, false, false, false, false, "nothing below"),
			msg("work_not_safe", AlphaSteveLoreCategory.SURVIVAL_WORK, 6, false, false, false, false, "not safe"),
			msg("work_wood_first", AlphaSteveLoreCategory.SURVIVAL_WORK, 5, false, false, false, true, "wood first"),
			msg("work_used_this_already", AlphaSteveLoreCategory.SURVIVAL_WORK, 6, false, false, true, false, "used this", "already"),
			msg("work_wrong_tunnel", AlphaSteveLoreCategory.SURVIVAL_WORK, 6, false, false, false, false, "wrong tunnel"),

			msg("memory_home", AlphaSteveLoreCategory.MEMORY, 8, false, false, false, true, "home?"),
			msg("memory_door_was_here", AlphaSteveLoreCategory.MEMORY, 6, false, false, false, true, "door was here"),
			msg("memory_keep_fire_on", AlphaSteveLoreCategory.MEMORY, 7, false, false, false, true, "keep fire on"),
			msg("memory_fix_later", AlphaSteveLoreCategory.MEMORY, 5, false, false, false, true, "fix later"),
			msg("memory_same_house_again", AlphaSteveLoreCategory.MEMORY, 6, false, false, true, true, "same house", "again"),
			msg("memory_remembered_wrong", AlphaSteveLoreCategory.MEMORY, 7, false, false, false, true, "i remembered", "wrong"),
			msg("memory_looked_right", AlphaSteveLoreCategory.MEMORY, 7, false, false, false, true, "this looked", "right"),
			msg("memory_almost_home", AlphaSteveLoreCategory.MEMORY, 8, false, false, false, true, "almost home"),

			msg("intruder_you_not_from_here", AlphaSteveLoreCategory.INTRUDER, 4, true, false, true, false, "you are not", "from here"),
			msg("intruder_dont_stay", AlphaSteveLoreCategory.INTRUDER, 4, true, false, false, false, "don't stay"),
			msg("intruder_not_yours", AlphaSteveLoreCategory.INTRUDER, 3, true, false, false, false, "not yours"),
			msg("intruder_go_back", AlphaSteveLoreCategory.INTRUDER, 3, true, false, false, false, "go back"),
			msg("intruder_you_changed_it", AlphaSteveLoreCategory.INTRUDER, 4, true, false, true, false, "you changed", "it"),
			msg("intruder_this_was_closed", AlphaSteveLoreCategory.INTRUDER, 4, true, false, true, false, "this was", "closed"),
			msg("intruder_it_changed", AlphaSteveLoreCategory.INTRUDER, 3, true, false, true, false, "it changed", "when you came"),

			msg("repeat_again", AlphaSteveLoreCategory.REPETITION, 7, false, false, false, false, "again"),
			msg("repeat_same_roof", AlphaSteveLoreCategory.REPETITION, 6, false, false, true, false, "same roof"),
			msg("repeat_still_here", AlphaSteveLoreCategory.REPETITION, 6, false, false, true, false, "still here"),
			msg("repeat_it_resets", AlphaSteveLoreCategory.REPETITION, 6, false, false, true, false, "it resets"),
			msg("repeat_same_tunnel", AlphaSteveLoreCategory.REPETITION, 6, false, false, true, false, "same tunnel"),
			msg("repeat_not_gone", AlphaSteveLoreCategory.REPETITION, 5, false, false, true, false, "not gone"),
			msg("repeat_same_place", AlphaSteveLoreCategory.REPETITION, 6, false, false, true, false, "same place"),
			msg("repeat_did_this_already", AlphaSteveLoreCategory.REPETITION, 6, false, false, true, false, "did this", "already")
	);

	/**
	 * Built with the record constructor rather than msg so chatAllowed can be true; the entry is
	 * also deep-only and has weight 1.
	 */
	private static final List<AlphaSteveLoreMessage> CHAT_MESSAGES = List.of(
			new AlphaSteveLoreMessage("leave_game", AlphaSteveLoreCategory.INTRUDER, new String[] { "left the game" }, 1, false, true, true, false, false)
	);

	private AlphaSteveLorePools() {
	}

	/**
	 * Returns the shared List.of table itself, which is unmodifiable; callers get no copy.
	 */
	public static List<AlphaSteveLoreMessage> signMessages() {
		return SIGN_MESSAGES;
	}

	public static List<AlphaSteveLoreMessage> chatMessages() {
		return CHAT_MESSAGES;
	}

	/**
	 * Scans the whole sign table on each call and collects matches into a new list in table order;
	 * every category currently has at least one entry.
	 */
	public static List<AlphaSteveLoreMessage> signMessagesFor(AlphaSteveLoreCategory category) {
		return SIGN_MESSAGES.stream()
				.filter(message -> message.category() == category)
				.collect(Collectors.toList());
	}

	/**
	 * Parameter order differs from the record: weight comes before the flags, the lines come last
	 * as varargs, and chatAllowed is always false.
	 */
	private static AlphaSteveLoreMessage msg(String key, AlphaSteveLoreCategory category, int weight, boolean directedAtPlayer, boolean deepOnly, boolean structureOnly, boolean surfaceOnly, String... lines) {
		return new AlphaSteveLoreMessage(key, category, lines, weight, directedAtPlayer, false, deepOnly, structureOnly, surfaceOnly);
	}
}
