/*
 * Places a small, flat remains pile that carries a PlayerRemainsPileBlockEntity and turns into a
 * one-time loot drop when a player touches it on the server. The contact handler asks the block
 * entity to scatter its loot and removes the block only if that call reports a drop. If the block
 * entity is missing, it removes the block straight away.
 */
package dev.dorrario.alphabelow.world.remains;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class PlayerRemainsPileBlock extends class_2237 implements class_2343 {
    /**
     * Box in sixteenth-of-a-block units: 10 wide on X and Z, inset 3 units from each side so it is
     * centered, and 3 units high.
     */
    private static final class_265 OUTLINE = class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 3.0, 13.0);

    public PlayerRemainsPileBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PlayerRemainsPileBlockEntity(pos, state);
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return OUTLINE;
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    /**
     * Runs for any entity inside the block, but only a server-side player gets past the three
     * guards below.
     */
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (world.field_9236) {
            return;
        }
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (!(entity instanceof class_1657 player)) {
            return;
        }
        class_2586 be = serverWorld.method_8321(pos);
        if (be instanceof PlayerRemainsPileBlockEntity pile) {
            // Removal follows a successful drop only. Once the entity's looted flag is set it
            // returns false, and that leaves the block where it is.
            if (pile.trySpawnLoot(serverWorld, pos, player)) {
                serverWorld.method_8650(pos, false);
            }
            return;
        }
        // A block without a matching block entity has nothing to drop, so it is cleared outright.
        serverWorld.method_8650(pos, false);
    }
}
