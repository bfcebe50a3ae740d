/*
 * Places rare scenes near players in the ALPHA_WORLD_KEY world, driven by tick, which runs only
 * while horrorMode is on. tick tracks when each player enters that world, then checks each player
 * once every CHECK_INTERVAL_TICKS, offset by the player's UUID hash, and applies a per-visit cap,
 * a player cooldown, a minimum time in the dimension and a small random roll. tryPlace samples
 * points in a ring around the player, finds a floor with findCaveFloor, checks a region cooldown,
 * then picks a weighted scene type and builds it. Cooldowns and counts live in four static maps
 * that the whole class shares, and all expiries are ticks on the Alpha world's clock.
 * debugForcePlace reuses the same floor search and builders without any of these gates.
 */
package dev.dorrario.alphabelow.alphasteve.lore.chicken;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.alphasteve.lore.AlphaSteveSignPlacer;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveWorldState;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2354;
import net.minecraft.class_2482;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Manages Cave Chicken encounter placement in the Alpha dimension.
 * Runs from the server tick loop and places rare procedural scenes near players.
 */
public final class CaveChickenEncounterManager {
    /**
     * Each player is evaluated once per 400 world ticks, and this is also the modulus for the
     * per-player offset.
     */
    private static final int CHECK_INTERVAL_TICKS = 400;
    /**
     * A check proceeds only when the roll is at most 0.008, about 1 in 125 checks that pass every
     * other gate.
     */
    private static final double BASE_CHANCE = 0.008;
    /**
     * 48,000 ticks, which is 40 minutes at 20 ticks per second; it is set only after a scene is
     * built.
     */
    private static final long PLAYER_COOLDOWN_TICKS = 20L * 60L * 40L;
    /**
     * 30,000 ticks (25 minutes), applied to the regionKey of the floor that was used.
     */
    private static final long REGION_COOLDOWN_TICKS = 20L * 60L * 25L;
    private static final int MAX_PER_SESSION = 1;
    /**
     * 3,600 ticks (3 minutes), compared with the tick count AlphaStevePlayerData holds for the
     * player.
     */
    private static final long MIN_TICKS_IN_DIMENSION = 20L * 60L * 3L;
    /**
     * The distances bound only tryPlace's ring; debugForcePlace uses its own range of 8 to 48.
     */
    private static final double MIN_DISTANCE = 28.0;
    private static final double MAX_DISTANCE = 64.0;
    /**
     * Caps both the starting height that tryPlace samples and the floor it accepts.
     */
    private static final int MAX_Y = 48;
    private static final int PLACEMENT_ATTEMPTS = 12;

    /**
     * Maps a player UUID to the world tick from which the player may be checked again.
     */
    private static final Map<UUID, Long> playerCooldowns = new HashMap<>();
    /**
     * Encounters per visit, reset to 0 by tick each time the player enters the Alpha world.
     */
    private static final Map<UUID, Integer> sessionEncounterCounts = new HashMap<>();
    /**
     * Maps a regionKey to its expiry tick; expired entries are pruned every 600 ticks.
     */
    private static final Map<Long, Long> regionCooldowns = new HashMap<>();
    /**
     * Holds whether the player was in the Alpha world when tick last ran, so that entering can be
     * told apart from staying.
     */
    private static final Map<UUID, Boolean> activeSession = new HashMap<>();

    private CaveChickenEncounterManager() {}

    public static void tick(MinecraftServer server) {
        if (!AlphaBelowConfig.getInstance().horrorMode) return;

        class_3218 alpha = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (alpha == null) return;

        // Every cooldown expiry is stored and compared in this world's tick, not in any
        // server-wide counter.
        long worldTick = alpha.method_8510();

        // Pruning uses the same boundary as the check in tryPlace (blocked while worldTick <
        // expiry), so only entries that no longer block are dropped.
        if (worldTick % 600 == 0) {
            regionCooldowns.entrySet().removeIf(e -> worldTick >= e.getValue());
        }

        // Reset the per-session encounter count whenever a player enters the Alpha dimension
        for (class_3222 player : server.method_3760().method_14571()) {
            // This list comes from the server, not from alpha, so players outside the dimension
            // are seen and their flag can fall back to false.
            boolean inAlpha = player.method_37908().method_27983()
                    .equals(AlphaBelowMod.ALPHA_WORLD_KEY);
            Boolean wasActive = activeSession.get(player.method_5667());
            // The count resets only on the change from absent or false to true, so staying does
            // not reset it. A player who gets one encounter, leaves and returns starts again at 0.
            if (inAlpha && (wasActive == null || !wasActive)) {
                sessionEncounterCounts.put(player.method_5667(), 0);
                activeSession.put(player.method_5667(), true);
            } else if (!inAlpha && wasActive != null && wasActive) {
                activeSession.put(player.method_5667(), false);
            }
        }

        for (class_3222 player : alpha.method_18456()) {
            if (player.method_7325()) continue;

            UUID pid = player.method_5667();
            // Stagger checks per player so they don't all run on the same tick
            int offset = Math.abs(pid.hashCode() % CHECK_INTERVAL_TICKS);
            if ((worldTick + offset) % CHECK_INTERVAL_TICKS != 0) continue;

            int sessionCount = sessionEncounterCounts.getOrDefault(pid, 0);
            // With MAX_PER_SESSION at 1, a player gets at most one scene per visit.
            if (sessionCount >= MAX_PER_SESSION) continue;

            Long cooldownUntil = playerCooldowns.get(pid);
            if (cooldownUntil != null && worldTick < cooldownUntil) continue;

            AlphaStevePlayerData steveData = AlphaSteveWorldState.get(alpha).getOrCreate(pid);
            if (steveData.getTicksInDimension() < MIN_TICKS_IN_DIMENSION) continue;

            // The roll comes after the cheaper gates, so the world random is drawn only for
            // players who are otherwise eligible.
            if (alpha.field_9229.method_43058() > BASE_CHANCE) continue;

            // If placement fails, nothing is recorded, and the player can try again 400 ticks
            // later.
            if (tryPlace(alpha, player, worldTick)) {
                playerCooldowns.put(pid, worldTick + PLAYER_COOLDOWN_TICKS);
                sessionEncounterCounts.put(pid, sessionCount + 1);
            }
        }
    }

    /**
     * Returns true on the first scene that is built, after recording that floor's region cooldown,
     * and false after PLACEMENT_ATTEMPTS misses.
     */
    private static boolean tryPlace(class_3218 world, class_3222 player, long worldTick) {
        class_5819 random = world.field_9229;
        class_2338 playerPos = player.method_24515();

        for (int attempt = 0; attempt < PLACEMENT_ATTEMPTS; attempt++) {
            double angle = random.method_43058() * Math.PI * 2.0;
            double dist = MIN_DISTANCE + random.method_43058() * (MAX_DISTANCE - MIN_DISTANCE);
            // The int cast truncates toward zero. With angle 0 and dist 40.7, dx is 40 and dz is
            // 0.
            int dx = (int) (Math.cos(angle) * dist);
            int dz = (int) (Math.sin(angle) * dist);

            // This starts 4 to 23 blocks below the player, capped at 48. With the player at Y 30
            // and a roll of 10, the result is 16; with the player at Y 100, it is 48.
            int baseY = Math.min(playerPos.method_10264() - 4 - random.method_43048(20), MAX_Y);
            // Near the bottom, the value is redrawn as 5 plus a roll of 10. A player at Y 8 with a
            // roll of 5 would give -1, which is replaced.
            if (baseY < 5) baseY = 5 + random.method_43048(10);

            class_2338 candidate = new class_2338(
                    playerPos.method_10263() + dx,
                    baseY,
                    playerPos.method_10260() + dz);

            class_2338 floor = findCaveFloor(world, candidate);
            if (floor == null) continue;
            // findCaveFloor can return up to 9 blocks above its start, so a floor can exceed MAX_Y
            // even when the candidate does not.
            if (floor.method_10264() > MAX_Y) continue;

            long regionKey = regionKey(floor);
            Long regionCooldownUntil = regionCooldowns.get(regionKey);
            if (regionCooldownUntil != null && worldTick < regionCooldownUntil) continue;

            // These are the same three cells that findCaveFloor tested: floor and
            // floor.method_10084() must pass method_26215, and the cell below must pass
            // method_26216.
            if (!world.method_8320(floor).method_26215()) continue;
            if (!world.method_8320(floor.method_10084()).method_26215()) continue;

            class_2338 below = floor.method_10074();
            if (!world.method_8320(below).method_26216(world, below)) continue;

            CaveChickenSceneType sceneType = pickSceneType(random);
            // buildScene fails only when the spawn fails, and in that case the loop moves on to a
            // new sample without setting a region cooldown.
            if (buildScene(world, floor, sceneType, player, random)) {
                regionCooldowns.put(regionKey, worldTick + REGION_COOLDOWN_TICKS);
                return true;
            }
        }
        return false;
    }

    /**
     * First scans from start down through 15 cells below it, then upward from 1 to 8 above. It
     * returns the cell above the first pos that passes method_26216 while the next two cells pass
     * method_26215, or null if none does. If start is at Y 20 and the first match is at Y 17, it
     * returns Y 18.
     */
    private static class_2338 findCaveFloor(class_3218 world, class_2338 start) {
        for (int dy = 0; dy > -16; dy--) {
            class_2338 pos = start.method_10069(0, dy, 0);
            class_2680 state = world.method_8320(pos);
            class_2680 above = world.method_8320(pos.method_10084());
            class_2680 aboveAbove = world.method_8320(pos.method_10086(2));
            if (state.method_26216(world, pos)
                    && above.method_26215()
                    && aboveAbove.method_26215()) {
                return pos.method_10084();
            }
        }
        // This upward pass runs only when the downward scan found nothing.
        for (int dy = 1; dy <= 8; dy++) {
            class_2338 pos = start.method_10069(0, dy, 0);
            class_2680 state = world.method_8320(pos);
            class_2680 above = world.method_8320(pos.method_10084());
            class_2680 aboveAbove = world.method_8320(pos.method_10086(2));
            if (state.method_26216(world, pos)
                    && above.method_26215()
                    && aboveAbove.method_26215()) {
                return pos.method_10084();
            }
        }
        return null;
    }

    /**
     * The cumulative weights are 30, 55, 75 and 85. A roll from 0 to 29 gives TINY_NOOK, 30 to 54
     * gives SURVIVAL_POCKET, 55 to 74 gives FAILED_FARM and 75 to 84 gives DEEP_LORE, so a roll of
     * 60 picks FAILED_FARM.
     */
    private static CaveChickenSceneType pickSceneType(class_5819 random) {
        int totalWeight = 0;
        for (CaveChickenSceneType type : CaveChickenSceneType.values()) totalWeight += type.getWeight();

        int roll = random.method_43048(totalWeight);
        int cursor = 0;
        for (CaveChickenSceneType type : CaveChickenSceneType.values()) {
            cursor += type.getWeight();
            if (roll < cursor) return type;
        }
        return CaveChickenSceneType.TINY_NOOK;
    }

    /**
     * Each builder calls spawnChicken first and returns false only if it fails, before any block
     * has been placed.
     */
    private static boolean buildScene(
            class_3218 world,
            class_2338 chickenFeet,
            CaveChickenSceneType type,
            class_3222 player,
            class_5819 random) {
        return switch (type) {
            case TINY_NOOK -> buildTinyNook(world, chickenFeet, player, random);
            case SURVIVAL_POCKET -> buildSurvivalPocket(world, chickenFeet, player, random);
            case FAILED_FARM -> buildFailedFarm(world, chickenFeet, player, random);
            case DEEP_LORE -> buildDeepLore(world, chickenFeet, player, random);
        };
    }

    private static boolean buildTinyNook(class_3218 world, class_2338 chickenFeet,
            class_3222 player, class_5819 random) {
        if (!spawnChicken(world, chickenFeet)) return false;
        placeTorchOnNearbyWall(world, chickenFeet, random);
        // Always tries the torch, and places a sign 30% of the time; the last two arguments to
        // AlphaSteveSignPlacer.place are passed through as given.
        if (random.method_43057() < 0.30f) {
            CaveChickenMessages.SignMessage msg = CaveChickenMessages.pick(random);
            AlphaSteveSignPlacer.place(world, chickenFeet, player.method_19538(),
                    msg.linesCopy(), 2, 1);
        }
        return true;
    }

    private static boolean buildSurvivalPocket(class_3218 world, class_2338 chickenFeet,
            class_3222 player, class_5819 random) {
        if (!spawnChicken(world, chickenFeet)) return false;

        class_2338 propPos = findAdjacentFloorSpot(world, chickenFeet, random);
        if (propPos != null) {
            // One of three block types is picked with equal chance; the check on the next line
            // repeats one that findAdjacentFloorSpot already made.
            class_2248[] props = { class_2246.field_9980, class_2246.field_10181, class_2246.field_10034 };
            class_2248 chosen = props[random.method_43048(props.length)];
            if (world.method_8320(propPos).method_26215()) {
                world.method_8652(propPos, chosen.method_9564(), 3);
            }
        }

        // The torch is placed 60% of the time and the sign 40%, each rolled on its own.
        if (random.method_43057() < 0.60f) placeTorchOnNearbyWall(world, chickenFeet, random);

        if (random.method_43057() < 0.40f) {
            CaveChickenMessages.SignMessage msg = CaveChickenMessages.pick(random);
            AlphaSteveSignPlacer.place(world, chickenFeet, player.method_19538(),
                    msg.linesCopy(), 3, 1);
        }
        return true;
    }

    private static boolean buildFailedFarm(class_3218 world, class_2338 chickenFeet,
            class_3222 player, class_5819 random) {
        if (!spawnChicken(world, chickenFeet)) return false;

        class_2350[] horizontals = { class_2350.field_11043, class_2350.field_11035,
                class_2350.field_11034, class_2350.field_11039 };
        List<class_2350> dirs = new ArrayList<>(List.of(horizontals));
        // The shuffle uses a java.util.Random seeded from the world random, so the order follows
        // the world random's state.
        Collections.shuffle(dirs, new Random(random.method_43055()));
        // Aims for 1 to 3 blocks at fencePos, but places fewer if fewer neighbours have a
        // method_26215 cell over a method_26216 floor.
        int fenceCount = 1 + random.method_43048(3);
        int placed = 0;
        for (class_2350 dir : dirs) {
            if (placed >= fenceCount) break;
            class_2338 fencePos = chickenFeet.method_10093(dir);
            class_2338 fenceFloor = fencePos.method_10074();
            if (world.method_8320(fencePos).method_26215()
                    && world.method_8320(fenceFloor).method_26216(world, fenceFloor)) {
                world.method_8652(fencePos, class_2246.field_10620.method_9564(), 3);
                placed++;
            }
        }

        // At 35%, puts one block on top of the first neighbour that is a class_2354, in the
        // shuffled order; this can also match such a block that was already there.
        if (placed > 0 && random.method_43057() < 0.35f) {
            for (class_2350 dir : dirs) {
                class_2338 fencePos = chickenFeet.method_10093(dir);
                if (world.method_8320(fencePos).method_26204() instanceof class_2354) {
                    class_2338 slabPos = fencePos.method_10084();
                    if (world.method_8320(slabPos).method_26215()) {
                        world.method_8652(slabPos,
                                class_2246.field_10119.method_9564()
                                        .method_11657(class_2482.field_11501, class_2771.field_12681),
                                3);
                        break;
                    }
                }
            }
        }

        // The torch is placed 45% of the time and the sign 25%.
        if (random.method_43057() < 0.45f) placeTorchOnNearbyWall(world, chickenFeet, random);
        if (random.method_43057() < 0.25f) {
            CaveChickenMessages.SignMessage msg = CaveChickenMessages.pick(random);
            AlphaSteveSignPlacer.place(world, chickenFeet, player.method_19538(),
                    msg.linesCopy(), 3, 1);
        }
        return true;
    }

    private static boolean buildDeepLore(class_3218 world, class_2338 chickenFeet,
            class_3222 player, class_5819 random) {
        if (!spawnChicken(world, chickenFeet)) return false;
        // The torch is always attempted here, a field_9980 block is added 40% of the time, and the
        // sign is always placed.
        placeTorchOnNearbyWall(world, chickenFeet, random);

        if (random.method_43057() < 0.40f) {
            class_2338 propPos = findAdjacentFloorSpot(world, chickenFeet, random);
            if (propPos != null && world.method_8320(propPos).method_26215()) {
                world.method_8652(propPos, class_2246.field_9980.method_9564(), 3);
            }
        }

        // Reroll a few times, keeping the rarest (lowest weight) message
        CaveChickenMessages.SignMessage msg = CaveChickenMessages.pick(random);
        // Four draws in total, keeping the lowest weight; on a tie the earlier draw stays. Draws
        // weighing 12, 3, 6 and 2 keep the 2.
        for (int i = 0; i < 3; i++) {
            CaveChickenMessages.SignMessage reroll = CaveChickenMessages.pick(random);
            if (reroll.weight() < msg.weight()) msg = reroll;
        }
        AlphaSteveSignPlacer.place(world, chickenFeet, player.method_19538(),
                msg.linesCopy(), 3, 1);
        return true;
    }

    /**
     * The entity is centred on the block with a random yaw and zero pitch. Returns method_8649's
     * result, so if the world refuses it, the scene counts as failed.
     */
    private static boolean spawnChicken(class_3218 world, class_2338 feetPos) {
        class_1428 chicken = class_1299.field_6132.method_5883(world);
        if (chicken == null) return false;
        chicken.method_5808(
                feetPos.method_10263() + 0.5,
                feetPos.method_10264(),
                feetPos.method_10260() + 0.5,
                world.field_9229.method_43057() * 360f,
                0f);
        chicken.method_5971();
        chicken.method_5803(true);
        return world.method_8649(chicken);
    }

    private static void placeTorchOnNearbyWall(class_3218 world, class_2338 center, class_5819 random) {
        // Tries each horizontal direction in shuffled order, and only where wallPos passes
        // method_26216. It returns after placing one field_10099 facing dir.method_10153().
        class_2350[] horizontals = { class_2350.field_11043, class_2350.field_11035,
                class_2350.field_11034, class_2350.field_11039 };
        List<class_2350> dirs = new ArrayList<>(List.of(horizontals));
        Collections.shuffle(dirs, new Random(random.method_43055()));
        for (class_2350 dir : dirs) {
            class_2338 wallPos = center.method_10093(dir);
            if (!world.method_8320(wallPos).method_26216(world, wallPos)) continue;
            class_2338 torchPos = wallPos.method_10093(dir.method_10153());
            // The position must differ from center, so a block never lands in the cell where the
            // entity stands.
            if (!torchPos.equals(center) && world.method_8320(torchPos).method_26215()) {
                class_2680 torchState = class_2246.field_10099.method_9564()
                        .method_11657(class_2555.field_11731, dir.method_10153());
                world.method_8652(torchPos, torchState, 3);
                return;
            }
            class_2338 torchPosUp = torchPos.method_10084();
            // For the raised position, the block above wallPos must also pass method_26216.
            if (world.method_8320(torchPosUp).method_26215()
                    && world.method_8320(wallPos.method_10084()).method_26216(world, wallPos.method_10084())) {
                class_2680 torchState = class_2246.field_10099.method_9564()
                        .method_11657(class_2555.field_11731, dir.method_10153());
                world.method_8652(torchPosUp, torchState, 3);
                return;
            }
        }
        // No usable wall: fall back to a standing torch on an adjacent floor spot
        class_2338 standPos = findAdjacentFloorSpot(world, center, random);
        if (standPos != null && world.method_8320(standPos).method_26215()) {
            world.method_8652(standPos, class_2246.field_10336.method_9564(), 3);
        }
    }

    /**
     * Returns the first shuffled neighbour whose own cell and the cell above pass method_26215
     * over a cell that passes method_26216, or null. Each call reshuffles, so two calls can return
     * different spots.
     */
    private static class_2338 findAdjacentFloorSpot(class_3218 world, class_2338 center, class_5819 random) {
        class_2350[] horizontals = { class_2350.field_11043, class_2350.field_11035,
                class_2350.field_11034, class_2350.field_11039 };
        List<class_2350> dirs = new ArrayList<>(List.of(horizontals));
        Collections.shuffle(dirs, new Random(random.method_43055()));
        for (class_2350 dir : dirs) {
            class_2338 pos = center.method_10093(dir);
            class_2338 below = pos.method_10074();
            if (world.method_8320(pos).method_26215()
                    && world.method_8320(pos.method_10084()).method_26215()
                    && world.method_8320(below).method_26216(world, below)) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Groups positions into 64-by-64 columns in 32-high layers, and the arithmetic shift floors
     * negatives. For x 130, y 20 and z -70, cx is 2, cz is -2 and the layer is 0, giving
     * 2,097,150. Keys stay distinct while |cx| and |cz| are below 524,288.
     */
    private static long regionKey(class_2338 pos) {
        long cx = pos.method_10263() >> 6;
        long cz = pos.method_10260() >> 6;
        return (cx * 1048576L + cz) + ((long) (pos.method_10264() >> 5) << 40);
    }

    /**
     * Ignores horrorMode, cooldowns, session limits and MAX_Y, and records no cooldown. A null
     * sceneType means a weighted pick. Returns the chicken's floor or null.
     */
    public static class_2338 debugForcePlace(class_3218 world, class_3222 player,
            CaveChickenSceneType sceneType) {
        class_5819 random = world.field_9229;
        class_2338 playerPos = player.method_24515();

        // Uses 40 attempts, a distance of 8 to 48, and a start 0 to 11 blocks below the player
        // with no lower clamp.
        for (int attempt = 0; attempt < 40; attempt++) {
            double angle = random.method_43058() * Math.PI * 2.0;
            double dist = 8.0 + random.method_43058() * 40.0;
            int dx = (int) (Math.cos(angle) * dist);
            int dz = (int) (Math.sin(angle) * dist);
            int baseY = playerPos.method_10264() - random.method_43048(12);
            class_2338 candidate = new class_2338(
                    playerPos.method_10263() + dx,
                    baseY,
                    playerPos.method_10260() + dz);

            class_2338 floor = findCaveFloor(world, candidate);
            if (floor == null) continue;
            if (!world.method_8320(floor).method_26215()) continue;
            if (!world.method_8320(floor.method_10084()).method_26215()) continue;
            class_2338 below = floor.method_10074();
            if (!world.method_8320(below).method_26216(world, below)) continue;

            // A null sceneType is redrawn on every attempt, so the attempts can try different
            // types.
            CaveChickenSceneType chosen = sceneType != null
                    ? sceneType : pickSceneType(random);
            if (buildScene(world, floor, chosen, player, random)) {
                return floor;
            }
        }
        return null;
    }
}
