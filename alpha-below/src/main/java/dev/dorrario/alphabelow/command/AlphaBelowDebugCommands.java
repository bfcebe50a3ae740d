/*
 * Builds a /alphadebug command tree for forcing the mod's encounters near the calling player and
 * printing their tracked state. register wires each Brigadier leaf to a private static handler.
 * Each handler takes the player and world from the command source, checks the dimension in most
 * cases, and hands the placement to the spawn, shrine, lore, chicken or False Presence helpers
 * before replying through the source. The three shrine-sign leaves share findNearestShrine and
 * voyagerShrinePlaceDebugSign, both cave_chicken leaves end in spawnCaveChickenScene, and the
 * two_char leaves call spawnTwoChar with a fixed behavior. The class holds no mutable state;
 * per-player data is read and written through HorrorWorldState and AlphaSteveWorldState.
 */
package dev.dorrario.alphabelow.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.lore.AlphaSteveLoreCategory;
import dev.dorrario.alphabelow.alphasteve.lore.AlphaSteveLoreTraceManager;
import dev.dorrario.alphabelow.alphasteve.lore.chicken.CaveChickenEncounterManager;
import dev.dorrario.alphabelow.alphasteve.lore.chicken.CaveChickenSceneType;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveSpawnUtil;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveEncounterType;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveWorldState;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.horror.FalsePresenceChunkTracker;
import dev.dorrario.alphabelow.horror.HorrorPlayerData;
import dev.dorrario.alphabelow.horror.HorrorWorldState;
import dev.dorrario.alphabelow.horror.presence.FalsePresenceEvent;
import dev.dorrario.alphabelow.horror.presence.FalsePresenceEvents;
import dev.dorrario.alphabelow.horror.presence.FalsePresenceManager;
import dev.dorrario.alphabelow.twochar.TwoCharBehavior;
import dev.dorrario.alphabelow.twochar.TwoCharEntity;
import dev.dorrario.alphabelow.twochar.TwoCharSpawnLogic;
import dev.dorrario.alphabelow.voyager.entity.LostVoyagerEntity;
import dev.dorrario.alphabelow.voyager.shrine.ShrinePattern;
import dev.dorrario.alphabelow.voyager.shrine.ShrineSession;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Brigadier subcommands under /alphadebug for forcing the mod's encounters and reading their
 * state. Each handler returns 1 when it acted and 0 after sending an error.
 */
public final class AlphaBelowDebugCommands {

    /**
     * Shared by Lost Voyager and 2Char spawns as the distance along the look vector.
     */
    private static final double DEBUG_SPAWN_DISTANCE = 40.0;

    /**
     * Private and empty, so no code can create an instance; everything is reached through static
     * members.
     */
    private AlphaBelowDebugCommands() {
    }

    /**
     * Registers the whole tree with one dispatcher.register call. Literals with executes can run
     * on their own: lost_voyager and cave_chicken run directly and also have children. sign, text,
     * two_char, alpha_steve, horror and trigger have no executes of their own, so Brigadier
     * rejects those paths as incomplete unless a child follows.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The requires predicate sits on the root literal, so it gates every subcommand at once. A
        // source for which method_9259(2) is false cannot run or reach any branch below.
        dispatcher.register(
                class_2170.method_9247("alphadebug")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("lost_voyager")
                                .executes(AlphaBelowDebugCommands::spawnLostVoyager)
                                .then(class_2170.method_9247("sign")
                                        .then(class_2170.method_9247("accept")
                                                .executes(AlphaBelowDebugCommands::voyagerShrineSignAccept))
                                        .then(class_2170.method_9247("reject")
                                                .executes(AlphaBelowDebugCommands::voyagerShrineSignReject))
                                        .then(class_2170.method_9247("both")
                                                .executes(AlphaBelowDebugCommands::voyagerShrineSignBoth))
                                        .then(class_2170.method_9247("text")
                                                .then(class_2170.method_9244("text", StringArgumentType.greedyString())
                                                        .executes(AlphaBelowDebugCommands::voyagerShrineSignText)))))
                        .then(class_2170.method_9247("two_char")
                                .then(class_2170.method_9247("still")
                                        .executes(ctx -> spawnTwoChar(ctx, TwoCharBehavior.STILL)))
                                .then(class_2170.method_9247("walk")
                                        .executes(ctx -> spawnTwoChar(ctx, TwoCharBehavior.WALK)))
                                .then(class_2170.method_9247("turn")
                                        .executes(ctx -> spawnTwoChar(ctx, TwoCharBehavior.TURN))))
                        .then(class_2170.method_9247("alpha_steve")
                                .then(class_2170.method_9247("cave_work")
                                        .executes(AlphaBelowDebugCommands::spawnAlphaSteveCaveWork))
                                .then(class_2170.method_9247("mining_reveal")
                                        .executes(AlphaBelowDebugCommands::spawnAlphaSteveMiningReveal))
                                .then(class_2170.method_9247("window_watch")
                                        .executes(AlphaBelowDebugCommands::spawnAlphaSteveWindowWatch))
                                .then(class_2170.method_9247("tree_work")
                                        .executes(AlphaBelowDebugCommands::spawnAlphaSteveTreeWork))
                                .then(class_2170.method_9247("ceiling_escape")
                                        .executes(AlphaBelowDebugCommands::spawnAlphaSteveCeilingEscape))
                                .then(class_2170.method_9247("lore_sign")
                                        .then(class_2170.method_9244("category", StringArgumentType.word())
                                                .executes(AlphaBelowDebugCommands::placeAlphaSteveLoreSign)))
                                .then(class_2170.method_9247("status")
                                        .executes(AlphaBelowDebugCommands::alphaSteveStatus)))
                        .then(class_2170.method_9247("horror")
                                .then(class_2170.method_9247("status")
                                        .executes(AlphaBelowDebugCommands::horrorStatus))
                                .then(class_2170.method_9247("trigger")
                                        .then(class_2170.method_9244("event", StringArgumentType.word())
                                                .executes(AlphaBelowDebugCommands::horrorTrigger))))
                        .then(class_2170.method_9247("cave_chicken")
                                .executes(AlphaBelowDebugCommands::spawnCaveChickenRandom)
                                .then(class_2170.method_9244("scene", StringArgumentType.word())
                                        .executes(AlphaBelowDebugCommands::spawnCaveChickenTyped))));
    }

    // ── Horror commands ────────────────────────────────────────────────────────

    private static int horrorStatus(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Builds a single line from three config flags and the caller's False Presence counters.
        // It only reads values, and it passes false as the second argument of method_9226 where
        // the forcing commands pass true.
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        AlphaBelowConfig cfg = AlphaBelowConfig.getInstance();

        // Most handlers refuse to run outside ALPHA_WORLD_KEY; the Lost Voyager and 2Char spawns
        // do not check.
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        // The world state is fetched only after the dimension check, so the status always comes
        // from the ALPHA_WORLD_KEY world's horror state.
        HorrorWorldState ws = HorrorWorldState.get(world);
        HorrorPlayerData data = ws.getOrCreate(player.method_5667());
        // Reading the tick once makes globalCooldownAge and the reject backoff use the same
        // instant, even though the text is built later inside the lambda.
        long wTick = world.method_8510();
        // The backoff is looked up by the player's UUID against the current tick. horrorTrigger
        // clears it for this player after a forced success, so a successful trigger is the only
        // thing in this file that changes this value.
        int backoff = FalsePresenceManager.getRejectBackoffRemaining(wTick, player.method_5667());
        // globalCooldownAge is derived here, not stored. With world tick 24,000 and a last global
        // event at 23,400, it prints 600, and it prints 0 just after a successful horror trigger
        // at the same tick.
        source.method_9226(() -> class_2561.method_43470(
                "horrorMode=" + cfg.horrorMode
                + " structures=" + cfg.horrorStructures
                + " falsePresence=" + cfg.falsePresence
                + " | ticksInDim=" + data.getTicksInDimension()
                + " sessionEvents=" + data.getSessionEventCount()
                + " fpAttempts=" + data.getFpApplyAttemptsThisSession()
                + " fpFailures=" + data.getFpApplyFailuresThisSession()
                + " fpCandidates=" + data.getLastCandidateCount()
                + " lastEventTick=" + data.getLastEventTick()
                + " lastAttempt=" + data.getLastAttemptedEvent()
                + " lastSuccess=" + data.getLastSuccessfulEvent()
                + " reactiveTrigger=" + data.getLastReactiveTrigger()
                + " reactiveTick=" + data.getLastReactiveEventTick()
                + " globalCooldownAge=" + (wTick - ws.getLastGlobalEventTick())
                + " rejectBackoff=" + backoff
                + " totalFpEver=" + data.getTotalEventCount()
        ), false);
        return 1;
    }

    /**
     * Forces one named False Presence event around the caller, in a fixed order: parse the name,
     * check viability, run the matching try method, and only then write the bookkeeping. Because
     * of this order, a bad name, a non-viable event and a failed placement each get their own
     * message and leave the stored state unchanged.
     */
    private static int horrorTrigger(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();

        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }

        // Uppercasing makes the argument case-insensitive, so "torch_appeared" and
        // "TORCH_APPEARED" both match.
        String name = StringArgumentType.getString(context, "event").toUpperCase();
        FalsePresenceEvent ev;
        try {
            // valueOf only accepts an exact constant name. Inputs such as "torch" or a hyphenated
            // spelling throw IllegalArgumentException, which is caught below. Brigadier's word()
            // argument has already limited which characters can reach this point.
            ev = FalsePresenceEvent.valueOf(name);
        } catch (IllegalArgumentException e) {
            // Arrays.toString lists the constants in declaration order inside brackets, so the
            // hint stays in step with the enum without editing this text.
            source.method_9213(class_2561.method_43470("Unknown event. Use: " + Arrays.toString(FalsePresenceEvent.values())));
            return 0;
        }

        HorrorWorldState ws = HorrorWorldState.get(world);
        // The same tracker and tick are given to isViable and then to the try methods that accept
        // them, so both steps judge the event against the same chunk history.
        FalsePresenceChunkTracker tracker = ws.getChunkTracker();
        long wTick = world.method_8510();

        // Check viability first so we can give meaningful feedback
        if (!FalsePresenceEvents.isViable(ev, world, player, tracker, wTick)) {
            source.method_9213(class_2561.method_43470(
                    "Event is not currently viable here (no valid target nearby / off-screen / revisited)."));
            return 0;
        }

        // Any event without a branch here falls to default and yields false, so it reports "did
        // not apply" even after passing the viability check; a new FalsePresenceEvent constant
        // needs its own case.
        boolean ok = switch (ev) {
            // The try methods differ in their parameters. Torch, door, chest, doorway and furnace
            // events also take the chunk tracker and tick, while terrain, shelter, footpath,
            // collapse and path events take only the world, the player and world.field_9229.
            case TORCH_APPEARED -> FalsePresenceEvents
                    .tryTorchAppeared(world, player, world.field_9229, tracker, wTick);
            // DISTANT_SMOKE gets a FalsePresenceManager method reference as a callback, so what
            // the event placed can be handed back to the manager for a later step.
            case DISTANT_SMOKE -> FalsePresenceEvents
                    .tryDistantSmoke(world, player, world.field_9229,
                            FalsePresenceManager::scheduleCampfireRemoval);
            case WORKED_TERRAIN -> FalsePresenceEvents
                    .tryWorkedTerrain(world, player, world.field_9229);
            case SHELTER_CUT -> FalsePresenceEvents
                    .tryShelterCut(world, player, world.field_9229);
            case FOOTPATH_GAP -> FalsePresenceEvents
                    .tryFootpathGap(world, player, world.field_9229);
            case COLLAPSED_EXPOSURE -> FalsePresenceEvents
                    .tryCollapsedExposure(world, player, world.field_9229);
            case DOOR_STATE_CHANGED -> FalsePresenceEvents
                    .tryDoorStateChanged(world, player, world.field_9229, tracker, wTick);
            case CHEST_SINGLE_RETURN -> FalsePresenceEvents
                    .tryChestSingleReturn(world, player, world.field_9229, tracker, wTick);
            case TORCH_DISAPPEARED -> FalsePresenceEvents
                    .tryTorchDisappeared(world, player, world.field_9229, tracker, wTick);
            case DOORWAY_OBSTRUCTION -> FalsePresenceEvents
                    .tryDoorwayObstruction(world, player, world.field_9229, tracker, wTick);
            case PATH_CONTINUATION -> FalsePresenceEvents
                    .tryPathContinuation(world, player, world.field_9229);
            // Like DISTANT_SMOKE, FURNACE_LIT takes a FalsePresenceManager callback, in addition
            // to the tracker and tick.
            case FURNACE_LIT -> FalsePresenceEvents
                    .tryFurnaceLit(world, player, world.field_9229, tracker, wTick,
                            FalsePresenceManager::scheduleFurnaceCooling);
            default -> false;
        };

        // The player and world bookkeeping is written only on success; a failed attempt leaves
        // lastAttemptedEvent, lastEventTick and the backoff as they were.
        if (ok) {
            // The player entry is fetched only on success, unlike horrorStatus, which reads it on
            // every call.
            HorrorPlayerData data = ws.getOrCreate(player.method_5667());
            data.setLastEventTick(wTick);
            data.incrementSessionEvents();
            // Both fields get the same name here, so right after a forced trigger horror status
            // shows lastAttempt and lastSuccess as equal.
            data.setLastAttemptedEvent(ev.name());
            data.setLastSuccessfulEvent(ev.name());
            // This resets the global cooldown age shown by horror status to zero at this tick.
            ws.setLastGlobalEventTick(wTick);
            // A forced success clears this player's reject backoff, so horror status reports
            // rejectBackoff afresh afterwards.
            FalsePresenceManager.clearRejectBackoffFor(player.method_5667());
            // Runs after every field above is set, as the last step before the success message.
            ws.method_80();
            // Unlike the status commands, the confirmation passes true as the second argument of
            // method_9226.
            source.method_9226(() -> class_2561.method_43470("Triggered False Presence: " + ev.name()), true);
            return 1;
        } else {
            // Reaching this branch means isViable accepted the event but the try method returned
            // false, for example because the placement it searched for was not found at this
            // moment.
            source.method_9213(class_2561.method_43470(
                    "Event did not apply (no valid placement / line of sight)."));
            return 0;
        }
    }

    // ── Lost Voyager ───────────────────────────────────────────────────────────

    private static int spawnLostVoyager(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Puts a Lost Voyager out ahead of where the player is looking. It gives the entity a
        // 1200-tick lifetime and turns it to face back toward the player.
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();

        class_243 look = player.method_5828(1.0F);
        // The offset is the look vector scaled by DEBUG_SPAWN_DISTANCE, but only its x and z are
        // used below, with Y taken from the player. Any vertical part shortens the horizontal
        // distance: a unit vector tilted 45° gives about 28 blocks, and looking straight up puts
        // the spawn on the player's own column.
        class_243 spawn = player.method_19538().method_1019(look.method_1021(DEBUG_SPAWN_DISTANCE));

        // The creator is the player's UUID. The world tick is narrowed with an int cast, which
        // keeps only its low 32 bits.
        LostVoyagerEntity v = LostVoyagerEntity.create(
                AlphaBelowMod.LOST_VOYAGER.get(), world,
                player.method_5667(), (int) world.method_8510());

        // The yaw is computed from the spawn point toward the player and is used both for the
        // placement rotation and for the horizontal facing.
        float yaw = LostVoyagerEntity.yawDegreesToward(spawn.field_1352, spawn.field_1350,
                player.method_23317(), player.method_23321(), player.method_36454());
        // The Y is the player's own; no ground search is made at the target column, so the entity
        // starts level with the player whatever the terrain there.
        v.method_5808(spawn.field_1352, player.method_23318(), spawn.field_1350, yaw, 0.0F);
        // The same yaw is written a second time as the entity's own horizontal facing, after
        // positioning, so both agree at spawn.
        v.setHorizontalFacingDegrees(yaw);
        // 1200 ticks is 60 seconds at 20 ticks per second.
        v.setMaxLifetimeTicks(1200);

        // The boolean from method_8649 alone decides the reply. On false the created entity is not
        // kept anywhere and is simply dropped.
        if (world.method_8649(v)) {
            // The "~40" in this text is typed by hand and does not follow DEBUG_SPAWN_DISTANCE.
            source.method_9226(() -> class_2561.method_43470("Spawned debug Lost Voyager ~40 blocks ahead."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Could not spawn Lost Voyager."));
        return 0;
    }

    /**
     * Pairs a matched shrine position with the tier ShrinePattern.detect reported for it.
     */
    private record DetectedShrine(class_2338 pos, ShrinePattern.Tier tier) {
    }

    /**
     * Tests every position in a box of (2*radius+1)² × (2*yRadius+1) around origin. With 16 and 6
     * that is 33 × 33 × 13 = 14,157 detect calls per command. Empty when nothing matches.
     */
    private static Optional<DetectedShrine> findNearestShrine(class_3218 world, class_2338 origin, int radius, int yRadius) {
        // The origin is unpacked once so the loops work on plain int offsets.
        int ox = origin.method_10263(), oy = origin.method_10264(), oz = origin.method_10260();
        // Starting at Integer.MAX_VALUE means the first match always replaces it, since every real
        // distance is at most 548.
        int bestDistSq = Integer.MAX_VALUE;
        DetectedShrine best = null;
        // There is no early exit, so the full box is scanned on every call, even when a shrine is
        // found at distance 0 on the first hit.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = -yRadius; dy <= yRadius; dy++) {
                    // A fresh position is built per offset and kept inside the record when it
                    // wins, so best never shares a mutable position with the loop.
                    class_2338 check = new class_2338(ox + dx, oy + dy, oz + dz);
                    Optional<ShrinePattern.Tier> tier = ShrinePattern.detect(world, check);
                    if (tier.isEmpty()) continue;
                    // Vertical offset counts toward distance as much as horizontal. The largest
                    // value is 16²+16²+6² = 548, about 23 blocks at a corner, well inside int
                    // range.
                    int d2 = dx * dx + dy * dy + dz * dz;
                    // Strict less-than keeps the first match on ties, which is the one with the
                    // lowest dx, then dz, then dy.
                    if (d2 < bestDistSq) {
                        bestDistSq = d2;
                        best = new DetectedShrine(check, tier.get());
                    }
                }
            }
        }
        // best stays null only when detect returned empty for every position, and that becomes
        // Optional.empty().
        return Optional.ofNullable(best);
    }

    /**
     * Picks a random accept message from world.field_9229 before voyagerShrinePlaceDebugSign
     * checks the dimension or searches for a shrine.
     */
    private static int voyagerShrineSignAccept(CommandContext<class_2168> context) throws CommandSyntaxException {
        return voyagerShrinePlaceDebugSign(context,
                ShrineSession.debugRandomAcceptMessage(context.getSource().method_9225().field_9229));
    }

    /**
     * The mirror of the accept leaf, with a random reject message drawn from the same source.
     */
    private static int voyagerShrineSignReject(CommandContext<class_2168> context) throws CommandSyntaxException {
        return voyagerShrinePlaceDebugSign(context,
                ShrineSession.debugRandomRejectMessage(context.getSource().method_9225().field_9229));
    }

    /**
     * Places one accept and one reject sign at the same shrine. It repeats the dimension and
     * shrine checks inline instead of going through voyagerShrinePlaceDebugSign, because it needs
     * a single session for both signs.
     */
    private static int voyagerShrineSignBoth(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        // Same search box as the single-sign path: 16 blocks horizontally and 6 vertically.
        Optional<DetectedShrine> shrine = findNearestShrine(world, player.method_24515(), 16, 6);
        if (shrine.isEmpty()) {
            source.method_9213(class_2561.method_43470("No Lost Voyager shrine detected within ~16 blocks."));
            return 0;
        }
        DetectedShrine ds = shrine.get();
        // The session is built here only to place signs and is not kept after the command returns.
        ShrineSession s = new ShrineSession(ds.pos(), ds.tier());
        // Counts successful placements, so the reply can say whether one or both signs went down.
        int placed = 0;
        // Each sign is placed on its own, so one failing does not stop the other. Success needs at
        // least one, and the count reported is 1 or 2.
        if (s.debugPlaceSign(world, player,
                ShrineSession.debugRandomAcceptMessage(world.field_9229))) placed++;
        // The reject sign is tried after the accept sign has been placed, so it looks for a spot
        // with the first sign possibly already occupying one.
        if (s.debugPlaceSign(world, player,
                ShrineSession.debugRandomRejectMessage(world.field_9229))) placed++;
        if (placed == 0) {
            source.method_9213(class_2561.method_43470("No valid sign placement spot found near the shrine."));
            return 0;
        }
        // The lambda passed to method_9226 may only capture effectively final locals, and placed
        // changes above, so its value is copied first.
        int finalPlaced = placed;
        source.method_9226(() -> class_2561.method_43470(
                "Placed " + finalPlaced + " debug shrine sign(s) near " + ds.tier().name().toLowerCase() + " shrine."), true);
        return 1;
    }

    private static int voyagerShrineSignText(CommandContext<class_2168> context) throws CommandSyntaxException {
        // greedyString takes the rest of the input, spaces included, so the sign text needs no
        // quoting.
        return voyagerShrinePlaceDebugSign(context, StringArgumentType.getString(context, "text"));
    }

    /**
     * Shared by the accept, reject and text variants. It needs the Alpha Below dimension and a
     * shrine found by findNearestShrine, and places exactly one sign.
     */
    private static int voyagerShrinePlaceDebugSign(CommandContext<class_2168> context, String text) throws CommandSyntaxException {
        // The helper behind the accept, reject and text leaves. It runs the same dimension check,
        // shrine search and single-session placement that the both leaf does inline, and fails at
        // the first step that does not hold.
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        // Searched from the player's current block position, so moving a few blocks can change
        // which shrine is nearest or whether one is found at all.
        Optional<DetectedShrine> shrine = findNearestShrine(world, player.method_24515(), 16, 6);
        if (shrine.isEmpty()) {
            source.method_9213(class_2561.method_43470("No Lost Voyager shrine detected within ~16 blocks."));
            return 0;
        }
        DetectedShrine ds = shrine.get();
        // A throwaway session built from the detected position and tier. It exists only to call
        // debugPlaceSign and is not stored.
        ShrineSession s = new ShrineSession(ds.pos(), ds.tier());
        if (!s.debugPlaceSign(world, player, text)) {
            source.method_9213(class_2561.method_43470("No valid sign placement spot found near the shrine."));
            return 0;
        }
        source.method_9226(() -> class_2561.method_43470(
                "Placed debug shrine sign near " + ds.tier().name().toLowerCase() + " shrine: \"" + text + "\""), true);
        return 1;
    }

    // ── Alpha Steve ────────────────────────────────────────────────────────────

    private static int spawnAlphaSteveCaveWork(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Spawns Alpha Steve at a cave-work scene found by findCaveWorkScene. The helper decides
        // both where the entity stands and which block it works at; this method only applies the
        // result.
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        Optional<AlphaSteveSpawnUtil.CaveWorkScene> sceneOpt = AlphaSteveSpawnUtil.findCaveWorkScene(world, player);
        if (sceneOpt.isEmpty()) {
            source.method_9213(class_2561.method_43470(
                    "No valid cave-work scene found nearby (dark mineable wall 8–25 blocks away)."));
            return 0;
        }
        AlphaSteveSpawnUtil.CaveWorkScene scene = sceneOpt.get();
        // The feet position is a block coordinate. Adding 0.5 to x and z below centres the entity
        // on that block, e.g. feet (10, 30, -4) gives (10.5, 30, -3.5).
        class_2338 feet = scene.feetPos();
        AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
        // The yaw is copied from the player, and the lookToward call below then turns the entity
        // toward the mine target.
        entity.method_5808(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5,
                player.method_36454(), 0.0F);
        // The target player, state, mine target and lore context are all set before method_8649,
        // so the entity enters the world already configured for this scene.
        entity.setTargetPlayer(player.method_5667());
        entity.setState(AlphaSteveState.AMBIENT_CAVE_WORK);
        entity.setMineTarget(scene.mineTarget());
        // The third argument is false here, as in every scene except window_watch, which passes
        // true.
        entity.configureLoreContext(AlphaSteveEncounterType.CAVE_WORK, scene.mineTarget(), false);
        entity.lookToward(scene.mineTarget());
        if (world.method_8649(entity)) {
            source.method_9226(() -> class_2561.method_43470("Spawned debug Alpha Steve (cave_work)."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Could not spawn Alpha Steve."));
        return 0;
    }

    /**
     * Builds the mining-reveal scene directly in front of the player, with no scene search: the
     * positions come from the player's facing, and terrain is changed to make room.
     */
    private static int spawnAlphaSteveMiningReveal(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        // One facing value drives the mine target, the spawn feet and the yaw, so all three stay
        // on the same axis.
        class_2350 facing = player.method_5735();
        // The mine target is one block from the player's position along facing, and the spawn feet
        // are one block further. Example: at (10, 64, 5) facing east, the target is (11, 64, 5)
        // and the feet are (12, 64, 5).
        class_2338 mineTarget = player.method_24515().method_10093(facing);
        class_2338 spawnFeet = mineTarget.method_10093(facing);
        // The pocket is carved before the entity exists. If spawning later fails, the carved
        // blocks stay as they are.
        if (!AlphaSteveSpawnUtil.prepareMiningRevealPocket(world, spawnFeet)) {
            source.method_9213(class_2561.method_43470(
                    "Could not carve mining-reveal pocket (unsafe terrain or blocks)."));
            return 0;
        }
        AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
        // Adding 0.5 centres the entity on the block; this path uses the facing's yaw instead of
        // the player's.
        entity.method_5808(spawnFeet.method_10263() + 0.5, spawnFeet.method_10264(), spawnFeet.method_10260() + 0.5,
                facing.method_10144(), 0.0F);
        entity.setTargetPlayer(player.method_5667());
        // method_10062 is applied to the positions given to the entity on this path, while the
        // cave and tree paths pass the scene's positions as they are.
        entity.setMineTarget(mineTarget.method_10062());
        entity.setState(AlphaSteveState.MINING_REVEAL_IDLE);
        // Unlike the other scenes, the lore context is anchored at the spawn feet rather than the
        // mine target.
        entity.configureLoreContext(AlphaSteveEncounterType.MINING_REVEAL, spawnFeet.method_10062(), false);
        // The entity looks at a vector made from mineTarget, the block between it and the player.
        entity.lookToward(class_243.method_24953(mineTarget));
        if (world.method_8649(entity)) {
            source.method_9226(() -> class_2561.method_43470("Spawned debug Alpha Steve (mining_reveal)."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Could not spawn Alpha Steve."));
        return 0;
    }

    /**
     * Spawns Alpha Steve at a window-watch scene from findWindowWatchScene, facing by the scene's
     * window yaw and with the window as its move target.
     */
    private static int spawnAlphaSteveWindowWatch(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        Optional<AlphaSteveSpawnUtil.WindowWatchScene> sceneOpt = AlphaSteveSpawnUtil.findWindowWatchScene(world, player);
        if (sceneOpt.isEmpty()) {
            source.method_9213(class_2561.method_43470(
                    "No valid window-watch scene found (glass window + interior within ~24 blocks)."));
            return 0;
        }
        AlphaSteveSpawnUtil.WindowWatchScene scene = sceneOpt.get();
        class_2338 feet = scene.feetPos();
        AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
        entity.method_5808(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5,
                scene.windowYawDegrees(), 0.0F);
        entity.setTargetPlayer(player.method_5667());
        entity.setState(AlphaSteveState.STRUCTURE_WINDOW_WATCH);
        // This is the only scene in this file that passes true as the last lore-context argument,
        // and it anchors the context at the window position.
        entity.configureLoreContext(AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH, scene.windowPos(), true);
        entity.setMoveTarget(scene.windowPos());
        // This scene faces by scene.windowYawDegrees when placed, then turns to look at the player
        // instead of the window.
        entity.lookToward(player.method_33571());
        if (world.method_8649(entity)) {
            source.method_9226(() -> class_2561.method_43470("Spawned debug Alpha Steve (window_watch)."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Could not spawn Alpha Steve."));
        return 0;
    }

    /**
     * Spawns Alpha Steve at a tree-work scene from findTreeWorkScene, aimed at the log the scene
     * chose.
     */
    private static int spawnAlphaSteveTreeWork(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        Optional<AlphaSteveSpawnUtil.TreeWorkScene> sceneOpt = AlphaSteveSpawnUtil.findTreeWorkScene(world, player);
        if (sceneOpt.isEmpty()) {
            source.method_9213(class_2561.method_43470(
                    "No valid tree-work scene found (tree log + leaves)."));
            return 0;
        }
        AlphaSteveSpawnUtil.TreeWorkScene scene = sceneOpt.get();
        class_2338 feet = scene.feetPos();
        AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
        entity.method_5808(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5,
                player.method_36454(), 0.0F);
        entity.setTargetPlayer(player.method_5667());
        entity.setState(AlphaSteveState.TREE_WORK);
        entity.configureLoreContext(AlphaSteveEncounterType.TREE_WORK, scene.logTarget(), false);
        // The move target is the same feet position the entity was just placed at, so it starts on
        // its own move target.
        entity.setMoveTarget(scene.feetPos());
        entity.setMineTarget(scene.logTarget());
        // The entity is turned toward the log that was just set as its mine target.
        entity.lookToward(scene.logTarget());
        if (world.method_8649(entity)) {
            source.method_9226(() -> class_2561.method_43470("Spawned debug Alpha Steve (tree_work)."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Could not spawn Alpha Steve."));
        return 0;
    }

    /**
     * Spawns Alpha Steve at a failed-ceiling-escape scene from findFailedCeilingEscapeScene, with
     * a pillar plan and the ceiling as its mine target.
     */
    private static int spawnAlphaSteveCeilingEscape(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        Optional<AlphaSteveSpawnUtil.FailedCeilingEscapeScene> sceneOpt = AlphaSteveSpawnUtil.findFailedCeilingEscapeScene(world, player);
        if (sceneOpt.isEmpty()) {
            source.method_9213(class_2561.method_43470(
                    "No valid failed-ceiling-escape scene (petrified cobblestone ceiling, pillar height 4–10, line of sight)."));
            return 0;
        }
        AlphaSteveSpawnUtil.FailedCeilingEscapeScene scene = sceneOpt.get();
        class_2338 feet = scene.feetPos();
        AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
        // The yaw is a random value scaled by 360, so each debug ceiling escape faces a different
        // way.
        entity.method_5808(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5,
                world.field_9229.method_43057() * 360.0F, 0.0F);
        entity.setTargetPlayer(player.method_5667());
        entity.setState(AlphaSteveState.FAILED_CEILING_ESCAPE);
        // The encounter type here is FAILED_ESCAPE while the state is FAILED_CEILING_ESCAPE, and
        // the lore context is anchored at the feet rather than at the ceiling.
        entity.configureLoreContext(AlphaSteveEncounterType.FAILED_ESCAPE, scene.feetPos(), false);
        // The pillar plan starts at the scene's feet position with the block count the scene
        // search found.
        entity.setPillarPlan(new AlphaSteveTerrainUtil.PillarPlan(scene.feetPos(), scene.pillarBlocks()));
        // The mine target is the ceiling block from the scene. Unlike the other Alpha Steve
        // scenes, no lookToward call follows, so the random yaw above stays in place.
        entity.setMineTarget(scene.ceilingTarget());
        if (world.method_8649(entity)) {
            source.method_9226(() -> class_2561.method_43470("Spawned debug Alpha Steve (ceiling_escape)."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Could not spawn Alpha Steve."));
        return 0;
    }

    /**
     * Prints the caller's AlphaStevePlayerData counters and tick markers in one line, reading them
     * only, and replying with false as the second argument of method_9226.
     */
    private static int alphaSteveStatus(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        // The data comes from the world state of the current level, which the check above has
        // limited to the Alpha Below dimension.
        AlphaStevePlayerData data =
                AlphaSteveWorldState.get(world)
                        .getOrCreate(player.method_5667());
        source.method_9226(() -> class_2561.method_43470(
                "AlphaStevePlayerData: ticksInDim=" + data.getTicksInDimension()
                        + " inSession=" + data.isInAlphaSession()
                        + " sessionEvents=" + data.getSessionEventCount()
                        + " lastEventTick=" + data.getLastEventTick()
                        + " lastMiningReveal=" + data.getLastMiningRevealTick()
                        + " lastFailedEscape=" + data.getLastFailedEscapeTick()
                        + " lastCaveEvent=" + data.getLastCaveEventTick()
                        + " lastLoreTrace=" + data.getLastLoreTraceTick()
                        + " lastChatEcho=" + data.getLastChatEchoTick()
                        + " loreTraces=" + data.getTotalLoreTracesThisSession()
                        + " intruderTraces=" + data.getIntruderLoreTracesThisSession()
                        + " chatEchoes=" + data.getChatEchoesThisSession()
                        + " stoneBreaks=" + data.getQualifyingStoneBreaks()
                        + " miningBursts=" + data.getContinuousMiningBursts()
                        + " miningRevealSession=" + data.hasSeenMiningRevealThisSession()
        ), false);
        return 1;
    }

    /**
     * Places a lore sign of a chosen AlphaSteveLoreCategory near the player. Placement is left
     * entirely to AlphaSteveLoreTraceManager.placeDebugSign.
     */
    private static int placeAlphaSteveLoreSign(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }
        // Brigadier's word() argument cannot contain spaces, so a category is always a single
        // token.
        String raw = StringArgumentType.getString(context, "category");
        AlphaSteveLoreCategory category;
        try {
            // Uppercasing lets lowercase category names match the enum constants.
            category = AlphaSteveLoreCategory.valueOf(raw.toUpperCase());
        } catch (IllegalArgumentException e) {
            // This list is typed by hand, unlike horrorTrigger's hint, which is built from
            // values(), so a new category has to be added here too to show up in the error.
            source.method_9213(class_2561.method_43470(
                    "Unknown lore category. Use: FAILED_ESCAPE, SURVIVAL_WORK, MEMORY, INTRUDER, REPETITION"));
            return 0;
        }
        // The anchor is two blocks from the player's position along their facing.
        class_2338 anchor = player.method_24515().method_10079(player.method_5735(), 2);
        // The anchor is passed as computed, with no check that the spot is free. Whether a sign
        // fits there is decided by placeDebugSign, and a false result gives the error below.
        if (!AlphaSteveLoreTraceManager.placeDebugSign(
                world, anchor, player, category)) {
            source.method_9213(class_2561.method_43470("Could not place debug Alpha Steve lore sign here."));
            return 0;
        }
        source.method_9226(() -> class_2561.method_43470(
                "Placed debug Alpha Steve lore sign: " + category.name().toLowerCase()), true);
        return 1;
    }

    // ── 2Char ──────────────────────────────────────────────────────────────────

    private static int spawnTwoChar(CommandContext<class_2168> context, TwoCharBehavior behavior) throws CommandSyntaxException {
        // Spawns a 2Char with a fixed behavior passed in from its leaf. The distance tier is
        // always TIER2, whatever the actual spacing from the player.
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();
        class_243 look = player.method_5828(1.0F);
        // Uses the same 40-block offset along the look vector as the Lost Voyager, with the
        // player's Y.
        class_243 spawn = player.method_19538().method_1019(look.method_1021(DEBUG_SPAWN_DISTANCE));

        // The world's field_9229 is passed at creation and again to pickWalkDirectionNotToward for
        // WALK, so both draws come from the same source.
        TwoCharEntity e = TwoCharEntity.create(AlphaBelowMod.TWO_CHAR.get(), world,
                player.method_5667(), behavior, TwoCharSpawnLogic.DistanceTier.TIER2,
                world.field_9229);
        // The initial yaw is the player's own. alignFacingForSpawn below runs for every behavior
        // after this and may replace it.
        e.method_5808(spawn.field_1352, player.method_23318(), spawn.field_1350, player.method_36454(), 0.0F);
        // Only WALK picks a direction, after the position is set; alignFacingForSpawn then runs
        // for every behavior.
        if (behavior == TwoCharBehavior.WALK) e.pickWalkDirectionNotToward(player, world.field_9229);
        e.alignFacingForSpawn(player);

        // As with the Lost Voyager, the entity is dropped if method_8649 returns false.
        if (world.method_8649(e)) {
            source.method_9226(() -> class_2561.method_43470(
                    "Spawned debug 2Char (" + behavior.name().toLowerCase() + ")."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Could not spawn 2Char."));
        return 0;
    }

    // ── Cave Chicken ──────────────────────────────────────────────────────────

    private static int spawnCaveChickenRandom(CommandContext<class_2168> context) throws CommandSyntaxException {
        // A null scene type is passed straight through to debugForcePlace and reported as
        // "random".
        return spawnCaveChickenScene(context, null);
    }

    /**
     * The scene name is parsed before any dimension check, so an unknown name gets the scene-type
     * error even outside the Alpha Below dimension.
     */
    private static int spawnCaveChickenTyped(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Uppercasing lets the lowercase names shown in the error below, such as tiny_nook, match
        // constants like TINY_NOOK.
        String raw = StringArgumentType.getString(context, "scene").toUpperCase();
        CaveChickenSceneType sceneType;
        try {
            sceneType = CaveChickenSceneType.valueOf(raw);
        } catch (IllegalArgumentException e) {
            context.getSource().method_9213(class_2561.method_43470(
                    "Unknown scene type. Use: tiny_nook, survival_pocket, failed_farm, deep_lore"));
            return 0;
        }
        return spawnCaveChickenScene(context, sceneType);
    }

    /**
     * Shared tail of both cave_chicken leaves. A null sceneType comes only from the bare
     * cave_chicken leaf, and a non-null one from the typed leaf after parsing.
     */
    private static int spawnCaveChickenScene(CommandContext<class_2168> context,
                                             CaveChickenSceneType sceneType)
            throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        class_3218 world = source.method_9225();

        if (!world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            source.method_9213(class_2561.method_43470("Must be in the Alpha Below dimension."));
            return 0;
        }

        // Scene choice and placement both happen inside debugForcePlace, and this method only
        // reports the outcome.
        class_2338 placed = CaveChickenEncounterManager
                .debugForcePlace(world, player, sceneType);

        // A null return is the only failure signal from debugForcePlace; otherwise the returned
        // position is echoed back.
        if (placed == null) {
            source.method_9213(class_2561.method_43470(
                    "Could not find a valid cave floor nearby for chicken scene. Try in a more open cave area."));
            return 0;
        }

        // null is shown as "random", and a typed scene as its lowercase enum name, e.g.
        // SURVIVAL_POCKET reads "survival_pocket".
        String typeName = sceneType != null ? sceneType.name().toLowerCase() : "random";
        // The reply includes the block coordinates returned by debugForcePlace, so the operator
        // can find the scene, e.g. "at 12, 40, -7".
        source.method_9226(() -> class_2561.method_43470(
                "Spawned cave chicken scene (" + typeName + ") at " + placed.method_10263() +
                ", " + placed.method_10264() + ", " + placed.method_10260()), true);
        return 1;
    }
}
