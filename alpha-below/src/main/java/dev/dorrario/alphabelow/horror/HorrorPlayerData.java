/*
 * Holds one player's horror counters and timestamps, and converts them to and from an NBT
 * compound. Each tickInDimension call counts one tick, and the first call while no session is open
 * stamps the session start and zeros the per-session counters. onLeftDimension closes the session,
 * so the next tick opens a new one. totalEventCount, lastEventTick and the reactive fields carry
 * over from one session to the next, and writeNbt and readNbt use matching keys so a saved record
 * round-trips.
 */
package dev.dorrario.alphabelow.horror;

import net.minecraft.class_2487;

/**
 * Per-player horror state stored inside {@link HorrorWorldState}.
 * Tracks session timing, event counts, false presence attempts/failures,
 * and reactive horror triggers.
 */
public final class HorrorPlayerData {
    // --- Session tracking ---
    private long ticksInDimension;
    private long lastEventTick;
    /**
     * Reset to zero when a session opens, and raised only together with totalEventCount.
     */
    private int sessionEventCount;
    private long sessionStartTick;
    /**
     * Never reset here; only incrementSessionEvents and readNbt change it.
     */
    private int totalEventCount;

    // --- False presence telemetry ---
    private int fpApplyAttemptsThisSession;
    /**
     * Like the attempt count, reset to zero each time tickInDimension opens a session.
     */
    private int fpApplyFailuresThisSession;
    private String lastAttemptedEvent = "";
    private String lastSuccessfulEvent = "";
    private int lastCandidateCount;

    // --- Reactive horror ---
    private String lastReactiveTrigger = "";
    private long lastReactiveEventTick;

    /**
     * Gates the reset in tickInDimension: while true, further ticks only add to ticksInDimension.
     */
    private boolean inAlphaSession;

    public void tickInDimension(long worldTick) {
        // Counted before the session check, so the opening tick already counts. After
        // onLeftDimension zeroes it, the next call at worldTick 1000 leaves ticksInDimension at 1
        // and sessionStartTick at 1000.
        ticksInDimension++;
        if (!inAlphaSession) {
            inAlphaSession = true;
            sessionStartTick = worldTick;
            // Only the session-scoped counters restart here; totalEventCount, lastEventTick and
            // the reactive fields keep their values.
            sessionEventCount = 0;
            fpApplyAttemptsThisSession = 0;
            fpApplyFailuresThisSession = 0;
        }
    }

    public void onLeftDimension() {
        // sessionStartTick and the session counters are left as they are, so they stay readable
        // until the next tickInDimension opens a session and resets them.
        inAlphaSession = false;
        ticksInDimension = 0;
    }

    public long getTicksInDimension() { return ticksInDimension; }
    public long getLastEventTick() { return lastEventTick; }
    public void setLastEventTick(long lastEventTick) { this.lastEventTick = lastEventTick; }
    public int getSessionEventCount() { return sessionEventCount; }
    /**
     * Both counters move together, so between loads totalEventCount grows by exactly the amount
     * each session's count does.
     */
    public void incrementSessionEvents() { sessionEventCount++; totalEventCount++; }

    // FP apply telemetry
    public void incrementFpApplyAttempts() { fpApplyAttemptsThisSession++; }
    public void incrementFpApplyFailures() { fpApplyFailuresThisSession++; }
    public int getFpApplyAttemptsThisSession() { return fpApplyAttemptsThisSession; }
    public int getFpApplyFailuresThisSession() { return fpApplyFailuresThisSession; }
    public String getLastAttemptedEvent() { return lastAttemptedEvent; }
    public void setLastAttemptedEvent(String lastAttemptedEvent) { this.lastAttemptedEvent = lastAttemptedEvent; }
    public String getLastSuccessfulEvent() { return lastSuccessfulEvent; }
    public void setLastSuccessfulEvent(String lastSuccessfulEvent) { this.lastSuccessfulEvent = lastSuccessfulEvent; }
    public int getLastCandidateCount() { return lastCandidateCount; }
    public void setLastCandidateCount(int lastCandidateCount) { this.lastCandidateCount = lastCandidateCount; }

    // Reactive horror
    public String getLastReactiveTrigger() { return lastReactiveTrigger; }
    public void setLastReactiveTrigger(String lastReactiveTrigger) { this.lastReactiveTrigger = lastReactiveTrigger; }
    public long getLastReactiveEventTick() { return lastReactiveEventTick; }
    public void setLastReactiveEventTick(long lastReactiveEventTick) { this.lastReactiveEventTick = lastReactiveEventTick; }

    public long getSessionStartTick() { return sessionStartTick; }
    public int getTotalEventCount() { return totalEventCount; }
    public boolean isInAlphaSession() { return inAlphaSession; }

    /**
     * Ints and longs go through separate writers, so each key's type here must match the reader
     * used for it in readNbt.
     */
    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10544("TicksInDimension", ticksInDimension);
        nbt.method_10544("LastEventTick", lastEventTick);
        nbt.method_10569("SessionEventCount", sessionEventCount);
        nbt.method_10544("SessionStartTick", sessionStartTick);
        nbt.method_10569("TotalEventCount", totalEventCount);
        nbt.method_10569("FpApplyAttempts", fpApplyAttemptsThisSession);
        nbt.method_10569("FpApplyFailures", fpApplyFailuresThisSession);
        nbt.method_10582("LastAttemptedEvent", lastAttemptedEvent);
        nbt.method_10582("LastSuccessfulEvent", lastSuccessfulEvent);
        nbt.method_10569("LastCandidateCount", lastCandidateCount);
        nbt.method_10582("LastReactiveTrigger", lastReactiveTrigger);
        nbt.method_10544("LastReactiveEventTick", lastReactiveEventTick);
        nbt.method_10556("InAlphaSession", inAlphaSession);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        // The first five fields and InAlphaSession are read directly. The telemetry and reactive
        // fields first check method_10545 and fall back to 0 or an empty string, so compounds
        // saved without those keys still load.
        ticksInDimension = nbt.method_10537("TicksInDimension");
        lastEventTick = nbt.method_10537("LastEventTick");
        sessionEventCount = nbt.method_10550("SessionEventCount");
        sessionStartTick = nbt.method_10537("SessionStartTick");
        totalEventCount = nbt.method_10550("TotalEventCount");
        fpApplyAttemptsThisSession = nbt.method_10545("FpApplyAttempts") ? nbt.method_10550("FpApplyAttempts") : 0;
        fpApplyFailuresThisSession = nbt.method_10545("FpApplyFailures") ? nbt.method_10550("FpApplyFailures") : 0;
        lastAttemptedEvent = nbt.method_10545("LastAttemptedEvent") ? nbt.method_10558("LastAttemptedEvent") : "";
        lastSuccessfulEvent = nbt.method_10545("LastSuccessfulEvent") ? nbt.method_10558("LastSuccessfulEvent") : "";
        lastCandidateCount = nbt.method_10545("LastCandidateCount") ? nbt.method_10550("LastCandidateCount") : 0;
        lastReactiveTrigger = nbt.method_10545("LastReactiveTrigger") ? nbt.method_10558("LastReactiveTrigger") : "";
        lastReactiveEventTick = nbt.method_10545("LastReactiveEventTick") ? nbt.method_10537("LastReactiveEventTick") : 0;
        // Restoring an open session means the next tickInDimension keeps the saved
        // sessionStartTick and counters instead of starting over.
        inAlphaSession = nbt.method_10577("InAlphaSession");
    }
}
