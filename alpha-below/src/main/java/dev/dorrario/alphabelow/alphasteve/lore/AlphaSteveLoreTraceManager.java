/*
 * Leaves lore traces when an Alpha Steve entity disappears, and during structure placement.
 * onDisappear builds one selection request from the entity's encounter type and anchor. It then
 * tries a sign and a leave echo independently, each gated by a random roll and by cooldowns kept
 * both in the per-player data and in the world state. placeHouseTrace is the structure path: it
 * rolls a fixed chance, selects text with throwaway player data, hands the candidates to
 * AlphaSteveSignPlacer and turns any throwable into false. placeDebugSign skips every chance and
 * cooldown check.
 */
package dev.dorrario.alphabelow.alphasteve.lore;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveEncounterType;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveWorldState;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5281;
import net.minecraft.class_5819;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AlphaSteveLoreTraceManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("AlphaBelow/LoreTrace");
    /**
     * 4800 ticks, four minutes at 20 ticks per second, during which a region key that just got a
     * sign gets no other.
     */
    private static final long SIGN_REGION_COOLDOWN_TICKS = 20L * 60L * 4L;
    /**
     * 9600 ticks, eight minutes, between leave echoes for one player; both the world-state
     * cooldown and the player-data tick must have passed.
     */
    private static final long CHAT_COOLDOWN_TICKS = 20L * 60L * 8L;
    /**
     * 1400 ticks, 70 seconds, that must pass after the player's last recorded lore trace before
     * another sign is tried.
     */
    private static final long SIGN_PLAYER_COOLDOWN_TICKS = 20L * 70L;
    private static final float HOUSE_TRACE_CHANCE = 0.12f;
    private static final long HOUSE_TRACE_FAILURE_LOG_INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(30L);
    /**
     * Shared by every thread that reaches logHouseTraceFailure: the nanoTime from which the next
     * failure may be logged, and the number of failures skipped since the last logged one.
     */
    private static final AtomicLong NEXT_HOUSE_TRACE_FAILURE_LOG_NANOS = new AtomicLong();
    private static final AtomicInteger SUPPRESSED_HOUSE_TRACE_FAILURE_LOGS = new AtomicInteger();

    private AlphaSteveLoreTraceManager() {
    }

    /**
     * Needs both an encounter type and a target player, and returns quietly without either. Player
     * data is fetched or created under the player's method_5667 id, so later cooldown checks see
     * the same object.
     */
    public static void onDisappear(class_3218 world, AlphaSteveEntity entity) {
        AlphaSteveEncounterType encounterType = entity.getEncounterType();
        if (encounterType == null) {
            return;
        }
        class_3222 player = entity.getTargetPlayer();
        if (player == null) {
            return;
        }

        AlphaSteveWorldState state = AlphaSteveWorldState.get(world);
        AlphaStevePlayerData data = state.getOrCreate(player.method_5667());
        class_2338 anchor = resolveAnchor(entity);
        if (anchor == null) {
            return;
        }

        // One request serves both attempts below, and its tick comes from world.method_8510(), the
        // same value the cooldown checks read.
        AlphaSteveLoreSelector.Request request = new AlphaSteveLoreSelector.Request(
                encounterType,
                anchor,
                entity.isStructureLoreScene(),
                isSurfaceScene(encounterType, anchor),
                false,
                true,
                world.method_8510()
        );

        // The sign runs first and the echo second, but neither depends on the other: a skipped or
        // failed sign still lets the echo try.
        maybePlaceSign(world, player, data, state, request);
        maybeSendLeaveEcho(world, player.method_5667(), entity, data, state, request);
    }

    /**
     * Best-effort structure lore trace. Tries the prepared candidate blocks in order
     * until a standing sign can be dressed.
     */
    public static boolean placeHouseTrace(class_5281 world, class_5819 random, class_2338[] signCandidates) {
        try {
            return placeHouseTraceSafely(world, random, signCandidates);
        } catch (Throwable t) {
            logHouseTraceFailure(signCandidates, t);
            return false;
        }
    }

    /**
     * Null or empty candidates return false before the roll, so the roll and text selection only
     * happen when a sign could be placed.
     */
    private static boolean placeHouseTraceSafely(class_5281 world, class_5819 random, class_2338[] signCandidates) {
        if (signCandidates == null || signCandidates.length == 0) {
            return false;
        }
        // Goes ahead only when the drawn float is at most 0.12, so most structure calls end here.
        if (random.method_43057() > HOUSE_TRACE_CHANCE) {
            return false;
        }

        class_3218 serverWorld = world.method_8410();
        // The request is anchored on the first candidate and carries tick 0, because no player or
        // live world time belongs to a structure.
        AlphaSteveLoreSelector.Request request = new AlphaSteveLoreSelector.Request(
                AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH,
                signCandidates[0],
                true,
                true,
                true,
                false,
                0L
        );

        // Fresh player data means no player's history narrows the choice, and nothing from this
        // placement is recorded anywhere.
        AlphaStevePlayerData temp = new AlphaStevePlayerData();
        java.util.Optional<AlphaSteveLoreSelector.Selection> selection = AlphaSteveLoreSelector.selectSign(serverWorld, temp, request);
        if (selection.isEmpty()) {
            return false;
        }

        // The placer gets all candidates and tries them in array order with facing field_11035;
        // the first one that takes the sign wins.
        return AlphaSteveSignPlacer.tryPlaceHouseSign(world, random, signCandidates, selection.get().message().signLinesCopy(), class_2350.field_11035);
    }

    /**
     * Places a sign straight away for a chosen category, with no chance roll, cooldown check or
     * recording afterwards. INTRUDER and REPETITION both map to MINING_REVEAL and differ only in
     * the sixth request flag, which is true just for INTRUDER.
     */
    public static boolean placeDebugSign(class_3218 world, class_2338 anchor, class_3222 player, AlphaSteveLoreCategory category) {
        AlphaStevePlayerData data = AlphaSteveWorldState.get(world).getOrCreate(player.method_5667());
        AlphaSteveEncounterType type = switch (category) {
            case MEMORY -> AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH;
            case FAILED_ESCAPE -> AlphaSteveEncounterType.FAILED_ESCAPE;
            case INTRUDER -> AlphaSteveEncounterType.MINING_REVEAL;
            case REPETITION -> AlphaSteveEncounterType.MINING_REVEAL;
            case SURVIVAL_WORK -> AlphaSteveEncounterType.CAVE_WORK;
        };
        AlphaSteveLoreSelector.Request request = new AlphaSteveLoreSelector.Request(
                type,
                anchor,
                category == AlphaSteveLoreCategory.MEMORY,
                true,
                false,
                category == AlphaSteveLoreCategory.INTRUDER,
                world.method_8510()
        );
        java.util.Optional<AlphaSteveLoreSelector.Selection> selection = AlphaSteveLoreSelector.selectSign(world, data, request);
        // filter runs the placement as a side effect, so the result is true only when text was
        // selected and the sign was placed, searching radius 3 and vertical radius 1.
        return selection.filter(value -> AlphaSteveSignPlacer.place(world, anchor, player.method_19538(), value.message().signLinesCopy(), 3, 1)).isPresent();
    }

    /**
     * Checks run from cheapest to costliest: player cooldown, random roll, region cooldown, text
     * selection, then placement.
     */
    private static void maybePlaceSign(class_3218 world, class_3222 player, AlphaStevePlayerData data,
                                       AlphaSteveWorldState state, AlphaSteveLoreSelector.Request request) {
        long worldTick = world.method_8510();
        // Example: last trace at tick 1000 and now 2300 gives 1300, under 1400, so no sign; at
        // tick 2400 the gap is exactly 1400 and the check passes.
        if (worldTick - data.getLastLoreTraceTick() < SIGN_PLAYER_COOLDOWN_TICKS) {
            return;
        }

        float signChance = signChance(request.encounterType(), data);
        if (world.field_9229.method_43057() > signChance) {
            return;
        }

        long regionKey = regionKey(request.anchor());
        if (state.isLoreRegionOnCooldown(regionKey, worldTick)) {
            return;
        }

        java.util.Optional<AlphaSteveLoreSelector.Selection> selection = AlphaSteveLoreSelector.selectSign(world, data, request);
        if (selection.isEmpty()) {
            return;
        }

        AlphaSteveLoreMessage message = selection.get().message();
        // Structure scenes search a horizontal radius of 3 and others 2, with vertical radius 1 in
        // both.
        if (!AlphaSteveSignPlacer.place(world, request.anchor(), player.method_19538(), message.signLinesCopy(), request.structureScene() ? 3 : 2, 1)) {
            return;
        }

        // Cooldowns and history are written only after a sign really stands, so a failed placement
        // lets the next disappearance try again at once. state.method_80() is called after both
        // updates.
        data.recordLoreTrace(worldTick, message.key(), message.directedAtPlayer());
        state.setLoreRegionCooldown(regionKey, worldTick + SIGN_REGION_COOLDOWN_TICKS);
        state.method_80();
    }

    /**
     * The selector decides first whether this disappearance gets an echo at all; only then are the
     * two chat cooldowns checked.
     */
    private static void maybeSendLeaveEcho(class_3218 world, java.util.UUID playerId, AlphaSteveEntity entity,
                                           AlphaStevePlayerData data, AlphaSteveWorldState state,
                                           AlphaSteveLoreSelector.Request request) {
        long worldTick = world.method_8510();
        if (!AlphaSteveLoreSelector.shouldSendLeaveEcho(world, data, request)) {
            return;
        }
        if (state.isChatEchoOnCooldown(playerId, worldTick) || worldTick - data.getLastChatEchoTick() < CHAT_COOLDOWN_TICKS) {
            return;
        }

        // Builds a translatable text from the key multiplayer.player.left with the entity's
        // method_5476 name as argument, and sends it to every player in the server list, not just
        // the target.
        class_2561 leaveMessage = class_2561.method_43469("multiplayer.player.left", entity.method_5476());
        for (class_3222 online : world.method_8503().method_3760().method_14571()) {
            online.method_7353(leaveMessage, false);
        }

        // Cooldowns are set only after the message has gone to everyone.
        data.recordChatEcho(worldTick);
        state.setChatEchoCooldown(playerId, worldTick + CHAT_COOLDOWN_TICKS);
        state.method_80();
    }

    /**
     * Example: FAILED_ESCAPE in a deep session gives 0.34 + 0.05 = 0.39, under the 0.45 cap;
     * MINING_REVEAL without a deep session stays at 0.06.
     */
    private static float signChance(AlphaSteveEncounterType encounterType, AlphaStevePlayerData data) {
        float base = switch (encounterType) {
            case FAILED_ESCAPE -> 0.34f;
            case STRUCTURE_WINDOW_WATCH -> 0.24f;
            case CAVE_WORK -> 0.18f;
            case TREE_WORK -> 0.20f;
            case MINING_REVEAL -> 0.06f;
        };
        if (AlphaSteveLoreSelector.isDeepSession(data, encounterType)) {
            base += 0.05f;
        }
        return Math.min(0.45f, base);
    }

    /**
     * TREE_WORK and STRUCTURE_WINDOW_WATCH always count as surface; any other type counts only
     * when the anchor's method_10264 value is above 56, so 57 counts and 56 does not.
     */
    private static boolean isSurfaceScene(AlphaSteveEncounterType encounterType, class_2338 anchor) {
        return encounterType == AlphaSteveEncounterType.TREE_WORK
                || encounterType == AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH
                || anchor.method_10264() > 56;
    }

    /**
     * Priority is the entity's lore anchor, then its mine target, then its own method_24515
     * position.
     */
    private static class_2338 resolveAnchor(AlphaSteveEntity entity) {
        if (entity.getLoreAnchor() != null) {
            return entity.getLoreAnchor();
        }
        if (entity.getMineTarget() != null) {
            return entity.getMineTarget();
        }
        return entity.method_24515();
    }

    /**
     * Groups positions into 16-block cubes. Example: method_10263 35, method_10260 -20 and
     * method_10264 70 shift to 2, -2 and 4. The key is the chunk key for (2, -2) XORed with 4
     * shifted left by 48 bits, so cubes stacked in one chunk get different keys.
     */
    private static long regionKey(class_2338 pos) {
        long chunkKey = class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4);
        return chunkKey ^ ((long) (pos.method_10264() >> 4) << 48);
    }

    /**
     * Logs at most one failure per 30-second window and counts the rest, reporting that count with
     * the next logged failure.
     */
    private static void logHouseTraceFailure(class_2338[] signCandidates, Throwable throwable) {
        long now = System.nanoTime();
        long next = NEXT_HOUSE_TRACE_FAILURE_LOG_NANOS.get();
        // compareAndSet lets only one thread claim a window. A thread that loses the race falls
        // through and is counted as suppressed, not logged.
        if (now >= next && NEXT_HOUSE_TRACE_FAILURE_LOG_NANOS.compareAndSet(next, now + HOUSE_TRACE_FAILURE_LOG_INTERVAL_NANOS)) {
            class_2338 anchor = signCandidates != null && signCandidates.length > 0 ? signCandidates[0] : null;
            int suppressed = SUPPRESSED_HOUSE_TRACE_FAILURE_LOGS.getAndSet(0);
            if (suppressed > 0) {
                LOGGER.warn("Failed to place Alpha Steve structure lore trace near {} ({} similar failures suppressed)", anchor, suppressed, throwable);
            } else {
                LOGGER.warn("Failed to place Alpha Steve structure lore trace near {}", anchor, throwable);
            }
            return;
        }

        SUPPRESSED_HOUSE_TRACE_FAILURE_LOGS.incrementAndGet();
    }
}
