/*
 * Runs one tick of cave work at the entity's mine target: regular swings and taps, one unseen
 * break of the work block, and a notice check that hands off to a reaction or, rarely, to
 * IGNORE_AND_WORK. If never noticed, the entity disappears once its state age passes 120.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.AlphaSteveManager;
import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveReactionSelector;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public final class CaveWorkBehavior {

    private CaveWorkBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        // A null mine target ends the routine at once, since every later step reads it.
        if (entity.getMineTarget() == null) {
            return AlphaSteveBehaviorResult.ABORT;
        }
        entity.lookToward(entity.getMineTarget());

        // State ages 0, 12, 24 and so on each get one swing and one stone tap at the target.
        if (entity.getStateAge() % 12 == 0) {
            entity.swingMainHand();
            world.method_8396(
                    null,
                    entity.getMineTarget(),
                    AlphaBelowSounds.ALPHA_STEVE_STONE_TAP.get(),
                    class_3419.field_15256,
                    0.22F,
                    0.92F + world.field_9229.method_43057() * 0.08F
            );
        }

        // The break is tried at most once, guarded by the entity flag: first at age 36, then 54,
        // 72 and onward until it happens, because the age must be above 30 and divisible by 18.
        if (!entity.hasBrokenWorkBlock()
                && entity.getStateAge() > 30
                && entity.getStateAge() % 18 == 0) {
            class_2680 state = world.method_8320(entity.getMineTarget());
            if (state.method_27852(class_2246.field_10340)
                    || state.method_27852(class_2246.field_28888)
                    || state.method_27852(class_2246.field_10445)
                    || state.method_27852(class_2246.field_10255)) {
                // If the player looks almost directly at the target, the break is skipped and
                // tried again at the next window, so it only happens unseen.
                if (!AlphaSteveTerrainUtil.isPlayerLookingAlmostDirectlyAt(player, entity.getMineTarget(), 14.0D)) {
                    world.method_8651(entity.getMineTarget(), false, entity);
                    entity.setBrokenWorkBlock(true);
                }
            }
        }

        // && binds tighter than ||, so being within 5.5 counts on its own, while the line-of-sight
        // and look checks must both hold.
        boolean noticed = player.method_5739(entity) < 5.5F
                || AlphaSteveTerrainUtil.hasLineOfSight(world, player, entity)
                && AlphaSteveTerrainUtil.isPlayerLookingAtEntity(player, entity, 18.0D);
        if (noticed) {
            // The ignore roll needs the AMBIENT_CAVE_WORK state, an age under 30 and a roll below
            // 0.10; a hit keeps running in the new state instead of reacting.
            if (entity.getState() == AlphaSteveState.AMBIENT_CAVE_WORK
                    && world.field_9229.method_43057() < 0.10F
                    && entity.getStateAge() < 30) {
                entity.setState(AlphaSteveState.IGNORE_AND_WORK);
                return AlphaSteveBehaviorResult.RUNNING;
            }
            AlphaStevePlayerData data = AlphaSteveManager.getPlayerData(world, player.method_5667());
            entity.startReaction(
                    AlphaSteveReactionSelector.choose(world, player, entity, data),
                    player
            );
            return AlphaSteveBehaviorResult.RUNNING;
        }

        if (entity.getStateAge() > 120) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }
}
