/*
 * Walks the entity toward a cover position found relative to the player and makes it disappear
 * once it has been out of the player's line of sight for six ticks in a row, or at age 55
 * regardless.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class CoverVanishBehavior {

    private static final double COVER_WALK_SPEED = 0.68D;
    private static final int COVER_LOS_BREAK_TICKS = 6;
    private static final int MAX_COVER_TICKS = 55;

    private CoverVanishBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        // Cover is searched only while state age is at most 2, so a failed search leaves the
        // entity standing in place until it vanishes.
        if (entity.getMoveTarget() == null && entity.getStateAge() <= 2) {
            AlphaSteveTerrainUtil.findCoverPos(world, entity.method_24515(), player, 4)
                    .ifPresent(entity::setMoveTarget);
        }

        if (entity.getMoveTarget() != null) {
            entity.moveToward(entity.getMoveTarget(), COVER_WALK_SPEED);
            entity.turnTowardMovementOrTarget(entity.getMoveTarget(), 12.0F);
        }

        // The counter tracks consecutive unseen ticks: any tick with line of sight resets it to
        // zero.
        if (!AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity)) {
            entity.incrementLosBreakTicks();
            if (entity.getLosBreakTicks() >= COVER_LOS_BREAK_TICKS) {
                entity.disappear();
                return AlphaSteveBehaviorResult.COMPLETE;
            }
        } else {
            entity.resetLosBreakTicks();
        }

        if (entity.getStateAge() >= MAX_COVER_TICKS) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }
}
