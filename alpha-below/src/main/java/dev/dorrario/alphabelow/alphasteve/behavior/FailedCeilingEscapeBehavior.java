/*
 * Runs the failed ceiling escape as a state machine keyed on the entity's state, with one tick
 * method per phase that advances by setting the next state. Noticing in idle leads through alert,
 * pillaring and breaking to panic, which ends by disappearing; idle alone can also time out at 500
 * ticks. The phases share the pillar plan, the mine target and the per-cycle pillar fields stored
 * on the entity. Idle, pillar and break abort when the plan or mine target is missing, alert only
 * when the plan is, and panic never does.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/**
 * Failed ceiling escape: idle mining → alert → pillar jump → break → panic → vanish.
 */
public final class FailedCeilingEscapeBehavior {

    /**
     * All constants count ticks of state age except PILLAR_JUMP_VY, which is a vertical velocity.
     */
    private static final int IDLE_TIMEOUT_TICKS = 500;
    private static final int ALERT_TICKS = 12;
    private static final int PILLAR_LOOK_DOWN_TICKS = 4;
    private static final double PILLAR_JUMP_VY = 0.46D;
    private static final int PILLAR_AIR_PLACE_TIMEOUT = 36;
    private static final int BREAK_PHASE_TICKS = 28;
    private static final int PICK_BREAK_TICK = 18;
    private static final int PANIC_TICKS = 16;

    private FailedCeilingEscapeBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        // Any state outside the five escape states aborts, so the caller must set one of them
        // before ticking.
        return switch (entity.getState()) {
            case FAILED_CEILING_ESCAPE ->
                tickIdle(world, entity, player);
            case FAILED_CEILING_ESCAPE_ALERT ->
                tickAlert(entity, player);
            case FAILED_CEILING_ESCAPE_PILLAR ->
                tickPillar(world, entity);
            case FAILED_CEILING_ESCAPE_BREAK ->
                tickBreak(world, entity);
            case FAILED_CEILING_ESCAPE_PANIC ->
                tickPanic(entity);
            default -> AlphaSteveBehaviorResult.ABORT;
        };
    }

    private static AlphaSteveBehaviorResult tickIdle(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        if (entity.getMineTarget() == null || entity.getPillarPlan() == null) {
            return AlphaSteveBehaviorResult.ABORT;
        }
        lookAroundRestlessly(world, entity, 8.0F, 6);

        // Unlike cave work there is no proximity trigger: the player needs line of sight and must
        // be looking at the entity within 14.0.
        boolean noticed = AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity)
                && AlphaSteveTerrainUtil.isPlayerLookingAtEntity(player, entity, 14.0D);
        if (noticed) {
            // The plan is read before setState and written back after it, so it stays set across
            // the change whatever setState does to it; later phases abort on a null plan, and
            // every transition here repeats this order.
            AlphaSteveTerrainUtil.PillarPlan plan = entity.getPillarPlan();
            entity.setState(AlphaSteveState.FAILED_CEILING_ESCAPE_ALERT);
            entity.setPillarPlan(plan);
            entity.lookToward(player.method_33571());
            return AlphaSteveBehaviorResult.RUNNING;
        }

        if (entity.getStateAge() >= IDLE_TIMEOUT_TICKS) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickAlert(AlphaSteveEntity entity, class_3222 player) {
        AlphaSteveTerrainUtil.PillarPlan plan = entity.getPillarPlan();
        if (plan == null) {
            return AlphaSteveBehaviorResult.ABORT;
        }
        entity.lookToward(player.method_33571());

        // Alert only faces the player; at age 12 it moves on to the pillar phase.
        if (entity.getStateAge() >= ALERT_TICKS) {
            entity.setState(AlphaSteveState.FAILED_CEILING_ESCAPE_PILLAR);
            entity.setPillarPlan(plan);
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickPillar(class_3218 world, AlphaSteveEntity entity) {
        AlphaSteveTerrainUtil.PillarPlan plan = entity.getPillarPlan();
        if (plan == null || entity.getMineTarget() == null) {
            return AlphaSteveBehaviorResult.ABORT;
        }

        // Checked before any step runs, so a plan with maxBlocks of zero goes straight to the
        // break phase without a jump.
        if (entity.getPillarBlocksPlaced() >= plan.maxBlocks()) {
            entity.setState(AlphaSteveState.FAILED_CEILING_ESCAPE_BREAK);
            entity.setPillarPlan(plan);
            entity.lookToward(entity.getMineTarget());
            return AlphaSteveBehaviorResult.RUNNING;
        }

        // Each pillar block is one cycle: step 0 waits and jumps, step 1 places at the recorded
        // spot and then waits for the cycle to close.
        int step = entity.getCeilingPillarStep();
        if (step == 0) {
            entity.method_36457(58.0F);
            int lookDownTicks = entity.getCeilingPillarLookOrAirTicks();
            // The shared counter climbs from 0 to 4 over four waiting ticks, and the jump happens
            // on the fifth tick of step 0.
            if (lookDownTicks < PILLAR_LOOK_DOWN_TICKS) {
                entity.setCeilingPillarLookOrAirTicks(lookDownTicks + 1);
            } else {
                // Horizontal velocity is kept and only the vertical part becomes PILLAR_JUMP_VY;
                // the takeoff block position is recorded as the spot to fill, and the flag,
                // counter and air timeout are cleared before step 1.
                class_243 vel = entity.method_18798();
                entity.method_18800(vel.field_1352, PILLAR_JUMP_VY, vel.field_1350);
                entity.setCeilingPillarPlaceUnder(entity.method_24515().method_10062());
                entity.setCeilingPillarPlacedThisCycle(false);
                entity.setCeilingPillarLookOrAirTicks(0);
                entity.resetCeilingPillarAirTimeout();
                entity.setCeilingPillarStep(1);
            }
        } else {
            entity.incrementCeilingPillarAirTimeout();
            class_2338 under = entity.getCeilingPillarPlaceUnder();

            if (!entity.isCeilingPillarPlacedThisCycle()) {
                // Placement waits for vertical velocity below -0.01, past the top of the jump, or
                // for the timeout to exceed 36, that is the 37th tick of step 1, whichever comes
                // first.
                boolean pastPeak = entity.method_18798().field_1351 < -0.01D;
                boolean timeout = entity.getCeilingPillarAirTimeout() > PILLAR_AIR_PLACE_TIMEOUT;
                if (under != null && (pastPeak || timeout)) {
                    // An occupied spot is left as it is, but the sound still plays and the cycle
                    // still counts as placed.
                    if (world.method_8320(under).method_26215()) {
                        world.method_8652(under, class_2246.field_10445.method_9564(), 3);
                    }
                    world.method_8396(
                        null,
                        under,
                        class_3417.field_14574,
                        class_3419.field_15245,
                        0.85F,
                        0.92F + world.field_9229.method_43057() * 0.08F
                    );
                    entity.setCeilingPillarPlacedThisCycle(true);
                }
            } else if (entity.method_24828()) {
                world.method_43128(
                    null,
                    entity.method_23317(),
                    entity.method_23318(),
                    entity.method_23321(),
                    class_3417.field_15018,
                    class_3419.field_15256,
                    0.35F,
                    0.98F + world.field_9229.method_43057() * 0.04F
                );

                entity.incrementPillarBlocksPlaced();
                entity.setCeilingPillarStep(0);
                entity.setCeilingPillarLookOrAirTicks(0);
                entity.setCeilingPillarPlacedThisCycle(false);
                entity.setCeilingPillarPlaceUnder(null);
                entity.resetCeilingPillarAirTimeout();
            }
        }

        class_2680 targetState = world.method_8320(entity.getMineTarget());
        // While the mine target block is not open, a quiet tap plays at it every 10 ticks of this
        // phase.
        if (!targetState.method_26215() && entity.getStateAge() % 10 == 0) {
            world.method_8396(
                null,
                entity.getMineTarget(),
                AlphaBelowSounds.ALPHA_STEVE_STONE_TAP.get(),
                class_3419.field_15256,
                0.17F,
                1.05F + world.field_9229.method_43057() * 0.20F
            );
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickBreak(class_3218 world, AlphaSteveEntity entity) {
        AlphaSteveTerrainUtil.PillarPlan plan = entity.getPillarPlan();
        if (plan == null || entity.getMineTarget() == null) {
            return AlphaSteveBehaviorResult.ABORT;
        }
        entity.lookToward(entity.getMineTarget());

        // Swings and taps fall on ages 0, 4, 8 and so on up to 24, seven in all; the mine target
        // block itself is not changed in this phase.
        if (entity.getStateAge() % 4 == 0 && entity.getStateAge() < BREAK_PHASE_TICKS) {
            entity.swingMainHand();
            world.method_8396(
                null,
                entity.getMineTarget(),
                AlphaBelowSounds.ALPHA_STEVE_STONE_TAP.get(),
                class_3419.field_15256,
                0.22F,
                0.90F + world.field_9229.method_43057() * 0.12F
            );
        }
        // The pick-break sound plays once, at age 18, at the entity's position rather than at the
        // target.
        if (entity.getStateAge() == PICK_BREAK_TICK) {
            world.method_43128(
                null,
                entity.method_23317(),
                entity.method_23318(),
                entity.method_23321(),
                AlphaBelowSounds.ALPHA_STEVE_PICK_BREAK.get(),
                class_3419.field_15256,
                0.35F,
                0.86F + world.field_9229.method_43057() * 0.08F
            );
        }
        if (entity.getStateAge() >= BREAK_PHASE_TICKS) {
            entity.setState(AlphaSteveState.FAILED_CEILING_ESCAPE_PANIC);
            entity.setPillarPlan(plan);
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickPanic(AlphaSteveEntity entity) {
        lookAroundRestlessly(entity.getServerWorld(), entity, 32.0F, 1);
        // The vertical angle is picked anew each tick as -22.0 plus the roll minus 0.5 times 56.0,
        // passed to method_15363 with -55.0 and 28.0; a roll of 0.5 gives an input of -22.0.
        entity.method_36457(class_3532.method_15363(-22.0F + (entity.getServerWorld().field_9229.method_43057() - 0.5F) * 56.0F, -55.0F, 28.0F));

        // Panic lasts 16 ticks of state age before the entity disappears.
        if (entity.getStateAge() >= PANIC_TICKS) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    /** Restless head movement during mining idle / panic. */
    private static void lookAroundRestlessly(class_3218 world, AlphaSteveEntity entity, float yawStep, int interval) {
        // Turns happen at age 1 and at every multiple of interval: with interval 6 that is ages 0,
        // 1, 6, 12 and so on, while interval 1 turns on every tick.
        if (entity.getStateAge() == 1 || entity.getStateAge() % interval == 0) {
            // The offset is the roll minus 0.5, times yawStep, times 2, added to the current yaw:
            // a roll of 0.75 with yawStep 8 turns by 4 degrees.
            float yaw = entity.method_36454() + (world.field_9229.method_43057() - 0.5F) * yawStep * 2.0F;
            entity.method_36456(yaw);
            entity.method_5847(yaw);
            entity.method_5636(yaw);
        }
    }
}
