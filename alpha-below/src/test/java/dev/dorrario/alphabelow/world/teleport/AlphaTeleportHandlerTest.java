/*
 * Tests the void transitions between the overworld and the alpha world. A fall below the overworld
 * floor lands the player near the alpha top, and a rise above the alpha top returns the player
 * into a pocket near the overworld floor. A cooldown keeps the player from falling again at once,
 * and the config's whitelist or blacklist mode decides which worlds send a falling player down. A
 * new server is started and the cooldowns are emptied before each test.
 */
package dev.dorrario.alphabelow.world.teleport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AlphaTeleportHandlerTest {
    /**
     * Set in start before every test, so each test gets its own player.
     */
    private class_3222 player;

    @BeforeEach
    void start() throws Exception {
        player = TestServer.start();
        // Cooldowns are kept per player UUID across servers; disabling empties them.
        AlphaTeleportHandler.setDisabled(true);
        AlphaTeleportHandler.setDisabled(false);
    }

    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    /**
     * Teleports the player to (x, y, z) in the named world.
     */
    private void at(String world, double x, double y, double z) {
        TestServer.run(player, "/tp " + world + " " + x + " " + y + " " + z);
    }

    @Test
    void fallingThroughTheFloorLandsAtTheAlphaTopAndRisingReturnsIntoThePocket() {
        class_3218 alpha = player.method_5682().method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        // A class_2246.field_9987 block is placed at (10, 125, 10) in the alpha world, above the
        // landing spot, so the landing must clear it.
        alpha.method_8652(new class_2338(10, 125, 10), class_2246.field_9987.method_9564(), 3);
        // y -66 is below the overworld floor, so the next tick sends the player down.
        at("minecraft:overworld", 10.5, -66, 10.5);
        String fall = TestServer.run(player, "/tick");

        assertEquals(AlphaBelowMod.ALPHA_WORLD_KEY, player.method_51469().method_27983());
        // The player lands at y 121 in the alpha world.
        assertEquals(121.0, player.method_23318());
        assertTrue(alpha.method_8320(new class_2338(10, 125, 10)).method_26215(), "ceiling cleared");
        // The landing prints a 60-tick darkness effect and a resistance effect at level 5.
        assertTrue(fall.contains("[effect] effect.minecraft.darkness, Duration: 60") && fall.contains("[effect] effect.minecraft.resistance x 5"), fall);
        // The player's progress on the you_broke_through entry, looked up by AlphaBelowMod.id,
        // must read done.
        assertTrue(player.method_14236().method_12882(player.method_5682().method_3851()
                .method_12896(AlphaBelowMod.id("you_broke_through"))).method_740());

        // y 128 is above the alpha top, so one tick returns the player to the overworld.
        at("alpha_below:alpha_world", 10.5, 128, 10.5);
        TestServer.run(player, "/tick");
        class_3218 overworld = player.method_51469();
        assertEquals(class_1937.field_25179, overworld.method_27983());
        // The player arrives at y -60. The block at (11, -59, 9) is empty and the block at (11,
        // -61, 9) is class_2246.field_10340, which shows the pocket dug near the arrival point.
        assertEquals(-60.0, player.method_23318());
        assertTrue(overworld.method_8320(new class_2338(11, -59, 9)).method_26215());
        assertTrue(overworld.method_8320(new class_2338(11, -61, 9)).method_27852(class_2246.field_10340));

        // The cooldown keeps a player who falls again right away in the overworld.
        at("minecraft:overworld", 10.5, -70, 10.5);
        // The player is back in the overworld at y -70, below the floor. Through 59 ticks the
        // cooldown holds the player there, and the 60th tick sends the player down.
        TestServer.run(player, "/tick 59");
        assertEquals(class_1937.field_25179, player.method_51469().method_27983());
        TestServer.run(player, "/tick");
        assertEquals(AlphaBelowMod.ALPHA_WORLD_KEY, player.method_51469().method_27983());
    }

    @Test
    void theConfigChoosesWhichWorldsSendAFallingPlayerDown() {
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        // With only the nether whitelisted, a fall in class_1937.field_25179 keeps the player in
        // that world.
        config.voidTeleportWhitelist = List.of("minecraft:the_nether");
        at("minecraft:overworld", 0.5, -70, 0.5);
        TestServer.run(player, "/tick");
        assertEquals(class_1937.field_25179, player.method_51469().method_27983());
        assertFalse(config.allowsVoidTeleportFrom(class_1937.field_25179));

        // In blacklist mode only the listed end is refused, so field_25179 is allowed again and
        // the player's next tick sends the player down.
        config.voidTransitionMode = "Blacklist";
        config.voidTeleportBlacklist = List.of("minecraft:the_end");
        assertTrue(config.allowsVoidTeleportFrom(class_1937.field_25179));
        assertFalse(config.allowsVoidTeleportFrom(class_1937.field_25181));
        TestServer.run(player, "/tick");
        assertEquals(AlphaBelowMod.ALPHA_WORLD_KEY, player.method_51469().method_27983());
    }
}
