/*
 * Searches the world around a player for spots where a scripted figure can be staged, and returns
 * each result as an Optional scene record, empty when nothing qualifies. The cave and window
 * searches return the first candidate that passes. The ceiling and tree searches scan a whole area
 * and keep the best candidate by distance or score. Standing-space, light, line-of-sight and stone
 * tests come from AlphaSteveTerrainUtil. A second group checks and clears a two-cell feet/head
 * pocket: findMiningRevealFeet picks the cell, prepareMiningRevealPocket checks it and then clears
 * it, and clearMiningRevealPocket removes only mining-reveal stone from it.
 */
package dev.dorrario.alphabelow.alphasteve.spawn;

import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3532;

public final class AlphaSteveSpawnUtil {
    /**
     * The private constructor leaves the class with static members only.
     */
    private AlphaSteveSpawnUtil() {
    }

    /**
     * Makes up to 48 random tries around the player and returns the first feet cell that has a
     * listed wall block beside it, so two calls can give different results.
     */
    public static Optional<CaveWorkScene> findCaveWorkScene(class_3218 world, class_3222 player) {
        class_2338 playerPos = player.method_24515();

        for (int attempt = 0; attempt < 48; ++attempt) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
            // The distance is 8 plus field_9229.method_43048(17), applied along the random angle.
            int distance = 8 + world.field_9229.method_43048(17);
            int x = class_3532.method_15357(player.method_23317() + Math.cos(angle) * distance);
            int z = class_3532.method_15357(player.method_23321() + Math.sin(angle) * distance);

            // Tries nine heights, from 4 below to 4 above the player's y, lowest first, so the
            // lowest standing space in the column is tried first.
            for (int dy = -4; dy <= 4; ++dy) {
                class_2338 feet = new class_2338(x, playerPos.method_10264() + dy, z);
                if (!AlphaSteveTerrainUtil.isStandingSpace(world, feet)) {
                    continue;
                }

                for (class_2350 direction : class_2350.class_2353.field_11062) {
                    class_2338 target = feet.method_10093(direction);
                    class_2680 state = world.method_8320(target);
                    // The neighbour must fail method_26215 and be one of the eight blocks accepted
                    // by isMineableWall.
                    if (state.method_26215() || !isMineableWall(state)) {
                        continue;
                    }
                    // This test only looks at feet, so a feet cell that fails it is rejected
                    // whichever wall block sits beside it.
                    if (AlphaSteveTerrainUtil.hasFluidOrBrightLight(world, feet)) {
                        continue;
                    }
                    return Optional.of(new CaveWorkScene(feet.method_10062(), target.method_10062(), direction));
                }
            }
        }

        // Empty only after all 48 tries fail.
        return Optional.empty();
    }

    /**
     * Scans a horizontal ring of columns between 10 and 28 blocks from the player and keeps the
     * closest one that has a stone patch, a standing cell below it, line of sight and a pillar of
     * at least 3.
     */
    public static Optional<FailedCeilingEscapeScene> findFailedCeilingEscapeScene(class_3218 world, class_3222 player) {
        class_2338 origin = player.method_24515();
        FailedCeilingEscapeScene best = null;
        double bestDistanceSq = Double.MAX_VALUE;
        // For example, a bottom of 0 and a top of 256 give max(8, 248) = 248, so only y 255 down
        // to 248 is searched. A bottom of 0 and a top of 12 give max(8, 4) = 8.
        int ceilingMinY = Math.max(world.method_31607() + 8, world.method_31600() - 8);

        for (int dx = -28; dx <= 28; ++dx) {
            for (int dz = -28; dz <= 28; ++dz) {
                int distanceSq = dx * dx + dz * dz;
                // Both bounds are inclusive: dx 6, dz 8 gives 100 and is kept, while dx 9, dz 0
                // gives 81 and is skipped.
                if (distanceSq < 10 * 10 || distanceSq > 28 * 28) {
                    continue;
                }

                int x = origin.method_10263() + dx;
                int z = origin.method_10260() + dz;
                Optional<class_2338> patch = findCeilingMysteriousStone(world, x, z, ceilingMinY);
                if (patch.isEmpty()) {
                    continue;
                }

                Optional<class_2338> feet = findFirstSafeStandingBelow(world, patch.get());
                if (feet.isEmpty()) {
                    continue;
                }

                // The sight target is the centre of the feet cell, raised by 0.9.
                class_243 spawnCenter = class_243.method_24953(feet.get()).method_1031(0.0D, 0.9D, 0.0D);
                if (!AlphaSteveTerrainUtil.hasLineOfSight(world, player, spawnCenter)) {
                    continue;
                }

                // For example, a patch at y 250 and feet at y 240 give 8 pillar blocks. A value of
                // 3 or more needs the patch at least 5 above the feet.
                int pillarBlocks = patch.get().method_10264() - feet.get().method_10264() - 2;
                // Because the check uses >=, a later column at the same distance never replaces an
                // earlier one, so ties go to scan order (dx, then dz, ascending).
                if (pillarBlocks < 3 || distanceSq >= bestDistanceSq) {
                    continue;
                }

                bestDistanceSq = distanceSq;
                best = new FailedCeilingEscapeScene(feet.get().method_10062(), patch.get().method_10062(), pillarBlocks);
            }
        }

        return Optional.ofNullable(best);
    }

    /**
     * Scans a 49 by 7 by 49 box in dx, dy, dz order and returns the first window that gives a
     * scene, so scan order rather than distance decides which window is picked.
     */
    public static Optional<WindowWatchScene> findWindowWatchScene(class_3218 world, class_3222 player) {
        class_2338 base = player.method_24515();
        for (int dx = -24; dx <= 24; ++dx) {
            for (int dy = -3; dy <= 3; ++dy) {
                for (int dz = -24; dz <= 24; ++dz) {
                    class_2338 window = base.method_10069(dx, dy, dz);
                    if (!isWindowBlock(world.method_8320(window))) {
                        continue;
                    }

                    Optional<WindowWatchScene> scene = classifyWindowScene(world, player, window);
                    if (scene.isPresent()) {
                        return scene;
                    }
                }
            }
        }

        return Optional.empty();
    }

    private static boolean isWindowBlock(class_2680 state) {
        // A window is any state in tag class_3481.field_15490.
        return state.method_26164(class_3481.field_15490);
    }

    public static Optional<TreeWorkScene> findTreeWorkScene(class_3218 world, class_3222 player) {
        // Uses a radius of 25 and keeps the feet between 8 and 25 blocks from the player.
        return findTreeWorkSceneNear(world, player, player.method_24515(), 25, 8.0D, 25.0D);
    }

    public static Optional<TreeWorkScene> findTreeWorkSceneNear(class_3218 world, class_3222 player, class_2338 center,
            int radius, double minPlayerDistance, double maxPlayerDistance) {
        TreeWorkScene best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        // Thresholds are squared and passed through method_15384. With 8.0 and 25.0 they are 64
        // and 625.
        int minPlayerDistanceSq = class_3532.method_15384(minPlayerDistance * minPlayerDistance);
        int maxPlayerDistanceSq = class_3532.method_15384(maxPlayerDistance * maxPlayerDistance);

        // Each sample runs its own 9 by 9 column search, so neighbouring samples overlap and can
        // find the same tree; the score below chooses among them.
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                class_2338 sample = center.method_10069(dx, 0, dz);
                Optional<TreeWorkScene> scene = findSurfaceOakTreeScene(world, player, sample, minPlayerDistanceSq, maxPlayerDistanceSq);
                if (scene.isEmpty()) {
                    continue;
                }

                double distToCenterSq = scene.get().feetPos().method_10262(center);
                double distToPlayerSq = scene.get().feetPos().method_10262(player.method_24515());
                // Favours feet near center and, more weakly, far from the player. For example,
                // squared distances of 16 to center and 400 to the player score -16 + 20 = 4,
                // while 0 and 100 score 0 + 5 = 5 and win.
                double score = (-distToCenterSq) + (distToPlayerSq * 0.05D);
                // The strict > keeps the earlier scene on a tie.
                if (score > bestScore) {
                    bestScore = score;
                    best = scene.get();
                }
            }
        }

        return Optional.ofNullable(best);
    }

    /**
     * Both wallTopPos and the cell below it from method_10074 must pass method_26212. The feet
     * cell is that lower cell stepped in direction, and it and its upper cell must be air or
     * mining-reveal stone and pass the tight-pocket test.
     */
    public static Optional<class_2338> findMiningRevealFeet(class_3218 world, class_2338 wallTopPos, class_2350 direction) {
        class_2338 wallFeetPos = wallTopPos.method_10074();

        if (!world.method_8320(wallTopPos).method_26212(world, wallTopPos)
                || !world.method_8320(wallFeetPos).method_26212(world, wallFeetPos)) {
            return Optional.empty();
        }

        class_2338 feet = wallFeetPos.method_10093(direction);
        class_2338 head = feet.method_10084();
        if (!isAirOrMiningRevealMineable(world, feet) || !isAirOrMiningRevealMineable(world, head)) {
            return Optional.empty();
        }
        if (!AlphaSteveTerrainUtil.isTightPocketMiningReveal(world, feet, direction)) {
            return Optional.empty();
        }

        return Optional.of(feet.method_10062());
    }

    public static boolean isAirOrMiningRevealMineable(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Here air means passing method_26215, and stone means what
        // AlphaSteveTerrainUtil.isMiningRevealMineableStone accepts.
        return state.method_26215() || AlphaSteveTerrainUtil.isMiningRevealMineableStone(state);
    }

    /**
     * The checks run on both cells before either is cleared, so a head cell that fails its check
     * leaves the feet cell untouched. If clearing feet succeeds but clearing head fails, feet
     * stays cleared and false is returned.
     */
    public static boolean prepareMiningRevealPocket(class_3218 world, class_2338 feetPos) {
        class_2338 floorPos = feetPos.method_10074();
        if (!world.method_8320(floorPos).method_26212(world, floorPos)) {
            return false;
        }

        class_2338 headPos = feetPos.method_10084();
        if (!canSafelyClearMiningRevealCell(world, feetPos) || !canSafelyClearMiningRevealCell(world, headPos)) {
            return false;
        }

        if (!clearMiningRevealCell(world, feetPos) || !clearMiningRevealCell(world, headPos)) {
            return false;
        }

        // A true result from clearing is not taken as proof on its own; both cells must pass
        // method_26215 afterwards.
        return world.method_8320(feetPos).method_26215() && world.method_8320(headPos).method_26215();
    }

    /**
     * Unlike prepareMiningRevealPocket, this does no fluid, block-entity or floor checks and
     * removes only cells that hold mining-reveal stone, leaving any other block in place.
     */
    public static void clearMiningRevealPocket(class_3218 world, class_2338 feetPos) {
        clearMiningRevealColumnIfMineable(world, feetPos);
    }

    private static void clearMiningRevealColumnIfMineable(class_3218 world, class_2338 feet) {
        replaceMiningRevealMineableWithAir(world, feet);
        replaceMiningRevealMineableWithAir(world, feet.method_10084());
    }

    private static void replaceMiningRevealMineableWithAir(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (AlphaSteveTerrainUtil.isMiningRevealMineableStone(state)) {
            world.method_22352(pos, false);
        }
    }

    /**
     * A cell is rejected if its method_26227() fails method_15769(), or if method_8321 returns
     * non-null. Otherwise it passes if it is empty under method_26215 or has a method_26214 value
     * of at least 0.
     */
    private static boolean canSafelyClearMiningRevealCell(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (!state.method_26227().method_15769()) {
            return false;
        }
        if (world.method_8321(pos) != null) {
            return false;
        }
        return state.method_26215() || state.method_26214(world, pos) >= 0.0F;
    }

    private static boolean clearMiningRevealCell(class_3218 world, class_2338 pos) {
        // A cell that is already empty counts as success without calling method_22352.
        if (world.method_8320(pos).method_26215()) {
            return true;
        }
        return world.method_22352(pos, false);
    }

    private static boolean isMineableWall(class_2680 state) {
        return state.method_27852(class_2246.field_10340)
            || state.method_27852(class_2246.field_28888)
            || state.method_27852(class_2246.field_10445)
            || state.method_27852(class_2246.field_29031)
            || state.method_27852(class_2246.field_10115)
            || state.method_27852(class_2246.field_10508)
            || state.method_27852(class_2246.field_10474)
            || state.method_27852(class_2246.field_10255);
    }

    /**
     * Tries each direction in turn. The feet cell is one step that way from the cell below the
     * window, and the opposite cell at that height must fail method_26212. The feet must also be
     * farther from the player than the window, so the figure stands on the far side of it.
     */
    private static Optional<WindowWatchScene> classifyWindowScene(class_3218 world, class_3222 player, class_2338 window) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 feet = window.method_10074().method_10093(direction);
            if (!AlphaSteveTerrainUtil.isStandingSpace(world, feet)) {
                continue;
            }

            class_2338 outside = window.method_10074().method_10093(direction.method_10153());
            if (world.method_8320(outside).method_26212(world, outside)) {
                continue;
            }
            if (!looksLikeHouseWindow(world, window, direction)) {
                continue;
            }

            double windowDistSq = player.method_5707(class_243.method_24953(window));
            double feetDistSq = player.method_5707(class_243.method_24953(feet));
            if (feetDistSq <= windowDistSq) {
                continue;
            }

            // The yaw points from the window centre toward the player, and falls back to the
            // player's method_36454 when the two are horizontally aligned.
            float yaw = yawToward(window.method_10263() + 0.5D, window.method_10260() + 0.5D, player.method_23317(),
                    player.method_23321(), player.method_36454());
            return Optional.of(new WindowWatchScene(feet.method_10062(), window.method_10062(), yaw));
        }

        return Optional.empty();
    }

    /**
     * The left, right and above neighbours must pass method_26216. The inside cell and the cell
     * above it must be empty, and at least one of the two cells one step deeper must be empty.
     */
    private static boolean looksLikeHouseWindow(class_3218 world, class_2338 window, class_2350 interiorDirection) {
        class_2338 left = window.method_10093(interiorDirection.method_10160());
        class_2338 right = window.method_10093(interiorDirection.method_10170());
        class_2338 above = window.method_10084();
        class_2338 inside = window.method_10093(interiorDirection);
        class_2338 deeperInside = inside.method_10093(interiorDirection);

        return world.method_8320(left).method_26216(world, left)
            && world.method_8320(right).method_26216(world, right)
            && world.method_8320(above).method_26216(world, above)
            && world.method_8320(inside).method_26215()
            && world.method_8320(inside.method_10084()).method_26215()
            && (world.method_8320(deeperInside).method_26215() || world.method_8320(deeperInside.method_10084()).method_26215());
    }

    /**
     * For each of the 81 columns around center, walks down from just under the ceiling band and
     * takes the first base log that has usable feet. A scene scores the negative squared feet
     * distance to center minus half the log's vertical offset from center.
     */
    private static Optional<TreeWorkScene> findSurfaceOakTreeScene(class_3218 world, class_3222 player, class_2338 center,
            int minPlayerDistanceSq, int maxPlayerDistanceSq) {
        TreeWorkScene best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        int ceilingMinY = Math.max(world.method_31607() + 8, world.method_31600() - 8);

        for (int dx = -4; dx <= 4; ++dx) {
            for (int dz = -4; dz <= 4; ++dz) {
                int x = center.method_10263() + dx;
                int z = center.method_10260() + dz;

                // With a bottom of 0 and a top of 256, this starts at y 247 and stops at y 2.
                for (int y = ceilingMinY - 1; y >= world.method_31607() + 2; --y) {
                    class_2338 check = new class_2338(x, y, z);
                    if (!isSurfaceOakBaseLog(world, check)) {
                        continue;
                    }

                    Optional<class_2338> feet = findTreeWorkFeet(world, player, check, minPlayerDistanceSq, maxPlayerDistanceSq);
                    if (feet.isEmpty()) {
                        continue;
                    }

                    double score = (-feet.get().method_10262(center))
                            - (Math.abs(check.method_10264() - center.method_10264()) * 0.5D);
                    if (score > bestScore) {
                        bestScore = score;
                        best = new TreeWorkScene(feet.get().method_10062(), check.method_10062());
                    }
                    // The break is only reached once feet are found, so a log without feet lets
                    // the scan go lower, and each column gives at most its highest usable log.
                    break;
                }
            }
        }

        return Optional.ofNullable(best);
    }

    /**
     * The block must be class_2246.field_10431 and the cell below it must not be, so only the
     * lowest block of a stack counts. It also needs nearby leaves and an adjacent standing cell.
     */
    private static boolean isSurfaceOakBaseLog(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (!state.method_27852(class_2246.field_10431)) {
            return false;
        }
        if (world.method_8320(pos.method_10074()).method_27852(class_2246.field_10431)) {
            return false;
        }
        if (!hasLeavesNearby(world, pos)) {
            return false;
        }
        return hasGroundAdjacent(world, pos);
    }

    private static Optional<class_2338> findTreeWorkFeet(class_3218 world, class_3222 player, class_2338 logTarget,
            int minPlayerDistanceSq, int maxPlayerDistanceSq) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            // For each direction, tries heights from 2 below to 1 above the log's neighbour and
            // returns the first standing cell inside the distance band.
            for (int dy = -2; dy <= 1; ++dy) {
                class_2338 feet = logTarget.method_10093(direction).method_10069(0, dy, 0);
                if (!AlphaSteveTerrainUtil.isStandingSpace(world, feet)) {
                    continue;
                }
                double playerDistSq = player.method_5707(class_243.method_24953(feet));
                // The band is inclusive: with the defaults, squared distances of exactly 64 and
                // 625 are both accepted.
                if (playerDistSq < minPlayerDistanceSq || playerDistSq > maxPlayerDistanceSq) {
                    continue;
                }
                return Optional.of(feet.method_10062());
            }
        }
        return Optional.empty();
    }

    /**
     * True as soon as any neighbour of pos, at a height offset from -2 to 1, is a standing space.
     */
    private static boolean hasGroundAdjacent(class_3218 world, class_2338 pos) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 feet = pos.method_10093(direction);
            if (AlphaSteveTerrainUtil.isStandingSpace(world, feet)) {
                return true;
            }
            for (int dy = -2; dy <= 1; ++dy) {
                if (AlphaSteveTerrainUtil.isStandingSpace(world, feet.method_10069(0, dy, 0))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasLeavesNearby(class_3218 world, class_2338 center) {
        // Checks a 5 by 5 by 5 box, which reaches from one block below the log to three blocks
        // above it.
        for (class_2338 sample : class_2338.method_10097(center.method_10069(-2, -1, -2), center.method_10069(2, 3, 2))) {
            if (world.method_8320(sample).method_26164(class_3481.field_15503)) {
                return true;
            }
        }
        return false;
    }

    private static float yawToward(double selfX, double selfZ, double targetX, double targetZ, float fallbackDeg) {
        double dx = targetX - selfX;
        double dz = targetZ - selfZ;
        // Below a squared horizontal distance of 1.0E-5 the angle is not computed and the fallback
        // is returned.
        if (dx * dx + dz * dz < 1.0E-5D) {
            return fallbackDeg;
        }
        // The angle from method_15349(dz, dx) is divided by the constant and shifted by 90.
        return (float)(class_3532.method_15349(dz, dx) / 0.01745329238474369D) - 90.0F;
    }

    /**
     * Walks down from method_31600() - 1 to minY and returns the highest MYSTERIOUS_STONE block in
     * the column.
     */
    private static Optional<class_2338> findCeilingMysteriousStone(class_3218 world, int x, int z, int minY) {
        for (int y = world.method_31600() - 1; y >= minY; --y) {
            class_2338 check = new class_2338(x, y, z);
            if (world.method_8320(check).method_27852(AlphaBelowBlocks.MYSTERIOUS_STONE.get())) {
                return Optional.of(check.method_10062());
            }
        }
        return Optional.empty();
    }

    private static Optional<class_2338> findFirstSafeStandingBelow(class_3218 world, class_2338 ceilingTarget) {
        // Starts two below the ceiling target and goes down to bottom + 2, returning the highest
        // standing cell.
        for (int y = ceilingTarget.method_10264() - 2; y >= world.method_31607() + 2; --y) {
            class_2338 feet = new class_2338(ceilingTarget.method_10263(), y, ceilingTarget.method_10260());
            if (AlphaSteveTerrainUtil.isStandingSpace(world, feet)) {
                return Optional.of(feet.method_10062());
            }
        }
        return Optional.empty();
    }

    /**
     * Walks from one above the method_8624 height down searchDepth blocks below it. For example, a
     * height of 70 and a depth of 3 test y 71 down to 67.
     */
    private static Optional<class_2338> findSurfaceStandingSpace(class_3218 world, int x, int z, int searchDepth) {
        int startY = world.method_8624(class_2902.class_2903.field_13203, x, z);
        for (int y = startY + 1; y >= startY - searchDepth; --y) {
            class_2338 feet = new class_2338(x, y, z);
            if (AlphaSteveTerrainUtil.isStandingSpace(world, feet)) {
                return Optional.of(feet.method_10062());
            }
        }
        return Optional.empty();
    }

    /**
     * mineTarget is the wall block next to feetPos, and wallDirection is the step from feetPos to
     * it.
     */
    public record CaveWorkScene(class_2338 feetPos, class_2338 mineTarget, class_2350 wallDirection) {
    }

    /**
     * pillarBlocks is always at least 3 when built by findFailedCeilingEscapeScene.
     */
    public record FailedCeilingEscapeScene(class_2338 feetPos, class_2338 ceilingTarget, int pillarBlocks) {
    }

    /**
     * windowYawDegrees is the yaw computed from the window toward the player.
     */
    public record WindowWatchScene(class_2338 feetPos, class_2338 windowPos, float windowYawDegrees) {
    }

    /**
     * logTarget is the lowest log block of the tree, and feetPos is a standing cell next to it.
     */
    public record TreeWorkScene(class_2338 feetPos, class_2338 logTarget) {
    }
}
