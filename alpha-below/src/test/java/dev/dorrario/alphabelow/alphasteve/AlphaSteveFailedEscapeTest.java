/*
 * Drives two alpha_steve debug scenes on a server and checks the block, sound and entity lines
 * printed while ticks run. The ceiling escape spawns the entity at 10.5 73.0 2.5, and after 900
 * ticks it must have placed cobblestone at y 121, played a pick_break sound at y 122 and been
 * removed there. The tree work scene is given a five-log trunk with a leaf block beside it and
 * must cut the top log before the base.
 */
package dev.dorrario.alphabelow.alphasteve;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class AlphaSteveFailedEscapeTest {
    @Test
    void aWatchedFailedCeilingEscapePillarsUpBreaksInVainAndVanishes() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        assertTrue(TestServer.run(player, "/alphadebug alpha_steve ceiling_escape").contains("Spawned alpha_below:alpha_steve \"CinderLoom4417\" at 10.5 73.0 2.5"));
        // The player is moved to 0.5 76 0.5 with yaw -79 and pitch 12 before any ticks run, so the
        // 900 ticks below all pass with this view.
        TestServer.run(player, "/tp 0.5 76 0.5 -79 12");
        String escape = TestServer.run(player, "/tick 900");
        assertTrue(escape.contains("[block] 10, 121, 2: Block{minecraft:air} -> Block{minecraft:cobblestone}"), escape);
        assertTrue(escape.contains("[sound] alpha_below:alpha_steve.pick_break at 10.5 122.0 2.5"), escape);
        assertTrue(escape.contains("[entity] Removed alpha_below:alpha_steve \"CinderLoom4417\" at 10.5 122.0 2.5"), escape);
    }

    @Test
    void treeWorkCutsTheWholeTrunkWithTheBaseLast() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        TestServer.run(player, "/tp -2.5 64 -12.5 180 0");
        // Logs at y 64 through 68 give a five-block trunk at x 10, z -13; the leaf block goes two
        // blocks east of its middle log.
        for (int y = 64; y <= 68; y++) {
            TestServer.run(player, "/setblock 10 " + y + " -13 minecraft:oak_log");
        }
        TestServer.run(player, "/setblock 12 66 -13 minecraft:oak_leaves");
        assertTrue(TestServer.run(player, "/alphadebug alpha_steve tree_work").contains("Spawned debug Alpha Steve (tree_work)."));
        String work = TestServer.run(player, "/tick 120");
        // The top log is cut too, and the base, the mine target, only after it.
        assertTrue(work.contains("[block] 10, 68, -13: Block{minecraft:oak_log} -> Block{minecraft:air}"), work);
        // indexOf compares print order, so the base's block line must come after the top's; a
        // missing base line gives -1 and fails the check.
        assertTrue(work.indexOf("[block] 10, 64, -13") > work.indexOf("[block] 10, 68, -13"), work);
    }
}
