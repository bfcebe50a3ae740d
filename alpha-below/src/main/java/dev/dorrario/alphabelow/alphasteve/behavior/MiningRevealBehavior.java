/*
 * Runs the mining reveal as four phases keyed on the entity's state: idle tapping at the mine
 * target, a freeze, a capped fast turn toward the player, and a stare with one whisper before
 * disappearing. The freeze starts only once the mine target block is open and the player has line
 * of sight; any other state aborts.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/**
 * Mining-and-reveal AI: idle mining → freeze on sight → fast turn → stare → vanish.
 */
public final class MiningRevealBehavior {

    private static final int MIN_IDLE_TICKS = 14;
    private static final int FREEZE_TICKS = 10;
    private static final int TURN_MAX_TICKS = 14;
    private static final int STARE_TICKS = 22;
    private static final float FAST_TURN_DEGREES = 42.0F;

    private MiningRevealBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        return switch (entity.getState()) {
            case MINING_REVEAL_IDLE ->
                tickIdle(world, entity, player);
            case MINING_REVEAL_FREEZE ->
                tickFreeze(entity, player);
            case MINING_REVEAL_TURN ->
                tickTurn(entity, player);
            case MINING_REVEAL_STARE ->
                tickStare(world, entity, player);
            default -> AlphaSteveBehaviorResult.ABORT;
        };
    }

    private static AlphaSteveBehaviorResult tickIdle(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        class_2338 mine = entity.getMineTarget();
        if (mine != null) {
            entity.lookToward(class_243.method_24953(mine));
        }

        // Ages 0, 11, 22 and so on swing the hand even without a mine target, but the tap sound
        // needs one.
        if (entity.getStateAge() % 11 == 0) {
            entity.swingMainHand();
            if (mine != null) {
                world.method_8396(null, mine, AlphaBelowSounds.ALPHA_STEVE_STONE_TAP.get(),
                    class_3419.field_15256, 0.24F, 0.90F + world.field_9229.method_43057() * 0.10F);
            }
        }

        // The reveal needs three things on the same tick: at least 14 ticks of idling, an open
        // mine target block, and line of sight from the player; a null mine target never counts as
        // open.
        boolean wallOpen = mine != null && world.method_8320(mine).method_26215();
        boolean los = AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity);
        if (entity.getStateAge() >= MIN_IDLE_TICKS && wallOpen && los) {
            entity.setState(AlphaSteveState.MINING_REVEAL_FREEZE);
            return AlphaSteveBehaviorResult.RUNNING;
        }

        // With no reveal, idling ends at age 801, the first age above 800.
        if (entity.getStateAge() > 800) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickFreeze(AlphaSteveEntity entity, class_3222 player) {
        // During the freeze the entity keeps looking at the mine target, or at the player when
        // there is none.
        entity.lookToward(mineLookFallback(entity, player));
        if (entity.getStateAge() >= FREEZE_TICKS) {
            entity.setState(AlphaSteveState.MINING_REVEAL_TURN);
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickTurn(AlphaSteveEntity entity, class_3222 player) {
        entity.fastTurnToward(player, FAST_TURN_DEGREES);
        // The turn ends when the entity faces the player within 14 degrees or after 14 ticks,
        // whichever comes first, so a player who keeps moving cannot hold it in this phase.
        if (entity.getStateAge() >= TURN_MAX_TICKS || facingWithinDegrees(entity, player, 14.0F)) {
            entity.setState(AlphaSteveState.MINING_REVEAL_STARE);
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static AlphaSteveBehaviorResult tickStare(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        entity.lookToward(player.method_33571());
        // The flag limits the whisper to a single play, at age 6 or the first tick after it.
        if (!entity.hasPlayedWhisper() && entity.getStateAge() >= 6) {
            world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                AlphaBelowSounds.ALPHA_STEVE_WHISPER.get(), class_3419.field_15256,
                0.38F, 0.90F + world.field_9229.method_43057() * 0.10F);
            entity.setPlayedWhisper(true);
        }
        if (entity.getStateAge() >= STARE_TICKS) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }

    private static class_243 mineLookFallback(AlphaSteveEntity entity, class_3222 player) {
        class_2338 mine = entity.getMineTarget();
        if (mine != null) {
            return class_243.method_24953(mine);
        }
        return player.method_33571();
    }

    private static boolean facingWithinDegrees(AlphaSteveEntity entity, class_3222 player, float maxDeg) {
        double dx = player.method_23317() - entity.method_23317();
        double dz = player.method_23321() - entity.method_23321();
        // A horizontal offset under about 0.003 blocks counts as facing, which also keeps atan2
        // off a zero vector.
        if (dx * dx + dz * dz < 1.0E-5D) {
            return true;
        }
        // Dividing by pi/180 turns radians into degrees before the 90 shift: a player straight
        // along +z gives dx 0, dz 1, atan2 of 90 and targetYaw 0.
        float targetYaw = (float)(Math.atan2(dz, dx) / 0.017453292519943295) - 90.0F;
        // The difference passes through method_15393 before the absolute value is taken, so with
        // targetYaw 0 and an entity yaw of 10 the check sees 10 and passes the 14-degree limit.
        float diff = Math.abs(class_3532.method_15393(targetYaw - entity.method_36454()));
        return diff <= maxDeg;
    }
}
