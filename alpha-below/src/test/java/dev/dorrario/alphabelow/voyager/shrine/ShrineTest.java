/*
 * Checks how a shrine resolves an offering. "build" makes a pillar shrine and an advanced shrine
 * from setblock commands. The player drops the same offering at each and walks away, and the
 * printed item and sign lines show which shrine accepted it. Afterwards the debug sign commands
 * are checked near a shrine and away from one. voyagerEnabled is set on the shared config, and
 * reloadConfig restores it.
 */
package dev.dorrario.alphabelow.voyager.shrine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ShrineTest {
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    /** A pillar shrine, or with netherrack corners below an advanced one, centred at (x, 76, z). */
    private static void build(class_3222 player, int x, int z, boolean advanced) {
        // The 3 by 3 square is centred on (x, z). Layer 75 holds mossy cobblestone in the centre
        // and gold around it, and layer 76 holds netherrack in the centre, redstone torches on the
        // four edge cells and air at the corners.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Only the corners of an advanced shrine change. For example, dx 1, dz 1 gives
                // netherrack, while dx 1, dz 0 gives gold_block.
                String below = dx == 0 && dz == 0 ? "mossy_cobblestone" : advanced && dx != 0 && dz != 0 ? "netherrack" : "gold_block";
                TestServer.run(player, "/setblock " + (x + dx) + " 75 " + (z + dz) + " minecraft:" + below);
                TestServer.run(player, "/setblock " + (x + dx) + " 76 " + (z + dz) + " minecraft:"
                        + (dx == 0 && dz == 0 ? "netherrack" : dx == 0 || dz == 0 ? "redstone_torch" : "air"));
            }
        }
        // The fire sits on the centre netherrack, at y 77.
        TestServer.run(player, "/setblock " + x + " 77 " + z + " minecraft:fire");
    }

    @Test
    void anOfferingLeftAtAShrineIsAcceptedOrRejectedByItsTierAfterThePlayerLeaves() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig.getInstance().voyagerEnabled = true;
        TestServer.run(player, "/alpha");
        build(player, 6, 0, false);
        build(player, 6, 12, true);
        // The player stands three blocks west of each shrine's centre, with yaw -90, before
        // dropping two ingots.
        TestServer.run(player, "/tp 3.5 76 0.5 -90 0");
        TestServer.run(player, "/drop minecraft:iron_ingot 2");
        TestServer.run(player, "/tp 3.5 76 12.5 -90 0");
        TestServer.run(player, "/drop minecraft:iron_ingot 2");
        TestServer.run(player, "/tick");
        // The player moves to (60, 76, 6), well away from both shrines, because resolution waits
        // for the player to leave.
        TestServer.run(player, "/tp 60 76 6");
        // Two iron ingots are worth 16: enough for the pillar shrine (12), not for the advanced one (28).
        String resolved = TestServer.run(player, "/tick 2400");
        // The pillar shrine at z 0 spawns an item at its fire position, and a sign near z -2 to 2
        // begins with "...".
        assertTrue(resolved.matches("(?s).*\\[item\\] \\d+ \\S+ at 6\\.5 77\\.5 0\\.5.*\\[sign\\] \\d+, 7\\d, -?[0-2]: \"\\.\\.\\..*"), resolved);
        // The advanced shrine at z 12 places a sign near z 10 to 14 that begins with a capital
        // letter.
        assertTrue(resolved.matches("(?s).*\\[sign\\] \\d+, 7\\d, 1[0-4]: \"[A-Z].*"), resolved);
        // No item appears at the advanced shrine's fire position, because 16 is below its price.
        assertTrue(!resolved.contains("at 6.5 77.5 12.5"), resolved);

        TestServer.run(player, "/tp 3.5 76 0.5");
        // From (3.5, 76, 0.5), the debug sign commands find the pillar shrine. "both" places two
        // signs, and "text" places one sign with the given words.
        assertTrue(TestServer.run(player, "/alphadebug lost_voyager sign both").contains("Placed 2 debug shrine sign(s) near pillar shrine."));
        assertTrue(TestServer.run(player, "/alphadebug lost_voyager sign text so long").contains("Placed debug shrine sign near pillar shrine: \"so long\""));
        TestServer.run(player, "/tp 100 76 100");
        // At (100, 76, 100) there is no shrine in range, so the command reports an error.
        assertTrue(TestServer.run(player, "/alphadebug lost_voyager sign accept").contains("[error] No Lost Voyager shrine detected"));
    }
}
