/*
 * Builds a pillar by lifting the entity one block and placing a block every 8 ticks, then makes it
 * disappear once out of the player's sight, or at age 52 regardless.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;

import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PillarEscapeBehavior {

    private PillarEscapeBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        // The plan is searched only at age 1, and any tick without a plan aborts, including age 0
        // unless a plan was set before.
        if (entity.getStateAge() == 1) {
            AlphaSteveTerrainUtil.findPillarPlan(world, entity.method_24515()).ifPresent(entity::setPillarPlan);
        }
        if (entity.getPillarPlan() == null) {
            return AlphaSteveBehaviorResult.ABORT;
        }

        entity.lookUpSlightly();

        // Placements fall on ages 8, 16, 24 and onward until maxBlocks is reached; with maxBlocks
        // 3 they land at 8, 16 and 24.
        if (entity.getStateAge() > 6
                && entity.getStateAge() % 8 == 0
                && entity.getPillarBlocksPlaced() < entity.getPillarPlan().maxBlocks()) {
            entity.method_5808(entity.method_23317(), entity.method_23318() + 1.0D, entity.method_23321(), entity.method_36454(), entity.method_36455());
            world.method_8652(entity.method_24515().method_10074(), class_2246.field_10445.method_9564(), 3);
            entity.incrementPillarBlocksPlaced();
        }

        // After the last block or at age 42, losing line of sight ends the routine at once;
        // otherwise it waits until age 52.
        if (entity.getPillarBlocksPlaced() >= entity.getPillarPlan().maxBlocks() || entity.getStateAge() >= 42) {
            if (!AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity)) {
                entity.disappear();
                return AlphaSteveBehaviorResult.COMPLETE;
            }
            if (entity.getStateAge() >= 52) {
                entity.disappear();
                return AlphaSteveBehaviorResult.COMPLETE;
            }
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }
}
