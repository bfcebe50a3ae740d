/*
 * Keeps the entity facing the player on every tick and makes it disappear at state age 28,
 * reporting COMPLETE on that tick and RUNNING before it.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class FreezeStareBehavior {

    private FreezeStareBehavior() {
    }

    public static AlphaSteveBehaviorResult tick(class_3218 world, AlphaSteveEntity entity, class_3222 player) {
        entity.lookToward(player.method_33571());
        if (entity.getStateAge() >= 28) {
            entity.disappear();
            return AlphaSteveBehaviorResult.COMPLETE;
        }
        return AlphaSteveBehaviorResult.RUNNING;
    }
}
