/*
 * Finds places around a player and applies one FalsePresenceEvent to each. Each event has a
 * private find method that scans a fixed region and returns the first suitable position, or null.
 * A public try method runs that finder again and then writes at the result, and isViable runs only
 * the finder. Door, chest, torch-removal, obstruction and furnace events keep only positions whose
 * class_1923 key FalsePresenceChunkTracker.isRevisit accepts for worldTick, and TORCH_APPEARED
 * filters its grid cells the same way; the other finders walk fixed offsets from the player. Timed
 * follow-up is left to the caller's CampfireScheduler or FurnaceScheduler, which get a position
 * and an absolute tick. The class holds no mutable state of its own.
 */
package dev.dorrario.alphabelow.horror.presence;

import dev.dorrario.alphabelow.horror.FalsePresenceChunkTracker;
import dev.dorrario.alphabelow.horror.HorrorPresenceUtil;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2363;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3922;
import net.minecraft.class_5819;

/**
 * Static helpers only; the finders read the world, and only the try methods, setFurnaceBurnTime
 * and placeTorchOnFloor call writing methods.
 */
public final class FalsePresenceEvents {
    /**
     * Horizontal radius for every method_25996 scan here, always paired with a vertical radius of
     * 4. It is shared by hasNearbyInteractionTargets and five finders, so changing it widens or
     * narrows all six at once.
     */
    private static final int NEARBY_SCAN_RADIUS = 20;

    /**
     * Order matters: pickPathDirection leads away from the first matching direction in this order.
     */
    private static final class_2350[] HORIZONTAL_DIRECTIONS = new class_2350[]{
            class_2350.field_11043,
            class_2350.field_11035,
            class_2350.field_11034,
            class_2350.field_11039
    };

    /**
     * Ten entries, each built with count 1, shared by every call. tryChestSingleReturn passes an
     * entry's method_7972() result to the chest, not the array element itself.
     */
    private static final class_1799[] CHEST_RETURN_POOL = new class_1799[]{
            new class_1799(class_1802.field_8810, 1),
            new class_1799(class_1802.field_8600, 1),
            new class_1799(class_1802.field_8831, 1),
            new class_1799(class_1802.field_8880, 1),
            new class_1799(class_1802.field_8606, 1),
            new class_1799(class_1802.field_8665, 1),
            new class_1799(class_1802.field_8407, 1),
            new class_1799(class_1802.field_8803, 1),
            new class_1799(class_1802.field_8276, 1),
            new class_1799(class_1802.field_8511, 1)
    };

    /**
     * Not meant to be instantiated.
     */
    private FalsePresenceEvents() {
    }

    /**
     * Probes the 9 by 9 grid of class_1923 cells offset -4 to 4 from player.method_31476() and
     * stops at the first revisit. For a base of (10, -3) it checks x from 6 to 14 and z from -7 to
     * 1, which is 81 keys when none match.
     */
    public static boolean hasRevisitChunksNear(class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        class_1923 base = player.method_31476();
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                class_1923 candidate = new class_1923(base.field_9181 + dx, base.field_9180 + dz);
                if (tracker.isRevisit(candidate.method_8324(), worldTick)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A cheap pre-check. It returns true when any revisit position in the scan box holds a
     * class_2323 block or one of field_10034, field_10181, field_10336 or field_10099, the same
     * blocks the door, chest, furnace and torch-removal finders look for. It applies no
     * isNearbyEligible test, so true does not guarantee that any of those finders will succeed.
     */
    public static boolean hasNearbyInteractionTargets(class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        for (class_2338 pos : class_2338.method_25996(player.method_24515(), NEARBY_SCAN_RADIUS, 4, NEARBY_SCAN_RADIUS)) {
            // The tracker is keyed per position here, so one box can mix revisit and non-revisit
            // cells, and only the revisit ones are inspected.
            if (!tracker.isRevisit(new class_1923(pos).method_8324(), worldTick)) {
                continue;
            }
            class_2680 state = world.method_8320(pos);
            if (state.method_26204() instanceof class_2323 || state.method_27852(class_2246.field_10034) || state.method_27852(class_2246.field_10181) || state.method_27852(class_2246.field_10336) || state.method_27852(class_2246.field_10099)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers whether an event could fire right now by running only its finder, with no writes.
     * The same scan runs again when the matching try method is called. Any enum constant not
     * listed falls to default and is never viable.
     */
    public static boolean isViable(FalsePresenceEvent event, class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        return switch (event) {
            case TORCH_APPEARED -> findTorchAppearedTarget(world, player, tracker, worldTick) != null;
            case DISTANT_SMOKE -> findDistantSmokeTarget(world, player) != null;
            case WORKED_TERRAIN -> findWorkedTerrainBase(world, player) != null;
            case SHELTER_CUT -> findShelterCutBase(world, player) != null;
            case FOOTPATH_GAP -> findFootpathGapBase(world, player) != null;
            case COLLAPSED_EXPOSURE -> findCollapsedExposureBase(world, player) != null;
            case DOOR_STATE_CHANGED -> findDoorStateTarget(world, player, tracker, worldTick) != null;
            case CHEST_SINGLE_RETURN -> findChestSingleReturnTarget(world, player, tracker, worldTick) != null;
            case TORCH_DISAPPEARED -> findTorchDisappearTarget(world, player, tracker, worldTick) != null;
            case DOORWAY_OBSTRUCTION -> findDoorwayObstructionTarget(world, player, tracker, worldTick) != null;
            // Its finder calls pickPathDirection with world.field_9229, not the random later
            // passed to tryPathContinuation.
            case PATH_CONTINUATION -> findPathContinuationBase(world, player) != null;
            case FURNACE_LIT -> findFurnaceLitTarget(world, player, tracker, worldTick) != null;
            default -> false;
        };
    }

    /**
     * The random parameter is not read. Whether anything is written depends only on
     * findTorchAppearedTarget.
     */
    public static boolean tryTorchAppeared(class_3218 world, class_3222 player, class_5819 random, FalsePresenceChunkTracker tracker, long worldTick) {
        class_2338 target = findTorchAppearedTarget(world, player, tracker, worldTick);
        if (target == null) {
            return false;
        }
        placeTorchOnFloor(world, target);
        return true;
    }

    /**
     * Writes field_17350 with field_17352 set to true, then hands the same position to the
     * scheduler. The scheduled time is absolute: method_8510() plus 1200. If the scan finds
     * nothing, neither the world nor the scheduler is touched.
     */
    public static boolean tryDistantSmoke(class_3218 world, class_3222 player, class_5819 random, CampfireScheduler schedule) {
        class_2338 firePos = findDistantSmokeTarget(world, player);
        if (firePos == null) {
            return false;
        }
        world.method_8652(firePos, class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, true), 3);
        schedule.schedule(firePos, world.method_8510() + 1200L);
        return true;
    }

    /**
     * Rewrites up to two cells on the base row, at dx 0 and 1, to field_10194. Each cell is tested
     * on its own with isNaturalTerrain. The result is true only if at least one cell was
     * rewritten, so a cell that changed since the finder ran can make the event report failure.
     */
    public static boolean tryWorkedTerrain(class_3218 world, class_3222 player, class_5819 random) {
        class_2338 base = findWorkedTerrainBase(world, player);
        if (base == null) {
            return false;
        }
        int changed = 0;
        for (int dx = 0; dx < 2; dx++) {
            class_2338 pos = base.method_10069(dx, 0, 0);
            if (isNaturalTerrain(world.method_8320(pos))) {
                world.method_8652(pos, class_2246.field_10194.method_9564(), 3);
                changed++;
            }
        }
        return changed > 0;
    }

    /**
     * Clears a 2 by 2 patch in y and z at the base's x, using the same predicate the finder used.
     * Any one of the four cells can match on its own, so between one and four cells change.
     */
    public static boolean tryShelterCut(class_3218 world, class_3222 player, class_5819 random) {
        class_2338 base = findShelterCutBase(world, player);
        if (base == null) {
            return false;
        }
        int changed = 0;
        for (int dy = 0; dy < 2; dy++) {
            for (int dz = 0; dz < 2; dz++) {
                class_2338 pos = base.method_10069(0, dy, dz);
                class_2680 state = world.method_8320(pos);
                if (isNaturalTerrain(state) || state.method_27852(class_2246.field_10219)) {
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    changed++;
                }
            }
        }
        return changed > 0;
    }

    /**
     * Clears up to two cells, base and base offset by dx 1, that satisfy isGapClearable. The count
     * of changed cells only decides the return value.
     */
    public static boolean tryFootpathGap(class_3218 world, class_3222 player, class_5819 random) {
        class_2338 base = findFootpathGapBase(world, player);
        if (base == null) {
            return false;
        }
        int changed = 0;
        for (int dx = 0; dx < 2; dx++) {
            class_2338 pos = base.method_10069(dx, 0, 0);
            if (isGapClearable(world.method_8320(pos))) {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                changed++;
            }
        }
        return changed > 0;
    }

    /**
     * Walks three cells, base.method_10087 of 0, 1 and 2, and clears those holding field_10102 or
     * field_10255. The finder vouched only for the cell at dy 0; the other two are tested here.
     */
    public static boolean tryCollapsedExposure(class_3218 world, class_3222 player, class_5819 random) {
        class_2338 base = findCollapsedExposureBase(world, player);
        if (base == null) {
            return false;
        }
        int changed = 0;
        for (int dy = 0; dy < 3; dy++) {
            class_2338 pos = base.method_10087(dy);
            class_2680 state = world.method_8320(pos);
            if (state.method_27852(class_2246.field_10102) || state.method_27852(class_2246.field_10255)) {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                changed++;
            }
        }
        return changed > 0;
    }

    /**
     * Flips field_10945 on the found cell, then writes the same new value, not a second flip, to
     * the partner cell. The two halves therefore agree afterwards even if they differed before.
     */
    public static boolean tryDoorStateChanged(class_3218 world, class_3222 player, class_5819 random, FalsePresenceChunkTracker tracker, long worldTick) {
        class_2338 doorPos = findDoorStateTarget(world, player, tracker, worldTick);
        if (doorPos == null) {
            return false;
        }
        class_2680 state = world.method_8320(doorPos);
        boolean next = !state.method_11654(class_2323.field_10945);
        world.method_8652(doorPos, state.method_11657(class_2323.field_10945, next), 3);

        // Keep the other half of the door in sync
        class_2338 other = state.method_11654(class_2323.field_10946) == class_2756.field_12607 ? doorPos.method_10084() : doorPos.method_10074();
        class_2680 otherState = world.method_8320(other);
        if (otherState.method_26204() instanceof class_2323) {
            world.method_8652(other, otherState.method_11657(class_2323.field_10945, next), 3);
        }
        return true;
    }

    /**
     * The finder only returns positions holding an empty class_2621 with all slots empty, and slot
     * 0 receives one pool entry. The block entity is fetched again because the finder passes back
     * only a position; if it is no longer a class_2621, the call reports failure without writing.
     */
    public static boolean tryChestSingleReturn(class_3218 world, class_3222 player, class_5819 random, FalsePresenceChunkTracker tracker, long worldTick) {
        class_2338 chestPos = findChestSingleReturnTarget(world, player, tracker, worldTick);
        if (chestPos == null) {
            return false;
        }
        class_2586 blockEntity = world.method_8321(chestPos);
        if (!(blockEntity instanceof class_2621 chest)) {
            return false;
        }
        // The index comes from random.method_43048 with the pool length of 10, and the stack
        // passed in is method_7972() of that entry.
        chest.method_5447(0, CHEST_RETURN_POOL[random.method_43048(CHEST_RETURN_POOL.length)].method_7972());
        return true;
    }

    /**
     * Clears the found field_10336 or field_10099 cell with field_10124.
     */
    public static boolean tryTorchDisappeared(class_3218 world, class_3222 player, class_5819 random, FalsePresenceChunkTracker tracker, long worldTick) {
        class_2338 pos = findTorchDisappearTarget(world, player, tracker, worldTick);
        if (pos == null) {
            return false;
        }
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        return true;
    }

    /**
     * Puts field_10445 on the empty cell that sits beside a door and has a method_26212 floor, as
     * picked by findDoorwayObstructionTarget.
     */
    public static boolean tryDoorwayObstruction(class_3218 world, class_3222 player, class_5819 random, FalsePresenceChunkTracker tracker, long worldTick) {
        DoorwayObstructionTarget target = findDoorwayObstructionTarget(world, player, tracker, worldTick);
        if (target == null) {
            return false;
        }
        world.method_8652(target.placePos, class_2246.field_10445.method_9564(), 3);
        return true;
    }

    /**
     * Extends a field_10194 line from the found base by 2 + method_43048(3) steps. A draw of 1
     * gives 3 steps, touching base.method_10079(dir, 1) through (dir, 3). Each step is checked on
     * its own: eligibility above the cell, then only field_10219, field_10566 or field_10253 are
     * converted, so steps onto other blocks are skipped rather than ending the walk.
     */
    public static boolean tryPathContinuation(class_3218 world, class_3222 player, class_5819 random) {
        class_2338 base = findPathContinuationBase(world, player);
        if (base == null) {
            return false;
        }
        // pickPathDirection is deterministic when base has a field_10194 neighbour, so this
        // matches the direction the finder checked. When there is no such neighbour, this draw
        // uses the caller's random and may point another way than the finder's draw.
        class_2350 dir = pickPathDirection(world, base, random);
        int changed = 0;
        int length = 2 + random.method_43048(3);
        for (int step = 1; step <= length; step++) {
            class_2338 pos = base.method_10079(dir, step);
            if (!HorrorPresenceUtil.isEligibleTarget(player, pos.method_10084())) {
                continue;
            }
            class_2680 state = world.method_8320(pos);
            if (!state.method_27852(class_2246.field_10194) && (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10253))) {
                world.method_8652(pos, class_2246.field_10194.method_9564(), 3);
                changed++;
            }
        }
        return changed > 0;
    }

    /**
     * Sets field_11105 to true on the found block. It primes a class_2609 entity with 800 burn
     * ticks, then schedules the position at method_8510() + 20 * (15 + method_43048(20)). A draw
     * of 5 gives 20 * 20, so 400 ticks ahead. The state is written first; the burn time is
     * skipped, but the schedule still happens, if the entity is not a class_2609.
     */
    public static boolean tryFurnaceLit(class_3218 world, class_3222 player, class_5819 random, FalsePresenceChunkTracker tracker, long worldTick, FurnaceScheduler schedule) {
        class_2338 pos = findFurnaceLitTarget(world, player, tracker, worldTick);
        if (pos == null) {
            return false;
        }
        world.method_8652(pos, world.method_8320(pos).method_11657(class_2363.field_11105, true), 3);

        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2609 furnace) {
            setFurnaceBurnTime(furnace, 800);
        }
        schedule.schedule(pos, world.method_8510() + 20 * (15 + random.method_43048(20)));
        return true;
    }

    /**
     * Clamps ticks into 0 to Short.MAX_VALUE before the short cast, so 40000 becomes 32767 instead
     * of wrapping negative, and -5 becomes 0. It also resets CookTime to 0 and CookTimeTotal to
     * 200. The compound from method_38244 is edited and then passed to method_11014, so the order
     * matters: the load must see the edited keys. method_5431 is called last.
     */
    public static void setFurnaceBurnTime(class_2609 furnace, int ticks) {
        class_2487 nbt = furnace.method_38244();
        nbt.method_10575("BurnTime", (short) Math.max(0, Math.min(ticks, Short.MAX_VALUE)));
        nbt.method_10575("CookTime", (short) 0);
        nbt.method_10575("CookTimeTotal", (short) 200);
        furnace.method_11014(nbt);
        furnace.method_5431();
    }

    /**
     * Walks the same 81-key grid as hasRevisitChunksNear. For each revisit cell it probes around a
     * center at method_8326() + 8 and method_8328() + 8, at the player's method_31478() height.
     * The offsets are x and z from -6 to 6 in steps of 2 and y from -4 to 4, which is 7 * 9 * 7 =
     * 441 probes per cell. The first eligible probe with an empty cell over a method_26212 floor
     * wins.
     */
    private static class_2338 findTorchAppearedTarget(class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        class_1923 base = player.method_31476();
        for (int cx = -4; cx <= 4; cx++) {
            for (int cz = -4; cz <= 4; cz++) {
                class_1923 chunkPos = new class_1923(base.field_9181 + cx, base.field_9180 + cz);
                if (!tracker.isRevisit(chunkPos.method_8324(), worldTick)) {
                    continue;
                }
                class_2338 center = new class_2338(chunkPos.method_8326() + 8, player.method_31478(), chunkPos.method_8328() + 8);
                for (int ox = -6; ox <= 6; ox += 2) {
                    for (int oy = -4; oy <= 4; oy++) {
                        for (int oz = -6; oz <= 6; oz += 2) {
                            class_2338 pos = center.method_10069(ox, oy, oz);
                            if (!HorrorPresenceUtil.isEligibleTarget(player, pos)) {
                                continue;
                            }
                            if (canPlaceTorchOnFloor(world, pos)) {
                                return pos.method_10062();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static class_2338 findDistantSmokeTarget(class_3218 world, class_3222 player) {
        // The outer loop turns in 24 steps of 2π/24, and the inner loop tries 60, 72, 84 and 96,
        // so each bearing is tried nearest first before the next bearing: 96 probes at most. At
        // step 0 the angle is 0, so dx is -0 and dz is the distance, and the first probe is 60
        // along +z. At step 6, dx is -dist and dz is about 0.
        for (int angleStep = 0; angleStep < 24; angleStep++) {
            double ang = (Math.PI * 2.0) * angleStep / 24.0;
            for (double dist : new double[]{60.0, 72.0, 84.0, 96.0}) {
                double dx = -Math.sin(ang) * dist;
                double dz = Math.cos(ang) * dist;
                int tx = class_3532.method_15357(player.method_23317() + dx);
                int tz = class_3532.method_15357(player.method_23321() + dz);
                // The fire cell is the first cell above the ground, and the ground cell is directly
                // beneath it.
                class_2338 ground = groundAt(world, new class_2338(tx, player.method_31478(), tz));
                class_2338 fire = ground.method_10084();
                class_243 target = class_243.method_24953(fire);

                // Probes whose method_5707 value against the player is under 144.0 are skipped
                // before the costlier checks below.
                if (player.method_5707(target) < 144.0) {
                    continue;
                }
                if (!HorrorPresenceUtil.isEligibleTarget(player, target)) {
                    continue;
                }
                // The ground must pass method_26212 and the fire cell must pass method_26215;
                // groundAt alone guarantees neither.
                if (!world.method_8320(ground).method_26212(world, ground)) {
                    continue;
                }
                if (!world.method_8320(fire).method_26215()) {
                    continue;
                }
                return fire.method_10062();
            }
        }
        return null;
    }

    /**
     * Samples a 17 by 17 grid, from -16 to 16 in steps of 2, which is 289 columns. The result is
     * the first ground cell where either that cell or its method_10078 neighbour passes
     * isNaturalTerrain.
     */
    private static class_2338 findWorkedTerrainBase(class_3218 world, class_3222 player) {
        for (int dx = -16; dx <= 16; dx += 2) {
            for (int dz = -16; dz <= 16; dz += 2) {
                class_2338 base = player.method_24515().method_10069(dx, 0, dz);
                // The top block of the ground is the base; eligibility is then checked on the cell
                // above it.
                base = groundAt(world, base);
                if (!HorrorPresenceUtil.isEligibleTarget(player, base.method_10084())) {
                    continue;
                }
                if (isNaturalTerrain(world.method_8320(base)) || isNaturalTerrain(world.method_8320(base.method_10078()))) {
                    return base.method_10062();
                }
            }
        }
        return null;
    }

    /**
     * Scans x and z from -20 to 20 in steps of 2 and dy from -2 to 4 without groundAt, which is 21
     * * 21 * 7 = 3087 candidates. It returns the first eligible base whose 2 by 2 y-z patch has at
     * least one field_10219 or natural cell. These are the same four cells tryShelterCut later
     * rewrites.
     */
    private static class_2338 findShelterCutBase(class_3218 world, class_3222 player) {
        for (int dx = -20; dx <= 20; dx += 2) {
            for (int dz = -20; dz <= 20; dz += 2) {
                for (int dy = -2; dy <= 4; dy++) {
                    class_2338 base = player.method_24515().method_10069(dx, dy, dz);
                    if (!HorrorPresenceUtil.isEligibleTarget(player, base)) {
                        continue;
                    }
                    int matches = 0;
                    for (int oy = 0; oy < 2; oy++) {
                        for (int oz = 0; oz < 2; oz++) {
                            class_2680 state = world.method_8320(base.method_10069(0, oy, oz));
                            if (isNaturalTerrain(state) || state.method_27852(class_2246.field_10219)) {
                                matches++;
                            }
                        }
                    }
                    if (matches > 0) {
                        return base.method_10062();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Scans every column from -18 to 18, 37 * 37 = 1369 in all, in x-major order. The eligibility
     * test is on the cell above the ground, and the match test is on the ground and its
     * method_10078 neighbour.
     */
    private static class_2338 findFootpathGapBase(class_3218 world, class_3222 player) {
        for (int dx = -18; dx <= 18; dx++) {
            for (int dz = -18; dz <= 18; dz++) {
                class_2338 base = player.method_24515().method_10069(dx, 0, dz);
                base = groundAt(world, base);
                if (!HorrorPresenceUtil.isEligibleTarget(player, base.method_10084())) {
                    continue;
                }
                if (isGapClearable(world.method_8320(base)) || isGapClearable(world.method_8320(base.method_10078()))) {
                    return base.method_10062();
                }
            }
        }
        return null;
    }

    /**
     * Samples 17 * 17 columns at dy 0 to 4 above the player's position, 1445 cells in all. The
     * first eligible field_10102 or field_10255 cell found becomes the base for
     * tryCollapsedExposure.
     */
    private static class_2338 findCollapsedExposureBase(class_3218 world, class_3222 player) {
        for (int dx = -16; dx <= 16; dx += 2) {
            for (int dz = -16; dz <= 16; dz += 2) {
                for (int dy = 0; dy <= 4; dy++) {
                    class_2338 base = player.method_24515().method_10069(dx, dy, dz);
                    if (!HorrorPresenceUtil.isEligibleTarget(player, base)) {
                        continue;
                    }
                    class_2680 state = world.method_8320(base);
                    if (state.method_27852(class_2246.field_10102) || state.method_27852(class_2246.field_10255)) {
                        return base.method_10062();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first revisit position holding any class_2323 block that passes
     * isNearbyEligible. Either half of a door can be returned; tryDoorStateChanged finds the
     * partner itself.
     */
    private static class_2338 findDoorStateTarget(class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        for (class_2338 pos : class_2338.method_25996(player.method_24515(), NEARBY_SCAN_RADIUS, 4, NEARBY_SCAN_RADIUS)) {
            if (!tracker.isRevisit(new class_1923(pos).method_8324(), worldTick)) {
                continue;
            }
            class_2680 state = world.method_8320(pos);
            if (!(state.method_26204() instanceof class_2323)) {
                continue;
            }
            if (!HorrorPresenceUtil.isNearbyEligible(player, pos)) {
                continue;
            }
            return pos.method_10062();
        }
        return null;
    }

    /**
     * Requires, in this order: a revisit key, field_10034 at the position, isNearbyEligible, a
     * class_2621 block entity, and every slot empty. Chests holding anything are never chosen.
     */
    private static class_2338 findChestSingleReturnTarget(class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        for (class_2338 pos : class_2338.method_25996(player.method_24515(), NEARBY_SCAN_RADIUS, 4, NEARBY_SCAN_RADIUS)) {
            if (!tracker.isRevisit(new class_1923(pos).method_8324(), worldTick)) {
                continue;
            }
            if (!world.method_8320(pos).method_27852(class_2246.field_10034)) {
                continue;
            }
            if (!HorrorPresenceUtil.isNearbyEligible(player, pos)) {
                continue;
            }
            class_2586 blockEntity = world.method_8321(pos);
            if (!(blockEntity instanceof class_2621 chest)) {
                continue;
            }
            if (isChestEmpty(chest)) {
                return pos.method_10062();
            }
        }
        return null;
    }

    /**
     * Matches field_10336 or field_10099 on revisit positions that pass isNearbyEligible.
     */
    private static class_2338 findTorchDisappearTarget(class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        for (class_2338 pos : class_2338.method_25996(player.method_24515(), NEARBY_SCAN_RADIUS, 4, NEARBY_SCAN_RADIUS)) {
            if (!tracker.isRevisit(new class_1923(pos).method_8324(), worldTick)) {
                continue;
            }
            class_2680 state = world.method_8320(pos);
            if (!state.method_27852(class_2246.field_10336) && !state.method_27852(class_2246.field_10099)) {
                continue;
            }
            if (!HorrorPresenceUtil.isNearbyEligible(player, pos)) {
                continue;
            }
            return pos.method_10062();
        }
        return null;
    }

    /**
     * Both halves of a door yield candidates, the facing side first and then the method_10153
     * side. A candidate must pass isNearbyEligible, be method_26215, and sit on a method_26212
     * cell.
     */
    private static DoorwayObstructionTarget findDoorwayObstructionTarget(class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        for (class_2338 pos : class_2338.method_25996(player.method_24515(), NEARBY_SCAN_RADIUS, 4, NEARBY_SCAN_RADIUS)) {
            if (!tracker.isRevisit(new class_1923(pos).method_8324(), worldTick)) {
                continue;
            }
            class_2680 state = world.method_8320(pos);
            if (!(state.method_26204() instanceof class_2323)) {
                continue;
            }
            class_2350 facing = state.method_11654(class_2323.field_10938);
            // Spots directly in front of and behind the door
            class_2338[] candidates = new class_2338[]{pos.method_10093(facing), pos.method_10093(facing.method_10153())};
            for (class_2338 candidate : candidates) {
                if (!HorrorPresenceUtil.isNearbyEligible(player, candidate)) {
                    continue;
                }
                if (!world.method_8320(candidate).method_26215()) {
                    continue;
                }
                if (!world.method_8320(candidate.method_10074()).method_26212(world, candidate.method_10074())) {
                    continue;
                }
                return new DoorwayObstructionTarget(candidate.method_10062());
            }
        }
        return null;
    }

    /**
     * Scans 25 by 25 ground columns for an existing field_10194 cell. It accepts one only if the
     * next cell in the picked direction is field_10219, field_10566 or field_10253 and the cell
     * above it is eligible.
     */
    private static class_2338 findPathContinuationBase(class_3218 world, class_3222 player) {
        for (int dx = -12; dx <= 12; dx++) {
            for (int dz = -12; dz <= 12; dz++) {
                class_2338 base = player.method_24515().method_10069(dx, 0, dz);
                base = groundAt(world, base);
                if (!world.method_8320(base).method_27852(class_2246.field_10194)) {
                    continue;
                }
                class_2350 dir = pickPathDirection(world, base, world.field_9229);
                class_2338 next = base.method_10093(dir);
                if (!HorrorPresenceUtil.isEligibleTarget(player, next.method_10084())) {
                    continue;
                }
                class_2680 state = world.method_8320(next);
                if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10253)) {
                    return base.method_10062();
                }
            }
        }
        return null;
    }

    /**
     * Takes the first revisit field_10181 whose field_11105 is false and that passes
     * isNearbyEligible, so furnaces already set true are skipped.
     */
    private static class_2338 findFurnaceLitTarget(class_3218 world, class_3222 player, FalsePresenceChunkTracker tracker, long worldTick) {
        for (class_2338 pos : class_2338.method_25996(player.method_24515(), NEARBY_SCAN_RADIUS, 4, NEARBY_SCAN_RADIUS)) {
            if (!tracker.isRevisit(new class_1923(pos).method_8324(), worldTick)) {
                continue;
            }
            class_2680 state = world.method_8320(pos);
            if (state.method_27852(class_2246.field_10181) && !state.method_11654(class_2363.field_11105) && HorrorPresenceUtil.isNearbyEligible(player, pos)) {
                return pos.method_10062();
            }
        }
        return null;
    }

    /**
     * The top block of the ground in the column of pos: from pos's height up out of any block, then
     * down to the first block that is not air. Searched from the player's level, it is the ground
     * under a ceiling, where a heightmap would give the ceiling.
     */
    private static class_2338 groundAt(class_3218 world, class_2338 pos) {
        // Worked case: the player stands at y 64 on a solid block at y 63. The cell at 64 is
        // method_26215, so the first loop does nothing, the second stops because 63 is not empty,
        // and 63 is returned. If 64 to 66 are filled, the climb stops at 67 and 66 is returned.
        class_2338 cell = pos;
        while (!world.method_8320(cell).method_26215()) {
            cell = cell.method_10084();
        }
        // The descent is bounded by method_31607(). If every cell down to that bound is empty, the
        // loop stops there and the returned cell is the one beneath it.
        while (cell.method_10264() > world.method_31607() && world.method_8320(cell.method_10074()).method_26215()) {
            cell = cell.method_10074();
        }
        return cell.method_10074();
    }

    /**
     * Tests slots 0 through method_5439() - 1 with method_7960. A container reporting zero slots
     * counts as empty.
     */
    private static boolean isChestEmpty(class_2621 chest) {
        for (int s = 0; s < chest.method_5439(); s++) {
            if (!chest.method_5438(s).method_7960()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The shared natural-block set, used by the worked-terrain and shelter-cut finders and
     * writers. Adding a block here widens both the search and the rewrite.
     */
    private static boolean isNaturalTerrain(class_2680 state) {
        return state.method_27852(class_2246.field_10340)
                || state.method_27852(class_2246.field_10566)
                || state.method_27852(class_2246.field_10219)
                || state.method_27852(class_2246.field_10102)
                || state.method_27852(class_2246.field_9979)
                || state.method_27852(class_2246.field_10255);
    }

    /**
     * The blocks tryFootpathGap may clear: any class_2397 subclass plus three specific blocks.
     */
    private static boolean isGapClearable(class_2680 state) {
        return state.method_26204() instanceof class_2397
                || state.method_27852(class_2246.field_10479)
                || state.method_27852(class_2246.field_10214)
                || state.method_27852(class_2246.field_10112);
    }

    private static class_2350 pickPathDirection(class_3218 world, class_2338 base, class_5819 random) {
        // Neighbours are tried in array order, so the first field_10194 neighbour fixes the
        // direction, leading away from it so the path goes on; only when none exists is one drawn
        // at random.
        for (class_2350 dir : HORIZONTAL_DIRECTIONS) {
            if (world.method_8320(base.method_10093(dir)).method_27852(class_2246.field_10194)) {
                return dir.method_10153();
            }
        }
        // Reached only when no neighbour is field_10194. The index comes from the given random,
        // which is world.field_9229 in the finder and the caller's random in tryPathContinuation.
        return HORIZONTAL_DIRECTIONS[random.method_43048(HORIZONTAL_DIRECTIONS.length)];
    }

    /**
     * The candidate must pass method_26215, and the cell beneath it must pass method_26212.
     */
    private static boolean canPlaceTorchOnFloor(class_3218 world, class_2338 airCandidate) {
        if (!world.method_8320(airCandidate).method_26215()) {
            return false;
        }
        return world.method_8320(airCandidate.method_10074()).method_26212(world, airCandidate.method_10074());
    }

    /**
     * Writes field_10336's default state without re-checking; callers rely on canPlaceTorchOnFloor
     * having passed in the finder.
     */
    private static void placeTorchOnFloor(class_3218 world, class_2338 airCandidate) {
        world.method_8652(airCandidate, class_2246.field_10336.method_9564(), 3);
    }

    /**
     * Callback for tryDistantSmoke. It receives the position written and an absolute tick, not a
     * delay.
     */
    @FunctionalInterface
    public interface CampfireScheduler {
        void schedule(class_2338 pos, long time);
    }

    /**
     * Callback for tryFurnaceLit. It receives the furnace position and an absolute tick, 300 or
     * more ticks ahead.
     */
    @FunctionalInterface
    public interface FurnaceScheduler {
        void schedule(class_2338 pos, long time);
    }

    /**
     * Wraps the position returned by findDoorwayObstructionTarget; placePos is the empty cell next
     * to the door that tryDoorwayObstruction fills.
     */
    private static final class DoorwayObstructionTarget {
        final class_2338 placePos;

        DoorwayObstructionTarget(class_2338 placePos) {
            this.placePos = placePos;
        }
    }
}
