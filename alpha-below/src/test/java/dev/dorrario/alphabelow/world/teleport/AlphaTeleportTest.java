/*
 * Starts the test server, places the returned player at x 40.5, y 64, z -25.5 in its current world
 * and runs /alpha. It then checks that the player is in the alpha world near that column, standing
 * on a solid block that is not bedrock, with air at feet and head height.
 */
package dev.dorrario.alphabelow.world.teleport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.TestServer;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class AlphaTeleportTest {
    @Test
    void alphaTakesAnOperatorToASafeSpotNearItsColumn() throws Exception {
        class_3222 player = TestServer.start();
        player.method_14251(player.method_51469(), 40.5, 64, -25.5, 0, 0);
        TestServer.run(player, "/alpha");

        class_3218 world = player.method_51469();
        assertEquals(AlphaBelowMod.ALPHA_WORLD_KEY, world.method_27983());
        class_2338 feet = player.method_24515();
        // The doubles floor to block column 40, -26, and each axis may be off by up to two blocks.
        assertTrue(Math.abs(feet.method_10263() - 40) <= 2 && Math.abs(feet.method_10260() + 26) <= 2, feet.toString());
        class_2680 floor = world.method_8320(feet.method_10074());
        assertTrue(floor.method_51366() && !floor.method_27852(class_2246.field_9987), floor.toString());
        assertTrue(world.method_8320(feet).method_26215() && world.method_8320(feet.method_10084()).method_26215());
    }
}
