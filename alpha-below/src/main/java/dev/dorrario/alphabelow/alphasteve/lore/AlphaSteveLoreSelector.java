/*
 * Chooses which lore sign a player sees and whether a chat echo follows. selectSign judges whether
 * the session is deep, picks a category from the encounter type and random draws, filters that
 * category's messages by the request's scene flags and the player data, then draws one by weight,
 * retrying once with the encounter's default category if nothing fits. shouldSendLeaveEcho applies
 * its own limits and chance.
 */
package dev.dorrario.alphabelow.alphasteve.lore;

import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveEncounterType;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class AlphaSteveLoreSelector {
	public record Request(
			AlphaSteveEncounterType encounterType,
			class_2338 anchor,
			boolean structureScene,
			boolean surfaceScene,
			boolean generationTrace,
			boolean allowIntruder,
			long worldTick
	) {
	}

	public record Selection(AlphaSteveLoreCategory category, AlphaSteveLoreMessage message) {
	}

	private AlphaSteveLoreSelector() {
	}

	public static Optional<Selection> selectSign(class_3218 world, AlphaStevePlayerData data, Request request) {
		boolean deep = isDeepSession(data, request.encounterType());
		AlphaSteveLoreCategory category = chooseCategory(world, data, request, deep);
		AlphaSteveLoreMessage message = weightedPick(world, data, filterMessages(category, data, request, deep));
		// Example: a generation trace forces memory, but every memory entry is surface-only, so
		// outside a surface scene the default category is tried instead. When the chosen category
		// already is the default, there is no retry and the result is empty.
		if (message == null && category != defaultCategory(request.encounterType())) {
			category = defaultCategory(request.encounterType());
			message = weightedPick(world, data, filterMessages(category, data, request, deep));
		}
		return Optional.ofNullable(message == null ? null : new Selection(category, message));
	}

	/**
	 * Returns false for generation traces, for sessions with fewer than two events or no lore
	 * traces, after one echo this session, or when world.method_8510() is more than 3600 past the
	 * last lore trace tick.
	 */
	public static boolean shouldSendLeaveEcho(class_3218 world, AlphaStevePlayerData data, Request request) {
		if (request.generationTrace()) {
			return false;
		}
		if (data.getSessionEventCount() < 2 || data.getTotalLoreTracesThisSession() <= 0) {
			return false;
		}
		if (data.getChatEchoesThisSession() >= 1) {
			return false;
		}
		if (world.method_8510() - data.getLastLoreTraceTick() > 3600L) {
			return false;
		}
		float chance = switch (request.encounterType()) {
			case STRUCTURE_WINDOW_WATCH -> 0.18F;
			case MINING_REVEAL -> 0.12F;
			case FAILED_ESCAPE -> 0.10F;
			default -> 0.07F;
		};
		// The random draw runs before the pool check, so it is consumed even if the chat pool is
		// empty.
		return world.field_9229.method_43057() < chance && !AlphaSteveLorePools.chatMessages().isEmpty();
	}

	/**
	 * A generation trace returns memory before any random draw; otherwise the intruder draw comes
	 * first, and the repetition draw runs only if that one fails.
	 */
	private static AlphaSteveLoreCategory chooseCategory(class_3218 world, AlphaStevePlayerData data, Request request, boolean deep) {
		AlphaSteveLoreCategory base = defaultCategory(request.encounterType());
		if (request.generationTrace()) {
			return AlphaSteveLoreCategory.MEMORY;
		}
		if (request.allowIntruder() && canUseIntruder(data, deep)) {
			float intruderChance = request.structureScene() ? 0.12F : 0.05F;
			if (world.field_9229.method_43057() < intruderChance) {
				return AlphaSteveLoreCategory.INTRUDER;
			}
		}
		if (deep && world.field_9229.method_43057() < repetitionChance(request.encounterType())) {
			return AlphaSteveLoreCategory.REPETITION;
		}
		return base;
	}

	private static List<AlphaSteveLoreMessage> filterMessages(AlphaSteveLoreCategory category, AlphaStevePlayerData data, Request request, boolean deep) {
		List<AlphaSteveLoreMessage> filtered = new ArrayList<>();
		for (AlphaSteveLoreMessage message : AlphaSteveLorePools.signMessagesFor(category)) {
			if (message.directedAtPlayer() && !request.allowIntruder()) {
				continue;
			}
			// Every intruder sign is directed at the player, so after two intruder traces the
			// intruder list is always empty.
			if (message.directedAtPlayer() && data.getIntruderLoreTracesThisSession() >= 2) {
				continue;
			}
			if (message.deepOnly() && !deep) {
				continue;
			}
			if (message.structureOnly() && !request.structureScene()) {
				continue;
			}
			if (message.surfaceOnly() && !request.surfaceScene()) {
				continue;
			}
			filtered.add(message);
		}
		// Falls back to the default category with allowIntruder cleared; the recursion ends
		// because the default category is never intruder.
		if (filtered.isEmpty() && category == AlphaSteveLoreCategory.INTRUDER) {
			return filterMessages(defaultCategory(request.encounterType()), data, new Request(
					request.encounterType(),
					request.anchor(),
					request.structureScene(),
					request.surfaceScene(),
					request.generationTrace(),
					false,
					request.worldTick()
			), deep);
		}
		return filtered;
	}

	/**
	 * The total is at least the list size because each adjusted weight is at least 1. With weights
	 * 8, 8 and 7 the running sums are 8, 16 and 23, so a roll of 10 picks the second message.
	 */
	private static AlphaSteveLoreMessage weightedPick(class_3218 world, AlphaStevePlayerData data, List<AlphaSteveLoreMessage> messages) {
		if (messages.isEmpty()) {
			return null;
		}
		int total = 0;
		for (AlphaSteveLoreMessage message : messages) {
			total += adjustedWeight(data, message);
		}
		int roll = world.field_9229.method_43048(total);
		int cursor = 0;
		for (AlphaSteveLoreMessage message : messages) {
			cursor += adjustedWeight(data, message);
			if (roll < cursor) {
				return message;
			}
		}
		return messages.get(0);
	}

	/**
	 * A recently used key keeps a third of its weight, floored at 1: 8 becomes 2 and 2 becomes 1;
	 * a weight of 0 or less counts as 1.
	 */
	private static int adjustedWeight(AlphaStevePlayerData data, AlphaSteveLoreMessage message) {
		int weight = Math.max(1, message.weight());
		if (data.recentlyUsedLoreKey(message.key())) {
			weight = Math.max(1, weight / 3);
		}
		return weight;
	}

	/**
	 * Deep after four session events or three lore traces, or for a failed-escape encounter once a
	 * failed escape tick above zero is recorded.
	 */
	public static boolean isDeepSession(AlphaStevePlayerData data, AlphaSteveEncounterType encounterType) {
		if (data.getSessionEventCount() >= 4 || data.getTotalLoreTracesThisSession() >= 3) {
			return true;
		}
		return encounterType == AlphaSteveEncounterType.FAILED_ESCAPE && data.getLastFailedEscapeTick() > 0L;
	}

	private static boolean canUseIntruder(AlphaStevePlayerData data, boolean deep) {
		if (!deep) {
			return false;
		}
		if (data.getIntruderLoreTracesThisSession() >= 2) {
			return false;
		}
		return data.getSessionEventCount() >= 4 || data.hasSeenMiningRevealThisSession();
	}

	/**
	 * With no default branch the switch must name every encounter type, so a type added to the
	 * enum will not compile until it gets a chance here.
	 */
	private static float repetitionChance(AlphaSteveEncounterType encounterType) {
		return switch (encounterType) {
			case FAILED_ESCAPE -> 0.35F;
			case MINING_REVEAL -> 0.30F;
			case STRUCTURE_WINDOW_WATCH -> 0.14F;
			case CAVE_WORK -> 0.18F;
			case TREE_WORK -> 0.16F;
		};
	}

	private static AlphaSteveLoreCategory defaultCategory(AlphaSteveEncounterType encounterType) {
		return switch (encounterType) {
			case FAILED_ESCAPE -> AlphaSteveLoreCategory.FAILED_ESCAPE;
			case STRUCTURE_WINDOW_WATCH -> AlphaSteveLoreCategory.MEMORY;
			default -> AlphaSteveLoreCategory.SURVIVAL_WORK;
		};
	}
}
