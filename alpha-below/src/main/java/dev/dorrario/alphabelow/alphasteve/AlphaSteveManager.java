/*
 * Runs the Alpha Steve encounters in the Alpha dimension from server ticks and block-break events,
 * but only while horror mode is enabled. Each tick updates per-player dwell data, trims surplus
 * entities, resolves queued mining reveals, and then gives each player in the dimension a
 * staggered ambient spawn attempt. Block breaks feed the mining path by queueing a pending reveal
 * that a later tick resolves. Shared state lives in AlphaSteveWorldState, which holds per-player
 * data, region cooldowns and pending reveals, and most spawns record their event in the player's
 * data only when the world accepts the entity.
 */
package dev.dorrario.alphabelow.alphasteve;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.lore.AlphaSteveLoreTraceManager;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveEncounterSelector;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveSpawnController;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveSpawnUtil;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveEncounterType;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveWorldState;
import dev.dorrario.alphabelow.alphasteve.trigger.MiningRevealCandidate;
import dev.dorrario.alphabelow.alphasteve.trigger.MiningRevealDetector;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class AlphaSteveManager {
    /**
     * Cap on live Alpha Steve entities in the Alpha world, enforced by trimExcess on every tick
     * before any new spawn is attempted.
     */
    private static final int MAX_ENTITIES = 3;
    /** Chance that a due pending mining reveal actually spawns Alpha Steve. */
    private static final float MINING_REVEAL_CHANCE = 0.003f;

    /**
     * Private so the class is used only through its static methods.
     */
    private AlphaSteveManager() {
    }

    /**
     * Order matters: dwell data is updated first, then trimming and pending reveals, so ambient
     * spawning sees an up-to-date entity count and cannot double up on a player a reveal just
     * served.
     */
    public static void tick(MinecraftServer server) {
        if (!AlphaBelowConfig.getInstance().horrorMode) {
            return;
        }

        class_3218 alpha = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (alpha == null) {
            return;
        }

        AlphaSteveWorldState state = AlphaSteveWorldState.get(alpha);
        long worldTick = alpha.method_8510();
        // Expired cooldowns are cleared against the current world time before any spawn check
        // reads them.
        state.pruneCooldowns(worldTick);

        // Update dwell-time for every online player and end any dangling Alpha session.
        for (class_3222 player : server.method_3760().method_14571()) {
            AlphaStevePlayerData data = state.getOrCreate(player.method_5667());
            // Players in other dimensions are still visited so that a session left open when they
            // departed gets closed.
            if (player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
                data.tickInDimension(worldTick);
            } else if (data.isInAlphaSession()) {
                data.onLeftDimension();
            }
        }

        trimExcess(alpha);

        processPendingMiningReveals(alpha, state, worldTick);

        // One ambient spawn attempt per player. Spread across the clock so they do not all fire on the same tick.
        for (class_3222 player : alpha.method_18456()) {
            AlphaStevePlayerData data = state.getOrCreate(player.method_5667());
            // A player who already has a live entity targeting them gets no further ambient spawn.
            if (findForPlayer(alpha, player.method_5667()).isPresent()) {
                continue;
            }

            // hashCode() % 80 lies in -79..79, so Math.abs cannot overflow and the offset is
            // 0..79. The modulo-40 check then fires once every 40 ticks per player, at a phase set
            // by the UUID. For example, a remainder of -53 gives offset 53, which fires when
            // worldTick % 40 is 27, because 27 + 53 = 80.
            int offset = Math.abs(player.method_5667().hashCode() % 80);
            if ((worldTick + offset) % 40L != 0L) {
                continue;
            }

            // The selector may decline; any encounter type without a branch below is silently
            // ignored.
            Optional<AlphaSteveEncounterType> encounter = AlphaSteveEncounterSelector.choose(alpha, player, data);
            if (encounter.isEmpty()) {
                continue;
            }
            if (encounter.get() == AlphaSteveEncounterType.CAVE_WORK) {
                trySpawnCaveWork(alpha, player, data);
            } else if (encounter.get() == AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH) {
                trySpawnWindowWatch(alpha, player, data);
            } else if (encounter.get() == AlphaSteveEncounterType.TREE_WORK) {
                trySpawnTreeWork(alpha, player, data);
            } else if (encounter.get() == AlphaSteveEncounterType.FAILED_ESCAPE) {
                trySpawnFailedCeilingEscape(alpha, player, data);
            }
        }

        // Called once after all per-player updates so the tick's changes to the world state are
        // covered together.
        state.method_80();
    }

    /** Wall mining: queue a rare delayed Alpha Steve next to the fresh hole (server Alpha world only). */
    public static void onBlockBreak(
            class_1937 world,
            class_1657 player,
            class_2338 pos,
            class_2680 state
    ) {
        // Only server-side worlds and players proceed; the pattern variables give typed handles
        // for the rest of the method.
        if (!(world instanceof class_3218 serverWorld) || !(player instanceof class_3222 serverPlayer)) {
            return;
        }
        if (!serverWorld.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)
                || !AlphaBelowConfig.getInstance().horrorMode) {
            return;
        }

        AlphaSteveWorldState worldState = AlphaSteveWorldState.get(serverWorld);
        AlphaStevePlayerData data = worldState.getOrCreate(serverPlayer.method_5667());
        // The detector decides whether this break qualifies; most breaks return empty and leave
        // the state untouched.
        Optional<MiningRevealCandidate> candidate = MiningRevealDetector.onBreak(serverWorld, serverPlayer, pos, state, data);
        if (candidate.isEmpty()) {
            return;
        }

        MiningRevealCandidate reveal = candidate.get();
        // The reveal is due on the next world tick. It stores the player's feet Y at break time,
        // so the later spawn height follows where the player stood rather than the height of the
        // broken block.
        worldState.queuePendingMiningReveal(new AlphaSteveWorldState.PendingMiningReveal(
                serverPlayer.method_5667(),
                reveal.brokenWallBlock().method_10062(),
                reveal.facingDirection(),
                serverPlayer.method_24515().method_10264(),
                reveal.regionKey(),
                serverWorld.method_8510() + 1L
        ));
        worldState.method_80();
    }

    /**
     * Each due reveal runs through cheap checks first and the random roll last. A candidate
     * reaches trySpawnMiningReveal only if the player is online and in the Alpha world, may start
     * a MINING_REVEAL, the region has no cooldown, no entity already targets them, and the roll
     * passes.
     */
    private static void processPendingMiningReveals(class_3218 serverWorld, AlphaSteveWorldState worldState, long worldTick) {
        for (AlphaSteveWorldState.PendingMiningReveal pending : worldState.collectDuePendingMiningReveals(worldTick)) {
            class_3222 serverPlayer = serverWorld.method_8503().method_3760().method_14602(pending.playerId());
            // A lookup by UUID returns null once the player has disconnected.
            if (serverPlayer == null || !serverPlayer.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
                continue;
            }

            AlphaStevePlayerData data = worldState.getOrCreate(serverPlayer.method_5667());
            if (!AlphaSteveSpawnController.canStartEncounter(data, worldTick, AlphaSteveEncounterType.MINING_REVEAL)) {
                continue;
            }
            if (worldState.isRegionOnCooldown(pending.regionKey(), worldTick)) {
                continue;
            }
            if (findForPlayer(serverWorld, serverPlayer.method_5667()).isPresent()) {
                continue;
            }

            class_2338 brokenPos = pending.brokenWallBlock();
            // The candidate is dropped if the block state at the broken position no longer passes
            // method_26215.
            if (!serverWorld.method_8320(brokenPos).method_26215()) {
                continue;
            }

            // Combines the broken block's X and Z with the stored feet Y. Breaking a wall block at
            // (10, 40, -3) while standing at Y 38 gives a mine target of (10, 38, -3).
            class_2338 mineTarget = new class_2338(brokenPos.method_10263(), pending.playerFeetY(), brokenPos.method_10260());
            // The reveal proceeds only when the roll is at or below 0.003, about 3 in 1000 due
            // candidates that reached this point.
            if (serverWorld.field_9229.method_43057() > MINING_REVEAL_CHANCE) {
                continue;
            }

            trySpawnMiningReveal(serverWorld, serverPlayer, data, pending, mineTarget, worldTick);
        }
    }

    /**
     * The spawn point sits one block beyond the mine target along the facing direction, inside the
     * wall. The pocket must be prepared successfully before the entity is created, otherwise
     * nothing spawns and no cooldown is set.
     */
    private static void trySpawnMiningReveal(
            class_3218 serverWorld,
            class_3222 serverPlayer,
            AlphaStevePlayerData data,
            AlphaSteveWorldState.PendingMiningReveal reveal,
            class_2338 mineTarget,
            long worldTick
    ) {
        AlphaSteveWorldState worldState = AlphaSteveWorldState.get(serverWorld);
        class_2350 dir = reveal.facingDirection();
        class_2338 spawnFeet = mineTarget.method_10093(dir);
        if (!AlphaSteveSpawnUtil.prepareMiningRevealPocket(serverWorld, spawnFeet)) {
            return;
        }

        AlphaSteveEntity entity = new AlphaSteveEntity(
                AlphaBelowMod.ALPHA_STEVE.get(),
                serverWorld
        );
        // Adding 0.5 to X and Z centres the entity on the block; the yaw comes from the stored
        // facing direction.
        entity.method_5808(
                spawnFeet.method_10263() + 0.5,
                spawnFeet.method_10264(),
                spawnFeet.method_10260() + 0.5,
                yawForHorizontalDirection(dir),
                0.0f
        );
        entity.setTargetPlayer(serverPlayer.method_5667());
        entity.setMineTarget(mineTarget);
        entity.setState(AlphaSteveState.MINING_REVEAL_IDLE);
        entity.configureLoreContext(AlphaSteveEncounterType.MINING_REVEAL, spawnFeet, false);
        entity.lookToward(class_243.method_24953(mineTarget));

        if (serverWorld.method_8649(entity)) {
            data.recordEvent(worldTick, AlphaSteveEncounterType.MINING_REVEAL);
            // The region cooldown and the event are recorded only when the entity was actually
            // added. 54,000 ticks is 45 minutes at the standard 20 ticks per second, so a spawn at
            // tick 100,000 blocks that region until tick 154,000.
            worldState.setRegionCooldown(reveal.regionKey(), worldTick + 54_000L);
        }
    }

    /**
     * Maps the four horizontal direction constants to yaws 0, 90, 180 and 270; any other
     * direction, such as a vertical one, falls back to 0.
     */
    private static float yawForHorizontalDirection(class_2350 direction) {
        return switch (direction) {
            case field_11035 -> 0.0f;
            case field_11039 -> 90.0f;
            case field_11043 -> 180.0f;
            case field_11034 -> 270.0f;
            default -> 0.0f;
        };
    }

    /**
     * Goes through getOrCreate, so callers always receive data, and a first call for an unknown
     * player creates an entry.
     */
    public static AlphaStevePlayerData getPlayerData(class_3218 world, UUID playerId) {
        return AlphaSteveWorldState.get(world).getOrCreate(playerId);
    }

    /**
     * Forwards to the lore trace manager, which handles what an entity leaves behind when it
     * vanishes.
     */
    public static void handleDisappear(class_3218 world, AlphaSteveEntity entity) {
        AlphaSteveLoreTraceManager.onDisappear(world, entity);
    }

    /**
     * Linear scan over the world's entities that skips those for which method_31481 is true and
     * those with no resolvable target player. It returns the first match, so with several matches
     * for one player only one is reported.
     */
    private static Optional<AlphaSteveEntity> findForPlayer(class_3218 world, UUID playerId) {
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof AlphaSteveEntity alphaSteve && !alphaSteve.method_31481()) {
                class_3222 target = alphaSteve.getTargetPlayer();
                if (target != null && target.method_5667().equals(playerId)) {
                    return Optional.of(alphaSteve);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Sorting ascending by field_6012 means the entities with the lowest values disappear first.
     * With five live entities, the two lowest are removed and three remain.
     */
    private static void trimExcess(class_3218 world) {
        List<AlphaSteveEntity> entities = new ArrayList<>();
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof AlphaSteveEntity alphaSteve && !alphaSteve.method_31481()) {
                entities.add(alphaSteve);
            }
        }

        entities.sort(Comparator.comparingInt(entity -> entity.field_6012));
        while (entities.size() > MAX_ENTITIES) {
            // Removal calls disappear() on the entity instead of discarding it directly, so the
            // entity's own disappearance handling runs.
            AlphaSteveEntity entity = entities.remove(0);
            entity.disappear();
        }
    }

    /**
     * Places the entity at the scene's feet position, facing the player's current yaw and looking
     * at the block it will mine. If no scene is found, nothing happens and no event is recorded.
     */
    private static void trySpawnCaveWork(class_3218 world, class_3222 player, AlphaStevePlayerData data) {
        AlphaSteveSpawnUtil.findCaveWorkScene(world, player).ifPresent(scene -> {
            AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
            entity.method_5808(
                    scene.feetPos().method_10263() + 0.5,
                    scene.feetPos().method_10264(),
                    scene.feetPos().method_10260() + 0.5,
                    player.method_36454(),
                    0.0f
            );
            entity.setTargetPlayer(player.method_5667());
            entity.setMineTarget(scene.mineTarget());
            entity.setState(AlphaSteveState.AMBIENT_CAVE_WORK);
            entity.configureLoreContext(AlphaSteveEncounterType.CAVE_WORK, scene.mineTarget(), false);
            entity.lookToward(scene.mineTarget());
            if (world.method_8649(entity)) {
                AlphaSteveWorldState state = AlphaSteveWorldState.get(world);
                data.recordEvent(world.method_8510(), AlphaSteveEncounterType.CAVE_WORK);
                state.method_80();
            }
        });
    }

    /**
     * The spawn yaw comes from the scene's window. The move target is the window position, and the
     * initial look is toward the player's method_33571 point. This is the only spawn path here
     * that passes true to configureLoreContext.
     */
    private static void trySpawnWindowWatch(class_3218 world, class_3222 player, AlphaStevePlayerData data) {
        AlphaSteveSpawnUtil.findWindowWatchScene(world, player).ifPresent(scene -> {
            AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
            entity.method_5808(
                    scene.feetPos().method_10263() + 0.5,
                    scene.feetPos().method_10264(),
                    scene.feetPos().method_10260() + 0.5,
                    scene.windowYawDegrees(),
                    0.0f
            );
            entity.setTargetPlayer(player.method_5667());
            entity.setState(AlphaSteveState.STRUCTURE_WINDOW_WATCH);
            entity.configureLoreContext(AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH, scene.windowPos(), true);
            entity.setMoveTarget(scene.windowPos());
            entity.lookToward(player.method_33571());
            if (world.method_8649(entity)) {
                AlphaSteveWorldState state = AlphaSteveWorldState.get(world);
                data.recordEvent(world.method_8510(), AlphaSteveEncounterType.STRUCTURE_WINDOW_WATCH);
                state.method_80();
            }
        });
    }

    /**
     * The move target equals the spawn position, so the entity starts at its goal, with the log as
     * both its mining and look target.
     */
    private static void trySpawnTreeWork(class_3218 world, class_3222 player, AlphaStevePlayerData data) {
        AlphaSteveSpawnUtil.findTreeWorkScene(world, player).ifPresent(scene -> {
            AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
            entity.method_5808(
                    scene.feetPos().method_10263() + 0.5,
                    scene.feetPos().method_10264(),
                    scene.feetPos().method_10260() + 0.5,
                    player.method_36454(),
                    0.0f
            );
            entity.setTargetPlayer(player.method_5667());
            entity.setState(AlphaSteveState.TREE_WORK);
            entity.configureLoreContext(AlphaSteveEncounterType.TREE_WORK, scene.logTarget(), false);
            entity.setMoveTarget(scene.feetPos());
            entity.setMineTarget(scene.logTarget());
            entity.lookToward(scene.logTarget());
            if (world.method_8649(entity)) {
                AlphaSteveWorldState state = AlphaSteveWorldState.get(world);
                data.recordEvent(world.method_8510(), AlphaSteveEncounterType.TREE_WORK);
                state.method_80();
            }
        });
    }

    private static void trySpawnFailedCeilingEscape(class_3218 world, class_3222 player, AlphaStevePlayerData data) {
        AlphaSteveSpawnUtil.findFailedCeilingEscapeScene(world, player).ifPresent(scene -> {
            AlphaSteveEntity entity = new AlphaSteveEntity(AlphaBelowMod.ALPHA_STEVE.get(), world);
            // Yaw is uniform in 0 to 360 degrees, since this scene has no preferred facing.
            float yaw = world.field_9229.method_43057() * 360.0f;
            entity.method_5808(
                    scene.feetPos().method_10263() + 0.5,
                    scene.feetPos().method_10264(),
                    scene.feetPos().method_10260() + 0.5,
                    yaw,
                    0.0f
            );
            entity.setTargetPlayer(player.method_5667());
            entity.setState(AlphaSteveState.FAILED_CEILING_ESCAPE);
            entity.configureLoreContext(AlphaSteveEncounterType.FAILED_ESCAPE, scene.feetPos(), false);
            entity.setMineTarget(scene.ceilingTarget());
            // The pillar plan starts at the spawn feet and uses the scene's block count, while the
            // ceiling target is kept separately as the mine target.
            entity.setPillarPlan(new AlphaSteveTerrainUtil.PillarPlan(scene.feetPos(), scene.pillarBlocks()));
            if (world.method_8649(entity)) {
                AlphaSteveWorldState state = AlphaSteveWorldState.get(world);
                data.recordEvent(world.method_8510(), AlphaSteveEncounterType.FAILED_ESCAPE);
                state.method_80();
            }
        });
    }
}
