/*
 * Moves the entity away from the target player every tick and makes it disappear once the player
 * has not seen it for enough ticks in a row, or once the state has run too long. A retreat
 * position is picked only in the first ticks of the state. State age, move target and the
 * sight-break counter all live on the entity, and the method returns RUNNING until one of the
 * exits returns COMPLETE.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class RetreatBehavior {
    private static final double SHORT_APPROACH_SPEED = 0.8D;
    private static final double RETREAT_SPEED = 0.72D;
    /**
     * Number of unseen ticks in a row needed to vanish; any tick with sight calls
     * resetLosBreakTicks.
     */
    private static final int LOS_BREAK_TICKS = 10;
    private static final int MAX_RETREAT_TICKS = 90;

    private RetreatBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 target) {
        // The search runs only while no target is set and the state age is at most 2, so a failed
        // search is not retried later. Without a target the entity stands still and only the
        // timers can end the state.
        if (entity.getMoveTarget() == null && entity.getStateAge() <= 2) {
            AlphaSteveTerrainUtil.findRetreatPos(world, entity.method_24515(), target, 18, entity)
                    .ifPresent(entity::setMoveTarget);
        }

        if (entity.getMoveTarget() != null) {
            // The SHORT_APPROACH state also uses this method and walks at 0.8 instead of 0.72.
            double speed = entity.getState() == AlphaSteveState.SHORT_APPROACH ? SHORT_APPROACH_SPEED : RETREAT_SPEED;
            entity.moveToward(entity.getMoveTarget(), speed);
            entity.turnTowardMovementOrTarget(entity.getMoveTarget(), 12.0F);
        }

        if (!AlphaSteveTerrainUtil.hasLineOfSight(world, target, entity)) {
            entity.incrementLosBreakTicks();
            if (entity.getLosBreakTicks() >= LOS_BREAK_TICKS) {
                entity.disappear();
                return AlphaSteveBehaviorResult.COMPLETE;
            }
        } else {
            entity.resetLosBreakTicks();
        }

        // This cap ends the state at age 90 even while the player can still see the entity.
        if (entity.getStateAge() >= MAX_RETREAT_TICKS) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }
}
