/*
 * Turns player actions in the alpha world into delayed reactions. Using certain blocks or breaking
 * listed blocks queues at most one pending action per player, and shrine recognition queues a
 * timed sound cue. Each server tick runs three passes in order: due cues play and may open silence
 * pockets, due actions try viable false-presence events in weighted random order and may open a
 * pocket at their source, and pocket upkeep sends stop-sound packets to players inside any live
 * pocket. All state lives in static collections shared by these calls, keyed by player UUID or
 * block position key.
 */
package dev.dorrario.alphabelow.horror;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.horror.presence.FalsePresenceEvent;
import dev.dorrario.alphabelow.horror.presence.FalsePresenceEvents;
import dev.dorrario.alphabelow.horror.presence.FalsePresenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2770;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

public final class ReactiveHorrorManager {
    /**
     * Minimum gap in world ticks between two successful reactive events for one player, checked
     * against the tick stored in HorrorPlayerData.
     */
    private static final int REACTIVE_COOLDOWN_TICKS = 700;
    /**
     * Per-shrine gap in world ticks after a recognition cue is scheduled before another can be
     * scheduled for the same center.
     */
    private static final int SHRINE_CUE_COOLDOWN_TICKS = 3600;

    /**
     * Holds at most one pending action per player; queueAction decides whether a new trigger
     * replaces the one already held.
     */
    private static final Map<UUID, PendingAction> pendingActions = new HashMap<>();
    private static final List<ScheduledCue> scheduledCues = new ArrayList<>();
    private static final List<SilencePocket> silencePockets = new ArrayList<>();
    /**
     * Keyed by the center's method_10063 long, valued with the world tick until which that center
     * stays on cooldown.
     */
    private static final Map<Long, Long> shrineCueCooldowns = new HashMap<>();
    /**
     * Per-player throttle holding the earliest tick at which the next batch of stop packets may be
     * sent.
     */
    private static final Map<UUID, Long> nextSilencePacketTick = new HashMap<>();

    private ReactiveHorrorManager() {
    }

    /**
     * Does nothing when the server has no world for ALPHA_WORLD_KEY. Cues run before actions, and
     * both run before tickSilence, so pockets they add are already checked for players in the same
     * call.
     */
    public static void tick(MinecraftServer server) {
        class_3218 alpha = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (alpha == null) {
            return;
        }
        long worldTick = alpha.method_8510();
        tickScheduledCues(alpha, worldTick);
        tickPendingActions(alpha, worldTick);
        tickSilence(alpha, worldTick);
    }

    public static void scheduleShrineRecognition(class_3218 world, class_3222 player, class_2338 center) {
        AlphaBelowConfig cfg = AlphaBelowConfig.getInstance();
        if (!cfg.horrorMode) {
            return;
        }
        long worldTick = world.method_8510();
        long key = center.method_10063();
        Long cooldownUntil = shrineCueCooldowns.get(key);
        if (cooldownUntil != null && worldTick < cooldownUntil) {
            return;
        }
        // The cooldown is set when the cue is queued, not when it plays, so a second call for the
        // same center within 3600 ticks is dropped even if the first cue is later discarded
        // because its player left.
        shrineCueCooldowns.put(key, worldTick + SHRINE_CUE_COOLDOWN_TICKS);
        // The cue plays 8 ticks plus a random amount from method_43048(12) later and is tied to
        // this player's UUID.
        scheduledCues.add(new ScheduledCue(player.method_5667(), center.method_10062(), worldTick + 8 + world.field_9229.method_43048(12), CueType.SHRINE_NOTICE));
    }

    /**
     * Every path returns class_1269.field_5811, so queuing never changes the result handed back.
     * The block tests run in order: an instance of class_2323 is checked before class_2281, which
     * is checked before the field_10181 test.
     */
    public static class_1269 onUseBlock(class_1657 player, class_1937 world, class_3965 hitResult) {
        if (!(player instanceof class_3222 serverPlayer) || !(world instanceof class_3218 serverWorld)) {
            return class_1269.field_5811;
        }
        if (!isActive(serverWorld, serverPlayer)) {
            return class_1269.field_5811;
        }
        class_2680 state = serverWorld.method_8320(hitResult.method_17777());
        if (state.method_26204() instanceof class_2323) {
            // Delays differ by trigger: door 12 plus method_43048(24), chest 25 plus
            // method_43048(35), furnace 20 plus method_43048(20).
            queueAction(serverPlayer, hitResult.method_17777(), TriggerType.DOOR_USED, serverWorld.method_8510() + 12 + serverWorld.field_9229.method_43048(24));
        } else if (state.method_26204() instanceof class_2281) {
            queueAction(serverPlayer, hitResult.method_17777(), TriggerType.CHEST_USED, serverWorld.method_8510() + 25 + serverWorld.field_9229.method_43048(35));
        } else if (state.method_27852(class_2246.field_10181)) {
            queueAction(serverPlayer, hitResult.method_17777(), TriggerType.FURNACE_USED, serverWorld.method_8510() + 20 + serverWorld.field_9229.method_43048(20));
        }
        return class_1269.field_5811;
    }

    public static void onBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state) {
        if (!(player instanceof class_3222 serverPlayer) || !(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (!isActive(serverWorld, serverPlayer)) {
            return;
        }
        if (!isInterestingBreak(state.method_26204())) {
            return;
        }
        // Breaking uses a delay of 15 ticks plus method_43048(25).
        queueAction(serverPlayer, pos, TriggerType.MINED, serverWorld.method_8510() + 15 + serverWorld.field_9229.method_43048(25));
    }

    /**
     * Compares the block by identity against nine fixed class_2246 entries; any other block is
     * ignored.
     */
    private static boolean isInterestingBreak(class_2248 block) {
        return block == class_2246.field_10340 || block == class_2246.field_10445 || block == class_2246.field_10566 || block == class_2246.field_10219 || block == class_2246.field_10255 || block == class_2246.field_10102 || block == class_2246.field_10336 || block == class_2246.field_10099 || block == class_2246.field_10194;
    }

    private static void queueAction(class_3222 player, class_2338 source, TriggerType type, long dueAt) {
        PendingAction existing = pendingActions.get(player.method_5667());
        // An existing action survives only when it is due no later and has at least the new type's
        // priority. Example: a pending MINED due at 100 is replaced by a DOOR_USED due at 110 on
        // priority (1 < 3); a pending DOOR_USED due at 100 is also replaced by a MINED due at 90,
        // because the newer one is due sooner.
        if (existing != null && existing.dueAt <= dueAt && existing.type.priority >= type.priority) {
            return;
        }
        pendingActions.put(player.method_5667(), new PendingAction(source.method_10062(), dueAt, type));
    }

    /**
     * Each due action is handled once and removed whatever the outcome; actions not yet due stay
     * in the map for later ticks.
     */
    private static void tickPendingActions(class_3218 world, long worldTick) {
        HorrorWorldState state = HorrorWorldState.get(world);
        Iterator<Map.Entry<UUID, PendingAction>> it = pendingActions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, PendingAction> entry = it.next();
            PendingAction pending = entry.getValue();
            if (worldTick < pending.dueAt) {
                continue;
            }
            class_3222 player = world.method_8503().method_3760().method_14602(entry.getKey());
            // An action whose player is offline or outside the alpha world is removed without
            // touching any player data.
            if (player == null || !player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
                it.remove();
                continue;
            }
            HorrorPlayerData data = state.getOrCreate(player.method_5667());
            // The trigger name is recorded before the cooldown check, so it shows the latest due
            // trigger even when that trigger is then suppressed.
            data.setLastReactiveTrigger(pending.type.name());
            // A stored tick of 0 counts as never fired. Example: last event at 1000 and now 1500
            // gives a gap of 500 < 700, so the action is discarded rather than retried later.
            if (data.getLastReactiveEventTick() > 0L && worldTick - data.getLastReactiveEventTick() < REACTIVE_COOLDOWN_TICKS) {
                it.remove();
                continue;
            }
            List<FalsePresenceEvent> candidates = candidateEvents(pending.type, world, player, state.getChunkTracker(), worldTick);
            data.setLastCandidateCount(candidates.size());
            if (candidates.isEmpty()) {
                // state.method_80() is called on both the empty and the attempted path, each time
                // after player data was changed.
                state.method_80();
                it.remove();
                continue;
            }
            boolean ok = false;
            // Events are tried in weighted order until one applies; the first success stops the
            // loop and stamps the cooldown tick.
            for (FalsePresenceEvent event : weightedShuffle(world, candidates)) {
                data.setLastAttemptedEvent(event.name());
                if (applyReactive(event, world, player, state.getChunkTracker(), worldTick)) {
                    data.setLastSuccessfulEvent(event.name());
                    data.setLastReactiveEventTick(worldTick);
                    ok = true;
                    break;
                }
            }
            // Opens a pocket of 120 ticks and radius 11 around the triggering block, but only when
            // some event succeeded.
            if (ok && AlphaBelowConfig.getInstance().silenceZones) {
                addSilencePocket(class_243.method_24953(pending.source), 120L, 11.0D, worldTick);
            }
            state.method_80();
            it.remove();
        }
    }

    /**
     * Cues stay queued until their playAt tick; once due they are removed whether they played or
     * their player was gone.
     */
    private static void tickScheduledCues(class_3218 world, long worldTick) {
        Iterator<ScheduledCue> it = scheduledCues.iterator();
        while (it.hasNext()) {
            ScheduledCue cue = it.next();
            if (worldTick < cue.playAt) {
                continue;
            }
            class_3222 player = world.method_8503().method_3760().method_14602(cue.playerId);
            if (player == null || !player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
                it.remove();
                continue;
            }
            if (cue.type == CueType.SHRINE_NOTICE) {
                class_243 base = class_243.method_24953(cue.origin);
                class_243 playPos = base;
                // When method_43057 returns below 0.1, the sound is moved 3.5 units sideways using
                // an offset built from the player's method_5828 vector and the up axis, while the
                // pocket stays on the shrine center.
                if (world.field_9229.method_43057() < 0.1f) {
                    class_243 side = player.method_5828(1.0f).method_1036(new class_243(0.0, 1.0, 0.0)).method_1029().method_1021(3.5D);
                    playPos = base.method_1019(side);
                }
                // The block category keeps the cue out of the pocket's stop packets (ambient,
                // music, weather), which go out this same tick.
                world.method_43128(null, playPos.field_1352, playPos.field_1351, playPos.field_1350, class_3417.field_14564.comp_349(), class_3419.field_15245, 0.32f, 0.88f + world.field_9229.method_43057() * 0.2f);
                // Shrine pockets are larger and last longer than reactive ones: 160 ticks at
                // radius 14, against 120 at radius 11.
                if (AlphaBelowConfig.getInstance().silenceZones) {
                    addSilencePocket(base, 160L, 14.0D, worldTick);
                }
            }
            it.remove();
        }
    }

    /**
     * Expired pockets are pruned before any player is checked.
     */
    private static void tickSilence(class_3218 world, long worldTick) {
        Iterator<SilencePocket> it = silencePockets.iterator();
        while (it.hasNext()) {
            if (worldTick >= it.next().expiresAt) {
                it.remove();
            }
        }
        if (!AlphaBelowConfig.getInstance().silenceZones) {
            // Clearing the throttle while the feature is off means the first pocket after it is
            // switched back on sends packets at once.
            nextSilencePacketTick.clear();
            return;
        }
        for (class_3222 player : world.method_18456()) {
            if (!isInsideSilencePocket(player, worldTick)) {
                // Dropping the entry on exit means re-entering a pocket sends packets right away
                // instead of waiting for the old 20-tick slot.
                nextSilencePacketTick.remove(player.method_5667());
                continue;
            }
            Long next = nextSilencePacketTick.get(player.method_5667());
            if (next != null && worldTick < next) {
                continue;
            }
            // Stop sounds in three categories, repeated every 20 ticks while inside a pocket
            player.field_13987.method_14364(new class_2770(null, class_3419.field_15256));
            player.field_13987.method_14364(new class_2770(null, class_3419.field_15253));
            player.field_13987.method_14364(new class_2770(null, class_3419.field_15252));
            nextSilencePacketTick.put(player.method_5667(), worldTick + 20L);
        }
    }

    /**
     * Skips pockets already past expiresAt and compares method_5707 against the radius squared,
     * for example 121 for radius 11; being inside any one live pocket is enough.
     */
    private static boolean isInsideSilencePocket(class_3222 player, long worldTick) {
        for (SilencePocket pocket : silencePockets) {
            if (worldTick >= pocket.expiresAt) {
                continue;
            }
            if (player.method_5707(pocket.center) <= pocket.radius * pocket.radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pockets may overlap; each is stored separately and expires on its own.
     */
    private static void addSilencePocket(class_243 center, long durationTicks, double radius, long worldTick) {
        silencePockets.add(new SilencePocket(center, worldTick + durationTicks, radius));
    }

    /**
     * The EnumSet drops duplicates and yields events in enum declaration order. Each event is then
     * kept only if FalsePresenceEvents.isViable accepts it at this moment, so the result can be
     * empty.
     */
    private static List<FalsePresenceEvent> candidateEvents(TriggerType type, class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        EnumSet<FalsePresenceEvent> events = EnumSet.noneOf(FalsePresenceEvent.class);
        switch (type) {
            case DOOR_USED -> {
                events.add(FalsePresenceEvent.DOOR_STATE_CHANGED);
                events.add(FalsePresenceEvent.DOORWAY_OBSTRUCTION);
                events.add(FalsePresenceEvent.TORCH_DISAPPEARED);
            }
            case CHEST_USED -> {
                events.add(FalsePresenceEvent.CHEST_SINGLE_RETURN);
                events.add(FalsePresenceEvent.TORCH_DISAPPEARED);
                events.add(FalsePresenceEvent.FURNACE_LIT);
            }
            case FURNACE_USED -> {
                events.add(FalsePresenceEvent.FURNACE_LIT);
                events.add(FalsePresenceEvent.TORCH_DISAPPEARED);
                events.add(FalsePresenceEvent.DOOR_STATE_CHANGED);
            }
            case MINED -> {
                events.add(FalsePresenceEvent.PATH_CONTINUATION);
                events.add(FalsePresenceEvent.SHELTER_CUT);
                events.add(FalsePresenceEvent.TORCH_DISAPPEARED);
                events.add(FalsePresenceEvent.DOORWAY_OBSTRUCTION);
            }
        }
        List<FalsePresenceEvent> filtered = new ArrayList<>();
        for (FalsePresenceEvent event : events) {
            if (FalsePresenceEvents.isViable(event, world, player, tracker, worldTick)) {
                filtered.add(event);
            }
        }
        return filtered;
    }

    // Random order of distinct candidates, biased toward higher weights
    private static List<FalsePresenceEvent> weightedShuffle(class_3218 world, List<FalsePresenceEvent> candidates) {
        // Each event appears getWeight() times in the pool, so one with a weight of 0 or less
        // never reaches the result. Example: A with weight 3 and B with weight 1 give the pool
        // A,A,A,B, and B is tried first only when it lands first after shuffling, one chance in
        // four.
        List<FalsePresenceEvent> pool = new ArrayList<>();
        for (FalsePresenceEvent event : candidates) {
            for (int i = 0; i < event.getWeight(); i++) {
                pool.add(event);
            }
        }
        // A fresh Random is seeded from the world random through method_43055, so the order
        // follows that world random sequence.
        Collections.shuffle(pool, new Random(world.field_9229.method_43055()));
        List<FalsePresenceEvent> ordered = new ArrayList<>();
        for (FalsePresenceEvent event : pool) {
            // Keeping only first occurrences turns the pool back into distinct events in their
            // shuffled order.
            if (!ordered.contains(event)) {
                ordered.add(event);
            }
        }
        return ordered;
    }

    /**
     * Each case calls its matching FalsePresenceEvents method with the world random.
     * PATH_CONTINUATION and SHELTER_CUT get no tracker or tick, and FURNACE_LIT also receives
     * FalsePresenceManager::scheduleFurnaceCooling as a callback. Any other event reports false.
     */
    private static boolean applyReactive(FalsePresenceEvent event, class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        return switch (event) {
            case DOOR_STATE_CHANGED -> FalsePresenceEvents.tryDoorStateChanged(world, player, world.field_9229, tracker, worldTick);
            case CHEST_SINGLE_RETURN -> FalsePresenceEvents.tryChestSingleReturn(world, player, world.field_9229, tracker, worldTick);
            case TORCH_DISAPPEARED -> FalsePresenceEvents.tryTorchDisappeared(world, player, world.field_9229, tracker, worldTick);
            case DOORWAY_OBSTRUCTION -> FalsePresenceEvents.tryDoorwayObstruction(world, player, world.field_9229, tracker, worldTick);
            case PATH_CONTINUATION -> FalsePresenceEvents.tryPathContinuation(world, player, world.field_9229);
            case FURNACE_LIT -> FalsePresenceEvents.tryFurnaceLit(world, player, world.field_9229, tracker, worldTick, FalsePresenceManager::scheduleFurnaceCooling);
            case SHELTER_CUT -> FalsePresenceEvents.tryShelterCut(world, player, world.field_9229);
            default -> false;
        };
    }

    /**
     * Requires both the horrorMode and falsePresence flags, the alpha world, and a player for whom
     * method_7325 returns false.
     */
    private static boolean isActive(class_3218 world, class_3222 player) {
        AlphaBelowConfig cfg = AlphaBelowConfig.getInstance();
        return cfg.horrorMode && cfg.falsePresence && world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY) && !player.method_7325();
    }

    /**
     * Priority is read only by queueAction: door 3, chest and furnace 2, mining 1.
     */
    private enum TriggerType {
        DOOR_USED(3), CHEST_USED(2), FURNACE_USED(2), MINED(1);

        final int priority;

        TriggerType(int priority) {
            this.priority = priority;
        }
    }

    private enum CueType {
        SHRINE_NOTICE
    }

    /**
     * dueAt, playAt and expiresAt in these records are absolute world ticks from method_8510, not
     * durations.
     */
    private record PendingAction(class_2338 source, long dueAt, TriggerType type) {
    }

    private record ScheduledCue(UUID playerId, class_2338 origin, long playAt, CueType type) {
    }

    /**
     * radius is in the same units as center and is squared before the distance comparison.
     */
    private record SilencePocket(class_243 center, long expiresAt, double radius) {
    }
}
