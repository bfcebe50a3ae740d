/*
 * Keeps the entity's head turned toward the player's eye point, sometimes plays a quiet sound, and
 * makes it disappear as soon as the player makes eye contact or the state reaches age 120.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.spawn.AlphaSteveTerrainUtil;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class WindowWatchBehavior {
    private WindowWatchBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        entity.lookHeadToward(player.method_33571(), 8.0F);
        // The sound can play only on state ages divisible by 40, and then only when a random draw
        // is below 0.08.
        if (entity.getStateAge() % 40 == 0 && world.field_9229.method_43057() < 0.08F) {
            world.method_43128(
                    null,
                    entity.method_23317(),
                    entity.method_23318(),
                    entity.method_23321(),
                    class_3417.field_14564.comp_349(),
                    class_3419.field_15256,
                    0.12F,
                    0.8F + world.field_9229.method_43057() * 0.2F
            );
        }

        // Eye contact requires both conditions: a method_5739 result of at most 18, and
        // isPlayerLookingAtEntity passing with 14.0. Looking from farther away does not end the
        // state.
        boolean eyeContact = player.method_5739(entity) <= 18.0F
                && AlphaSteveTerrainUtil.isPlayerLookingAtEntity(player, entity, 14.0D);
        if (eyeContact) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }

        // Without eye contact, the entity still vanishes at age 120.
        if (entity.getStateAge() >= 120) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }
}
