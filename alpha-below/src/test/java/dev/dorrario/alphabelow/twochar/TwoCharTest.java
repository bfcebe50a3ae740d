/*
 * Checks that the 2Char entity fades. The test spawns each debug behaviour and requires its
 * removal, then waits far from the origin for a natural sighting. twoCharEnabled is set on the
 * shared config instance, and reloadConfig restores it afterwards.
 */
package dev.dorrario.alphabelow.twochar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TwoCharTest {
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    @Test
    void twoCharIsSightedFarFromTheOriginAndEachDebugBehaviourFades() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig.getInstance().twoCharEnabled = true;
        TestServer.run(player, "/alpha");
        // Each behaviour must spawn and then be removed within 120 ticks, before the next one is
        // spawned.
        for (String behaviour : new String[] {"still", "walk", "turn"}) {
            assertTrue(TestServer.run(player, "/alphadebug two_char " + behaviour).contains("[feedback] Spawned debug 2Char (" + behaviour + ")."));
            assertTrue(TestServer.run(player, "/tick 120").contains("[entity] Removed alpha_below:two_char"), behaviour);
        }
        // 15 minutes in the dimension first; then, 600,000 blocks out, a sighting comes now and then.
        TestServer.run(player, "/tp alpha_below:alpha_world 600000.5 83 500.5");
        // 100000 ticks is well over the 18000 ticks that 15 minutes take at 20 ticks per second.
        // The regex requires a spawn line followed later by a removal.
        String far = TestServer.run(player, "/tick 100000");
        assertTrue(far.matches("(?s).*Spawned alpha_below:two_char.*Removed alpha_below:two_char.*"), far);
    }
}
