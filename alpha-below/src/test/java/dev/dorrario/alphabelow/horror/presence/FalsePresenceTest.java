/*
 * Tests that the false presence events change real blocks. An ambient event is forced through the
 * config, and named events are triggered by debug command; each result is read from the "[block]"
 * lines the test server prints. Two tests change fields on the shared AlphaBelowConfig instance,
 * so reloadConfig puts the loaded values back after every test.
 */
package dev.dorrario.alphabelow.horror.presence;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FalsePresenceTest {
    /**
     * The config is one shared instance, so field edits made in a test would otherwise carry into
     * the next one.
     */
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    @Test
    void ambientFalsePresenceChangesBlocks() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        config.horrorMode = true;
        config.falsePresence = true;
        // A base chance of 1.0 takes chance out of the ambient roll, so the 1000 ticks below are
        // expected to print a block change.
        config.fpBaseChance = 1.0;
        TestServer.run(player, "/alpha");
        String ticks = TestServer.run(player, "/tick 1000");
        assertTrue(ticks.contains("[block]"), ticks);
        // The status line is expected to count that change as the session's single event.
        assertTrue(TestServer.run(player, "/alphadebug horror status").contains("sessionEvents=1"));
    }

    @Test
    void triggeredEventsChangeTheBlocksTheyName() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        // A name that matches no event only prints an error and changes nothing.
        assertTrue(TestServer.run(player, "/alphadebug horror trigger bogus").contains("[error] Unknown event."));
        // The fire goes on the ground under the bedrock ceiling, not on top of it.
        String smoke = TestServer.run(player, "/alphadebug horror trigger distant_smoke");
        assertTrue(smoke.contains("-> Block{minecraft:campfire}"), smoke);

        // A path of two blocks goes on away from its other block.
        TestServer.run(player, "/tp -2.5 64 -12.5 0 -90");
        // The path runs west from x -13 to x -14, with grass at x -15 beyond its far end, so
        // continuing it turns that grass at -15 into path.
        TestServer.run(player, "/setblock -13 63 -12 minecraft:dirt_path");
        TestServer.run(player, "/setblock -14 63 -12 minecraft:dirt_path");
        TestServer.run(player, "/setblock -15 63 -12 minecraft:grass_block");
        String path = TestServer.run(player, "/alphadebug horror trigger path_continuation");
        assertTrue(path.contains("[block] -15, 63, -12: Block{minecraft:grass_block} -> Block{minecraft:dirt_path}"), path);

        // A plant on the ground under the ceiling is a gap's top block.
        TestServer.run(player, "/setblock -15 64 -12 minecraft:grass");
        // The plant is set on the extended path end at (-15, 64, -12), and the gap event is
        // expected to turn it to air.
        String gap = TestServer.run(player, "/alphadebug horror trigger footpath_gap");
        assertTrue(gap.contains("[block] -15, 64, -12: Block{minecraft:grass} -> Block{minecraft:air}"), gap);
    }
}
