/*
 * Keeps one player's Alpha Steve pacing counters and timers: callers update them through the
 * record and push methods and read them back through getters. A visit runs from the first
 * tickInDimension call while inAlphaSession is false until onLeftDimension. Leaving clears only
 * some timers, so lastEventTick and the per-type encounter timestamps carry over between visits.
 * writeNbt and readNbt round-trip every mutable field under fixed keys and keep each deque in
 * oldest-to-newest order.
 */
package dev.dorrario.alphabelow.alphasteve.state;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

/**
 * Persistent per-player pacing state for Alpha Steve encounters.
 *
 * <p>Per-session fields (sessionStartTick, sessionEventCount, lore and chat
 * counters, recent reactions and lore keys) reset on the first
 * {@link #tickInDimension} call of a visit.
 *
 * <p>{@link #onLeftDimension()} ends the session and clears the tick, mining,
 * lore-trace and chat-echo timers.
 */
public final class AlphaStevePlayerData {
	/**
	 * Caps each recent deque at three entries; older entries drop off the front as new ones are
	 * appended.
	 */
	private static final int MAX_RECENT_REACTIONS = 3;
	private static final int MAX_RECENT_LORE_KEYS = 3;

	/**
	 * Counts tickInDimension calls since the last onLeftDimension, so it measures ticks spent in
	 * the current visit, not world time.
	 */
	private long ticksInDimension;
	private long sessionStartTick;
	/**
	 * Persisted, so a player loaded mid-visit keeps the same session instead of having
	 * tickInDimension reset it.
	 */
	private boolean inAlphaSession;

	private int sessionEventCount;

	/**
	 * Tick of the latest encounter of any type; onLeftDimension does not clear it.
	 */
	private long lastEventTick;
	private long lastMiningRevealTick;
	private long lastFailedEscapeTick;
	private long lastCaveEventTick;
	/**
	 * Zero means no earlier break is known, which makes the next break start a new burst.
	 */
	private long lastMiningTick;

	/** Last tick a lore trace was recorded. */
	private long lastLoreTraceTick;
	/** Last tick a chat echo was recorded. */
	private long lastChatEchoTick;

	private int qualifyingStoneBreaks;
	/**
	 * Length of the current run of breaks, each within 160 ticks of the one before.
	 */
	private int continuousMiningBursts;

	/** Total lore traces recorded this dimension visit. */
	private int totalLoreTracesThisSession;
	/** Subset of lore traces flagged as intruder-directed. */
	private int intruderLoreTracesThisSession;
	/** Total chat echoes recorded this dimension visit. */
	private int chatEchoesThisSession;
	/** Whether a MINING_REVEAL encounter was recorded this dimension visit. */
	private boolean miningRevealSeenThisSession;

	/**
	 * Oldest entry at the front, newest at the back; peekLast gives the newest for the repeat
	 * check.
	 */
	private final Deque<String> recentReactions = new ArrayDeque<>();
	private final Deque<String> recentLoreKeys = new ArrayDeque<>();

	/**
	 * The reset branch runs once per visit because inAlphaSession stays true until
	 * onLeftDimension; encounter timestamps are left alone, so gaps measured from them span
	 * visits.
	 */
	public void tickInDimension(long currentTick) {
		ticksInDimension++;
		if (!inAlphaSession) {
			inAlphaSession = true;
			sessionStartTick = currentTick;
			sessionEventCount = 0;
			miningRevealSeenThisSession = false;
			totalLoreTracesThisSession = 0;
			intruderLoreTracesThisSession = 0;
			chatEchoesThisSession = 0;
			recentReactions.clear();
			recentLoreKeys.clear();
		}
	}

	/**
	 * Session counters and deques keep their values here until the next tickInDimension resets
	 * them, so the getters still report the last visit in between.
	 */
	public void onLeftDimension() {
		inAlphaSession = false;
		ticksInDimension = 0L;
		lastMiningTick = 0L;
		continuousMiningBursts = 0;
		qualifyingStoneBreaks = 0;
		lastLoreTraceTick = 0L;
		lastChatEchoTick = 0L;
	}

	/**
	 * Example: breaks at 1000 and 1100 give bursts 2 (gap 100 ≤ 160); a break at 1300 resets
	 * bursts to 1 (gap 200), while the qualifying total still grows.
	 */
	public void recordStoneBreak(long tick) {
		qualifyingStoneBreaks++;
		if (lastMiningTick > 0L && tick - lastMiningTick <= 160L) {
			continuousMiningBursts++;
		} else {
			continuousMiningBursts = 1;
		}
		lastMiningTick = tick;
	}

	/**
	 * Every type bumps lastEventTick and the session count; only MINING_REVEAL, CAVE_WORK and
	 * FAILED_ESCAPE also set their own timestamp.
	 */
	public void recordEvent(long tick, AlphaSteveEncounterType encounterType) {
		lastEventTick = tick;
		sessionEventCount++;
		if (encounterType == AlphaSteveEncounterType.MINING_REVEAL) {
			lastMiningRevealTick = tick;
			miningRevealSeenThisSession = true;
		} else if (encounterType == AlphaSteveEncounterType.CAVE_WORK) {
			lastCaveEventTick = tick;
		} else if (encounterType == AlphaSteveEncounterType.FAILED_ESCAPE) {
			lastFailedEscapeTick = tick;
		}
	}

	/**
	 * Drops only an immediate repeat of the newest name, so a name can appear twice with another
	 * between, e.g. FREEZE_STARE, RETREAT_PATH, FREEZE_STARE.
	 */
	public void pushReaction(AlphaSteveState state) {
		String name = state.name();
		if (!recentReactions.isEmpty() && name.equals(recentReactions.peekLast())) {
			return;
		}
		recentReactions.addLast(name);
		while (recentReactions.size() > MAX_RECENT_REACTIONS) {
			recentReactions.removeFirst();
		}
	}

	/**
	 * True if the state is any of the last three stored, not only the newest.
	 */
	public boolean recentlyUsed(AlphaSteveState state) {
		return recentReactions.contains(state.name());
	}

	public long getTicksInDimension() {
		return ticksInDimension;
	}

	public long getSessionStartTick() {
		return sessionStartTick;
	}

	public boolean isInAlphaSession() {
		return inAlphaSession;
	}

	public int getSessionEventCount() {
		return sessionEventCount;
	}

	public long getLastEventTick() {
		return lastEventTick;
	}

	public long getLastMiningRevealTick() {
		return lastMiningRevealTick;
	}

	public long getLastFailedEscapeTick() {
		return lastFailedEscapeTick;
	}

	public long getLastCaveEventTick() {
		return lastCaveEventTick;
	}

	public long getLastMiningTick() {
		return lastMiningTick;
	}

	public int getQualifyingStoneBreaks() {
		return qualifyingStoneBreaks;
	}

	public int getContinuousMiningBursts() {
		return continuousMiningBursts;
	}

	public long getLastLoreTraceTick() {
		return lastLoreTraceTick;
	}

	public long getLastChatEchoTick() {
		return lastChatEchoTick;
	}

	public int getTotalLoreTracesThisSession() {
		return totalLoreTracesThisSession;
	}

	public int getIntruderLoreTracesThisSession() {
		return intruderLoreTracesThisSession;
	}

	public int getChatEchoesThisSession() {
		return chatEchoesThisSession;
	}

	public boolean hasSeenMiningRevealThisSession() {
		return miningRevealSeenThisSession;
	}

	/**
	 * The trace is counted even when the key is null or blank; pushRecentLoreKey just skips
	 * storing such a key.
	 */
	public void recordLoreTrace(long tick, String loreKey, boolean intruderDirected) {
		lastLoreTraceTick = tick;
		totalLoreTracesThisSession++;
		if (intruderDirected) {
			intruderLoreTracesThisSession++;
		}
		pushRecentLoreKey(loreKey);
	}

	public void recordChatEcho(long tick) {
		lastChatEchoTick = tick;
		chatEchoesThisSession++;
	}

	/**
	 * Same trimming and immediate-repeat rule as pushReaction, plus null or blank keys are
	 * ignored.
	 */
	public void pushRecentLoreKey(String loreKey) {
		if (loreKey == null || loreKey.isBlank()) {
			return;
		}
		if (!recentLoreKeys.isEmpty() && loreKey.equals(recentLoreKeys.peekLast())) {
			return;
		}
		recentLoreKeys.addLast(loreKey);
		while (recentLoreKeys.size() > MAX_RECENT_LORE_KEYS) {
			recentLoreKeys.removeFirst();
		}
	}

	public boolean recentlyUsedLoreKey(String loreKey) {
		return recentLoreKeys.contains(loreKey);
	}

	/**
	 * Both deques are cleared before filling, so reading into a used object does not append to its
	 * old entries.
	 */
	public void readNbt(class_2487 nbt) {
		ticksInDimension = nbt.method_10537("TicksInDimension");
		sessionStartTick = nbt.method_10537("SessionStartTick");
		inAlphaSession = nbt.method_10577("InAlphaSession");

		sessionEventCount = nbt.method_10550("SessionEventCount");
		lastEventTick = nbt.method_10537("LastEventTick");
		lastMiningRevealTick = nbt.method_10537("LastMiningRevealTick");
		lastFailedEscapeTick = nbt.method_10537("LastFailedEscapeTick");
		lastCaveEventTick = nbt.method_10537("LastCaveEventTick");
		lastMiningTick = nbt.method_10537("LastMiningTick");
		lastLoreTraceTick = nbt.method_10537("LastLoreTraceTick");
		lastChatEchoTick = nbt.method_10537("LastChatEchoTick");

		qualifyingStoneBreaks = nbt.method_10550("QualifyingStoneBreaks");
		continuousMiningBursts = nbt.method_10550("ContinuousMiningBursts");
		totalLoreTracesThisSession = nbt.method_10550("TotalLoreTracesThisSession");
		intruderLoreTracesThisSession = nbt.method_10550("IntruderLoreTracesThisSession");
		chatEchoesThisSession = nbt.method_10550("ChatEchoesThisSession");
		miningRevealSeenThisSession = nbt.method_10577("MiningRevealSeenThisSession");

		recentReactions.clear();
		if (nbt.method_10545("RecentReactions")) {
			// Type 8 asks for string tags; entries are appended in saved order so the newest stays
			// at the back.
			class_2499 list = nbt.method_10554("RecentReactions", 8);
			for (int i = 0; i < list.size(); i++) {
				recentReactions.addLast(list.method_10608(i));
			}
		}

		recentLoreKeys.clear();
		if (nbt.method_10545("RecentLoreKeys")) {
			class_2499 list = nbt.method_10554("RecentLoreKeys", 8);
			for (int i = 0; i < list.size(); i++) {
				recentLoreKeys.addLast(list.method_10608(i));
			}
		}
	}

	/**
	 * Each deque is written front to back, oldest first, the order readNbt appends them back in.
	 */
	public class_2487 writeNbt() {
		class_2487 nbt = new class_2487();
		nbt.method_10544("TicksInDimension", ticksInDimension);
		nbt.method_10544("SessionStartTick", sessionStartTick);
		nbt.method_10556("InAlphaSession", inAlphaSession);

		nbt.method_10569("SessionEventCount", sessionEventCount);
		nbt.method_10544("LastEventTick", lastEventTick);
		nbt.method_10544("LastMiningRevealTick", lastMiningRevealTick);
		nbt.method_10544("LastFailedEscapeTick", lastFailedEscapeTick);
		nbt.method_10544("LastCaveEventTick", lastCaveEventTick);
		nbt.method_10544("LastMiningTick", lastMiningTick);
		nbt.method_10544("LastLoreTraceTick", lastLoreTraceTick);
		nbt.method_10544("LastChatEchoTick", lastChatEchoTick);

		nbt.method_10569("QualifyingStoneBreaks", qualifyingStoneBreaks);
		nbt.method_10569("ContinuousMiningBursts", continuousMiningBursts);
		nbt.method_10569("TotalLoreTracesThisSession", totalLoreTracesThisSession);
		nbt.method_10569("IntruderLoreTracesThisSession", intruderLoreTracesThisSession);
		nbt.method_10569("ChatEchoesThisSession", chatEchoesThisSession);
		nbt.method_10556("MiningRevealSeenThisSession", miningRevealSeenThisSession);

		class_2499 list = new class_2499();
		for (String reaction : recentReactions) {
			list.add(class_2519.method_23256(reaction));
		}
		nbt.method_10566("RecentReactions", list);

		class_2499 loreList = new class_2499();
		for (String key : recentLoreKeys) {
			loreList.add(class_2519.method_23256(key));
		}
		nbt.method_10566("RecentLoreKeys", loreList);

		return nbt;
	}
}
