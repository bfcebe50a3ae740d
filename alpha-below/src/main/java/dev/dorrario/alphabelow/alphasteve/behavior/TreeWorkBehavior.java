/*
 * Drives the entity through two states. In TREE_WORK it walks to a work position beside a tree,
 * swings, and cuts the tree's field_10431 blocks one by one, moving on to a nearby tree when one
 * is used up. Once the player has watched it long enough it switches to TREE_WORK_ESCAPE and walks
 * away until it is out of sight. Progress is kept on the entity: the move target is the work or
 * retreat position, the mine target is the tree's base block, and the notice and sight-break
 * counters build up across ticks. Every exit except ABORT makes the entity disappear.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveSpawnUtil;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class TreeWorkBehavior {
    private static final int TREE_SWING_INTERVAL = 10;
    private static final int TREE_BREAK_INTERVAL = 20;
    private static final int WORK_TIMEOUT_TICKS = 500;
    /**
     * Before this state age the notice counter is reset every tick, so watching only counts from
     * age 20.
     */
    private static final int MIN_WORK_BEFORE_NOTICE = 20;
    private static final int NOTICE_TICKS_REQUIRED = 8;
    private static final int ESCAPE_MIN_TICKS = 36;
    private static final int ESCAPE_MAX_TICKS = 140;
    private static final double WORK_WALK_SPEED = 0.55D;
    private static final double ESCAPE_WALK_SPEED = 0.72D;
    /**
     * Sight loss is counted only from ESCAPE_MIN_TICKS on. With a counter starting at zero, the
     * earliest vanish is at age 49: the count is 1 at age 36 and reaches 14 after 13 more unseen
     * ticks.
     */
    private static final int ESCAPE_LOS_BREAK_TICKS = 14;

    private TreeWorkBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        return switch (entity.getState()) {
            case TREE_WORK -> tickWork(world, entity, player);
            case TREE_WORK_ESCAPE -> tickEscape(world, entity, player);
            default -> AlphaSteveBehaviorResult.ABORT;
        };
    }

    private static AlphaSteveBehaviorResult tickWork(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        // Spotting is checked first, so a noticed entity switches to escape on that tick without
        // swinging or cutting.
        if (playerHasSpotted(world, entity, player)) {
            beginEscape(world, entity, player);
            return AlphaSteveBehaviorResult.RUNNING;
        }

        if (!ensureActiveTree(world, entity, player)) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }

        class_2338 workPos = entity.getMoveTarget();
        class_2338 logTarget = entity.getMineTarget();
        if (workPos == null || logTarget == null) {
            return AlphaSteveBehaviorResult.ABORT;
        }

        double distSq = entity.method_5707(class_243.method_24953(workPos));
        // While workPos, taken as a class_243 point, is more than squared distance 2 away, the
        // entity keeps walking. Inside that range it stops navigating, faces the mine target and
        // works.
        if (distSq > 2.0D) {
            entity.moveToward(workPos, WORK_WALK_SPEED);
            entity.turnTowardMovementOrTarget(workPos, 10.0F);
        } else {
            entity.method_5942().method_6340();
            entity.lookToward(logTarget);
            if (entity.getStateAge() % TREE_SWING_INTERVAL == 0) {
                entity.swingMainHand();
                world.method_8396(
                        null,
                        logTarget,
                        class_3417.field_14808,
                        class_3419.field_15245,
                        0.20F,
                        0.90F + world.field_9229.method_43057() * 0.12F
                );
            }

            // Swings fall on ages divisible by 10, and cuts on ages above 10 that are divisible by
            // 20. So while in reach the first cut lands at age 20 and then every 20 ticks, each on
            // the same tick as a swing.
            if (entity.getStateAge() > TREE_SWING_INTERVAL && entity.getStateAge() % TREE_BREAK_INTERVAL == 0) {
                // A false result means the tree had nothing left, or this cut took its last block.
                // Another tree is then sought at 8 to 25 from the player, and if none is found the
                // entity disappears.
                if (!breakNextTreeLog(world, entity, logTarget)
                        && !assignNextTree(world, entity, player, 8.0D, 25.0D)) {
                    entity.disappear();
                    return AlphaSteveBehaviorResult.COMPLETE;
                }
            }
        }

        // The timeout is checked after the work step, so it ends the scene even in the middle of a
        // tree.
        if (entity.getStateAge() >= WORK_TIMEOUT_TICKS) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickEscape(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        // This is a fallback search for the first ticks of the state, used when no move target is
        // set.
        if (entity.getMoveTarget() == null && entity.getStateAge() <= 2) {
            AlphaSteveTerrainUtil.findRetreatPos(world, entity.method_24515(), player, 18, entity)
                    .ifPresent(entity::setMoveTarget);
        }

        if (entity.getMoveTarget() != null) {
            entity.moveToward(entity.getMoveTarget(), ESCAPE_WALK_SPEED);
            entity.turnTowardMovementOrTarget(entity.getMoveTarget(), 12.0F);
            // When the entity is nearly at the retreat position (squared distance under 3), is at
            // least 18 ticks into the state and is still seen, a new position with radius 12 is
            // chosen from its current spot.
            if (entity.method_5707(class_243.method_24953(entity.getMoveTarget())) < 3.0D
                    && entity.getStateAge() >= TREE_SWING_INTERVAL + 8
                    && AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity)) {
                AlphaSteveTerrainUtil.findRetreatPos(world, entity.method_24515(), player, 12, entity)
                        .ifPresent(entity::setMoveTarget);
            }
        }

        // Sight is ignored before age 36, so the entity cannot vanish through lost sight before
        // then; at age 140 it vanishes regardless.
        if (entity.getStateAge() >= ESCAPE_MIN_TICKS) {
            if (!AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity)) {
                entity.incrementLosBreakTicks();
                if (entity.getLosBreakTicks() >= ESCAPE_LOS_BREAK_TICKS) {
                    entity.disappear();
                    return AlphaSteveBehaviorResult.COMPLETE;
                }
            } else {
                entity.resetLosBreakTicks();
            }
        }

        if (entity.getStateAge() >= ESCAPE_MAX_TICKS) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static boolean ensureActiveTree(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        class_2338 logTarget = entity.getMineTarget();
        class_2338 workPos = entity.getMoveTarget();
        // The current tree is kept only while both targets are set and the mine target still holds
        // a field_10431 block; otherwise a new scene is searched for.
        if (logTarget != null && workPos != null && world.method_8320(logTarget).method_27852(class_2246.field_10431)) {
            return true;
        }
        return assignNextTree(world, entity, player, 8.0D, 25.0D);
    }

    private static boolean assignNextTree(class_3218 world, AlphaSteveEntity entity, class_3222 player, double minPlayerDistance, double maxPlayerDistance) {
        // The search runs within 14 of the current work position when one exists, so successive
        // trees stay close together; otherwise it centres on the entity. When the search finds
        // nothing, both targets are left unchanged.
        class_2338 searchCenter = entity.getMoveTarget() != null ? entity.getMoveTarget() : entity.method_24515();
        return AlphaSteveSpawnUtil.findTreeWorkSceneNear(world, player, searchCenter, 14, minPlayerDistance, maxPlayerDistance)
                .map(scene -> {
                    entity.setMoveTarget(scene.feetPos());
                    entity.setMineTarget(scene.logTarget());
                    return true;
                })
                .orElse(false);
    }

    private static boolean breakNextTreeLog(class_3218 world, AlphaSteveEntity entity, class_2338 baseLog) {
        class_2338 nextLog = findNextTreeLog(world, baseLog);
        if (nextLog == null) {
            return false;
        }

        world.method_8651(nextLog, false, entity);
        world.method_8396(
                null,
                nextLog,
                class_3417.field_15215,
                class_3419.field_15245,
                0.28F,
                0.92F + world.field_9229.method_43057() * 0.08F
        );

        // The search is repeated after the cut. A null here means that cut took the last block, so
        // false is returned and the caller looks for another tree.
        class_2338 following = findNextTreeLog(world, baseLog);
        if (following != null) {
            // The mine target is set back to the base, not to the block just cut, because every
            // search starts from the base.
            entity.setMineTarget(baseLog.method_10062());
            return true;
        }
        return false;
    }

    /**
     * Searches in a fixed order. First the column from 1 to 10 above the base, then each
     * horizontal neighbour from 1 to 8 up, and the base itself last, so it stays the mine target
     * until the rest of the tree is cut.
     */
    private static class_2338 findNextTreeLog(class_3218 world, class_2338 baseLog) {
        for (int y = 1; y <= 10; y++) {
            class_2338 check = baseLog.method_10086(y);
            if (world.method_8320(check).method_27852(class_2246.field_10431)) {
                return check.method_10062();
            }
        }

        for (class_2350 direction : class_2350.class_2353.field_11062) {
            for (int y = 1; y <= 8; y++) {
                class_2338 check = baseLog.method_10086(y).method_10093(direction);
                if (world.method_8320(check).method_27852(class_2246.field_10431)) {
                    return check.method_10062();
                }
            }
        }

        if (world.method_8320(baseLog).method_27852(class_2246.field_10431)) {
            return baseLog.method_10062();
        }
        return null;
    }

    private static boolean playerHasSpotted(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        if (entity.getStateAge() < MIN_WORK_BEFORE_NOTICE) {
            entity.resetNoticeTicks();
            return false;
        }

        boolean hasLineOfSight = AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity);
        if (!hasLineOfSight) {
            // Without sight the counter drains by 2 per tick, so brief occlusions undo earlier
            // watching quickly.
            entity.reduceNoticeTicks(2);
            return false;
        }

        double distanceSq = player.method_5858(entity);
        boolean directLook = AlphaSteveTerrainUtil.isPlayerLookingAtEntity(player, entity, 10.0D);
        boolean focusedLook = AlphaSteveTerrainUtil.isPlayerLookingAtEntity(player, entity, 16.0D);
        boolean closeRead = distanceSq <= 36.0D && AlphaSteveTerrainUtil.isPlayerLookingAtEntity(player, entity, 28.0D);

        // Each seen tick is scored. A look with argument 10.0 within distanceSq 100 adds 2. A look
        // with 16.0 within 144 adds 1, as does a look with 28.0 within 36. Anything else drains 1.
        // From zero, four ticks of the first kind reach the 8 needed, while the 1-point cases need
        // eight.
        if (directLook && distanceSq <= 100.0D) {
            entity.incrementNoticeTicks(2);
        } else if (focusedLook && distanceSq <= 144.0D) {
            entity.incrementNoticeTicks(1);
        } else if (closeRead) {
            entity.incrementNoticeTicks(1);
        } else {
            entity.reduceNoticeTicks(1);
        }

        return entity.getNoticeTicks() >= NOTICE_TICKS_REQUIRED;
    }

    private static void beginEscape(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        entity.setState(AlphaSteveState.TREE_WORK_ESCAPE);
        // Radius 18 is tried first, then 12. If both searches fail, the move target keeps its
        // previous value.
        AlphaSteveTerrainUtil.findRetreatPos(world, entity.method_24515(), player, 18, entity)
                .or(() -> AlphaSteveTerrainUtil.findRetreatPos(world, entity.method_24515(), player, 12, entity))
                .ifPresent(entity::setMoveTarget);
    }
}
