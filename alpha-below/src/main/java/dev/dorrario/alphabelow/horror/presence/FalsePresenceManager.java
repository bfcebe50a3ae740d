/*
 * Runs the false presence features once per server tick for the Alpha world. Each tick first
 * clears due campfires and cools due furnaces, then updates each player's time and chunk entries
 * in the world state, then evaluates the players in the Alpha world. A player who passes the
 * gates, the per-player throttle and a random roll gets the viable events tried in weighted random
 * order until one applies. Success starts the cooldowns, and failure sets a short backoff. The
 * pending lists and per-player maps are static, so all ticks share them.
 */
package dev.dorrario.alphabelow.horror.presence;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.horror.FalsePresenceChunkTracker;
import dev.dorrario.alphabelow.horror.HorrorPlayerData;
import dev.dorrario.alphabelow.horror.HorrorWorldState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Three-phase tick: campfire removal, furnace cooling, then false presence evaluation.
 * Evaluations are throttled to one per player every CHECK_INTERVAL_TICKS.
 */
public final class FalsePresenceManager {

    /**
     * Each player is evaluated at most once per 200 ticks, on the ticks where wTick plus that
     * player's offset is a multiple of this value.
     */
    private static final int CHECK_INTERVAL_TICKS = 200;

    /**
     * Holds the last chunk key seen per player, so the tracker records an entry only when the key
     * changes, not on every tick spent in one chunk.
     */
    private static final Map<UUID, Long> lastChunkKey = new HashMap<>();

    /**
     * Holds the tick, cast to int, before which a player who just had every candidate fail is
     * skipped.
     */
    private static final Map<UUID, Integer> rejectBackoffUntil = new HashMap<>();

    private static final int REJECT_BACKOFF_TICKS = 200;

    /**
     * Entries are scheduled by events during tryApply and consumed by tickCampfires and
     * tickFurnaces, which run only while both config flags are on.
     */
    private static final List<CampfirePending> campfires = new ArrayList<>();
    private static final List<FurnacePending> furnaces = new ArrayList<>();

    private FalsePresenceManager() {}

    public static void scheduleCampfireRemoval(class_2338 pos, long removeAtWorldTick) {
        campfires.add(new CampfirePending(pos, removeAtWorldTick));
    }

    public static void scheduleFurnaceCooling(class_2338 pos, long coolAtWorldTick) {
        furnaces.add(new FurnacePending(pos, coolAtWorldTick));
    }

    /**
     * Gives the ticks left until the backoff ends, or 0 if none is set or it has passed; for
     * example, until = 1200 at tick 1050 gives 150.
     */
    public static int getRejectBackoffRemaining(long worldTick, UUID playerId) {
        Integer until = rejectBackoffUntil.get(playerId);
        if (until == null) return 0;
        return Math.max(0, until - (int) worldTick);
    }

    public static void clearRejectBackoffFor(UUID playerId) {
        rejectBackoffUntil.remove(playerId);
    }

    public static void tick(MinecraftServer server) {
        AlphaBelowConfig cfg = AlphaBelowConfig.getInstance();
        // Both flags must be on, or nothing runs; pending campfires and furnaces then stay queued
        // untouched.
        if (!cfg.horrorMode || !cfg.falsePresence) return;

        class_3218 alpha = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (alpha == null) return;

        long wTick = alpha.method_8510();
        HorrorWorldState ws = HorrorWorldState.get(alpha);
        FalsePresenceChunkTracker tracker = ws.getChunkTracker();

        // Pending removals run before evaluation, so a campfire due this tick is handled before
        // any new event is tried.
        tickCampfires(alpha, wTick);
        tickFurnaces(alpha, wTick);

        // Track time and chunk entry for all players.
        for (class_3222 player : server.method_3760().method_14571()) {
            HorrorPlayerData data = ws.getOrCreate(player.method_5667());
            if (player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
                data.tickInDimension(wTick);
                long chunkKey = player.method_31476().method_8324();
                Long prev = lastChunkKey.get(player.method_5667());
                // A null entry means the player has just arrived or re-entered, so the first chunk
                // is always recorded.
                if (prev == null || prev != chunkKey) {
                    tracker.recordChunkEntry(chunkKey, wTick);
                    lastChunkKey.put(player.method_5667(), chunkKey);
                }
            } else if (data.isInAlphaSession()) {
                data.onLeftDimension();
                lastChunkKey.remove(player.method_5667());
            }
        }

        // Evaluate eligible players.
        for (class_3222 player : alpha.method_18456()) {
            HorrorPlayerData data = ws.getOrCreate(player.method_5667());

            // Gate: minimum ticks, session cap, cooldowns.
            if (data.getTicksInDimension() < cfg.fpMinTicksInDimension) continue;
            if (data.getSessionEventCount() >= cfg.fpMaxEventsPerSession) continue;
            // A stored tick of 0 counts as no event yet, so no cooldown applies before the first
            // one.
            if (data.getLastEventTick() > 0 && wTick - data.getLastEventTick() < cfg.fpPlayerCooldownTicks) continue;
            if (ws.getLastGlobalEventTick() > 0 && wTick - ws.getLastGlobalEventTick() < cfg.fpGlobalCooldownTicks) continue;

            Integer backoffUntil = rejectBackoffUntil.get(player.method_5667());
            if (backoffUntil != null && wTick < backoffUntil) continue;

            // Throttle: one evaluation per interval, offset by player identity.
            int off = Math.abs(player.method_5667().hashCode() % CHECK_INTERVAL_TICKS);
            if ((wTick + off) % CHECK_INTERVAL_TICKS != 0) continue;

            double roll = alpha.field_9229.method_43058();
            // A roll above fpBaseChance ends this evaluation with no attempt counted and no
            // backoff set.
            if (roll > cfg.fpBaseChance) continue;

            // Collect all viable candidates for this context.
            List<FalsePresenceEvent> candidates = collectCandidates(alpha, player, tracker, wTick);
            // The count is stored even when it is zero, and an empty list skips the player without
            // starting a backoff.
            data.setLastCandidateCount(candidates.size());
            if (candidates.isEmpty()) continue;
            data.incrementFpApplyAttempts();

            // Weighted shuffle: high-weight events are likelier to come earlier in the retry order.
            boolean ok = false;
            // Events are tried one by one, and the loop stops at the first one that applies, so at
            // most one event happens per evaluation.
            for (FalsePresenceEvent ev : weightedShuffle(alpha.field_9229, candidates)) {
                data.setLastAttemptedEvent(ev.name());
                if (tryApply(ev, alpha, player, tracker, wTick)) {
                    data.setLastSuccessfulEvent(ev.name());
                    ok = true;
                    break;
                }
            }

            if (ok) {
                data.setLastEventTick(wTick);
                data.incrementSessionEvents();
                ws.setLastGlobalEventTick(wTick);
                rejectBackoffUntil.remove(player.method_5667());
            } else {
                data.incrementFpApplyFailures();
                // The backoff runs for 200 ticks from now and is cleared again by the next
                // success.
                rejectBackoffUntil.put(player.method_5667(), (int)wTick + REJECT_BACKOFF_TICKS);
            }
        }

        ws.method_80();
    }

    // ---- Campfire TTL ----

    private static void tickCampfires(class_3218 world, long wTick) {
        Iterator<CampfirePending> it = campfires.iterator();
        while (it.hasNext()) {
            CampfirePending c = it.next();
            // Remove early if a player is within 30 blocks.
            class_3222 nearest = null;
            double best = Double.MAX_VALUE;
            for (class_3222 p : world.method_18456()) {
                double d = p.method_5707(class_243.method_24953(c.pos));
                if (d < best) { best = d; nearest = p; }
            }
            // best is a squared distance, so 30 * 30 = 900 stands for 30 blocks. With no players,
            // nearest stays null and only the timer applies.
            // Only a campfire still standing there is taken away, as the furnace path checks its
            // block.
            boolean campfire = world.method_8320(c.pos).method_27852(class_2246.field_17350);
            if (nearest != null && best < 30 * 30) {
                if (campfire) world.method_8652(c.pos, class_2246.field_10124.method_9564(), 3);
                it.remove();
                continue;
            }
            // When no player is within 30 blocks, the entry stays queued until its removal tick is
            // reached.
            if (wTick >= c.removeAt) {
                if (campfire) world.method_8652(c.pos, class_2246.field_10124.method_9564(), 3);
                it.remove();
            }
        }
    }

    // ---- Furnace cooling ----

    private static void tickFurnaces(class_3218 world, long wTick) {
        Iterator<FurnacePending> it = furnaces.iterator();
        while (it.hasNext()) {
            FurnacePending f = it.next();
            // Entries not yet due stay in the list for a later tick.
            if (wTick < f.coolAt) continue;
            // The block is changed only if it is still that furnace block; the entry is removed
            // either way, so a replaced block is never revisited.
            if (world.method_8320(f.pos).method_27852(class_2246.field_10181)) {
                world.method_8652(f.pos, world.method_8320(f.pos).method_11657(class_2363.field_11105, false), 3);
                class_2586 be = world.method_8321(f.pos);
                if (be instanceof class_2609) {
                    FalsePresenceEvents.setFurnaceBurnTime((class_2609)be, 0);
                }
            }
            it.remove();
        }
    }

    // ---- Candidate selection ----

    private static final EnumSet<FalsePresenceEvent> AMBIENT_ELIGIBLE = EnumSet.of(
        FalsePresenceEvent.TORCH_APPEARED,
        FalsePresenceEvent.DISTANT_SMOKE,
        FalsePresenceEvent.WORKED_TERRAIN,
        FalsePresenceEvent.COLLAPSED_EXPOSURE,
        FalsePresenceEvent.SHELTER_CUT,
        FalsePresenceEvent.FOOTPATH_GAP,
        FalsePresenceEvent.DOOR_STATE_CHANGED,
        FalsePresenceEvent.CHEST_SINGLE_RETURN,
        FalsePresenceEvent.TORCH_DISAPPEARED,
        FalsePresenceEvent.FURNACE_LIT
    );

    /** Only returns events with isViable=true. */
    private static List<FalsePresenceEvent> collectCandidates(class_3218 world, class_3222 player,
            FalsePresenceChunkTracker tracker, long worldTick) {
        LinkedHashSet<FalsePresenceEvent> set = new LinkedHashSet<>();
        // Only events in AMBIENT_ELIGIBLE are checked, so an event handled in tryApply but missing
        // from this set is never chosen here.
        for (FalsePresenceEvent ev : AMBIENT_ELIGIBLE) {
            if (FalsePresenceEvents.isViable(ev, world, player, tracker, worldTick)) {
                set.add(ev);
            }
        }
        return new ArrayList<>(set);
    }

    /** Builds a pool repeating each event by its weight, shuffles it, and returns each event once in first-seen order. */
    private static List<FalsePresenceEvent> weightedShuffle(class_5819 random, List<FalsePresenceEvent> candidates) {
        List<FalsePresenceEvent> pool = new ArrayList<>();
        for (FalsePresenceEvent ev : candidates) {
            for (int i = 0; i < ev.getWeight(); i++) {
                pool.add(ev);
            }
        }
        // The shuffle uses a Random seeded from the world's random source, so the order is drawn
        // from the world's random stream.
        Collections.shuffle(pool, new Random(random.method_43055()));
        // Deduplicate preserving order
        List<FalsePresenceEvent> ordered = new ArrayList<>();
        for (FalsePresenceEvent ev : pool) {
            // Keeping only the first time each event appears turns the weighted pool into a plain
            // retry order with no repeats.
            if (!ordered.contains(ev)) ordered.add(ev);
        }
        return ordered;
    }

    // ---- Dispatch ----

    private static boolean tryApply(FalsePresenceEvent ev, class_3218 world, class_3222 player,
            FalsePresenceChunkTracker tracker, long worldTick) {
        switch (ev) {
            case TORCH_APPEARED:          return FalsePresenceEvents.tryTorchAppeared(world, player, world.field_9229, tracker, worldTick);
            // The callback queues the placed campfire for tickCampfires using the position and
            // removal tick given by the event.
            case DISTANT_SMOKE:           return FalsePresenceEvents.tryDistantSmoke(world, player, world.field_9229, (pos, at) -> FalsePresenceManager.scheduleCampfireRemoval(pos, at));
            case WORKED_TERRAIN:          return FalsePresenceEvents.tryWorkedTerrain(world, player, world.field_9229);
            case SHELTER_CUT:             return FalsePresenceEvents.tryShelterCut(world, player, world.field_9229);
            case FOOTPATH_GAP:            return FalsePresenceEvents.tryFootpathGap(world, player, world.field_9229);
            case COLLAPSED_EXPOSURE:      return FalsePresenceEvents.tryCollapsedExposure(world, player, world.field_9229);
            case DOOR_STATE_CHANGED:      return FalsePresenceEvents.tryDoorStateChanged(world, player, world.field_9229, tracker, worldTick);
            case CHEST_SINGLE_RETURN:     return FalsePresenceEvents.tryChestSingleReturn(world, player, world.field_9229, tracker, worldTick);
            case TORCH_DISAPPEARED:       return FalsePresenceEvents.tryTorchDisappeared(world, player, world.field_9229, tracker, worldTick);
            case DOORWAY_OBSTRUCTION:     return FalsePresenceEvents.tryDoorwayObstruction(world, player, world.field_9229, tracker, worldTick);
            case PATH_CONTINUATION:       return FalsePresenceEvents.tryPathContinuation(world, player, world.field_9229);
            case FURNACE_LIT:             return FalsePresenceEvents.tryFurnaceLit(world, player, world.field_9229, tracker, worldTick, FalsePresenceManager::scheduleFurnaceCooling);
            // An event not listed here is reported as not applied.
            default: return false;
        }
    }

    // ---- Pending structs ----

    private static final class CampfirePending {
        final class_2338 pos;
        final long removeAt;
        CampfirePending(class_2338 pos, long removeAt) {
            this.pos = pos; this.removeAt = removeAt;
        }
    }

    /**
     * Holds a scheduled furnace position and the tick at or after which it is cooled.
     */
    private static final class FurnacePending {
        final class_2338 pos;
        final long coolAt;
        FurnacePending(class_2338 pos, long coolAt) { this.pos = pos; this.coolAt = coolAt; }
    }
}
