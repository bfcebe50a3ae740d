/*
 * Builds a glass window framed by planks at x -8, repeats the window_watch debug scene until one
 * ends with a sign, then places lore signs by category. A lore_sign with failed_escape must print
 * a sign both near the window and after the player moves, where the block must be an oak_sign with
 * rotation 0. An unknown category must print an error.
 */
package dev.dorrario.alphabelow.alphasteve.lore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class AlphaSteveLoreTraceTest {
    @Test
    void anEncounterEndsWithASignAndTheDebugSignTakesACategory() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        TestServer.run(player, "/tick 1400");
        TestServer.run(player, "/tp -2.5 64 -12.5 -90 0");
        for (String block : new String[]{"-8 64 -13 minecraft:oak_planks", "-8 65 -13 minecraft:glass", "-8 65 -14 minecraft:oak_planks",
                "-8 65 -12 minecraft:oak_planks", "-8 66 -13 minecraft:oak_planks"}) {
            TestServer.run(player, "/setblock " + block);
        }
        // Each watch that ends leaves a sign by the window at a 24% chance.
        String ends = "";
        // The loop stops at the first attempt that prints a sign, or after 20; at 24% each, all 20
        // failing has a chance of 0.76 to the 20th, about 0.4%.
        for (int i = 0; i < 20 && !ends.contains("[sign]"); i++) {
            TestServer.run(player, "/alphadebug alpha_steve window_watch");
            ends = TestServer.run(player, "/tick 121");
        }
        // "-7, 6" matches a sign at x -7, one block east of the window, with a y that starts with
        // 6.
        assertTrue(ends.contains("[sign] -7, 6") && ends.contains("[entity] Removed alpha_below:alpha_steve"), ends);

        assertTrue(TestServer.run(player, "/alphadebug alpha_steve lore_sign failed_escape").contains("[sign] "));
        // With no wall spot near, a standing sign's text faces the player, who stands south of it.
        TestServer.run(player, "/tp -2.5 64 -12.5 180 0");
        String standing = TestServer.run(player, "/alphadebug alpha_steve lore_sign failed_escape");
        // With yaw 180 the player stands elsewhere than the first lore_sign call, and the printed
        // block change must be a standing sign in its rotation 0 state.
        assertTrue(standing.contains("-> Block{minecraft:oak_sign}[rotation=0]"), standing);
        assertTrue(TestServer.run(player, "/alphadebug alpha_steve lore_sign nonsense").contains("[error] Unknown lore category."));
    }
}
