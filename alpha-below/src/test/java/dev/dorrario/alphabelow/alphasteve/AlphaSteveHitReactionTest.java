/*
 * Spawns alpha_steve with the ceiling_escape debug scene, reads its spawn point from the feedback
 * with a regex, and places the player beside it. Two attacks follow: the first must report a hit,
 * the second that it took no damage. The next 29 ticks must print neither chat nor a removal, and
 * the tick after must print a leave chat line for the entity's name and its removal.
 */
package dev.dorrario.alphabelow.alphasteve;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class AlphaSteveHitReactionTest {
    @Test
    void aPlayersHitMakesAlphaSteveStopAndLeaveWithAFakeLeaveMessage() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        String spawned = TestServer.run(player, "/alphadebug alpha_steve ceiling_escape");
        Matcher at = Pattern.compile("Spawned alpha_below:alpha_steve \"CinderLoom4417\" at (\\S+) (\\S+) (\\S+)").matcher(spawned);
        assertTrue(at.find(), spawned);
        // The player goes to the spawn x minus 2.0 at the same y and z with yaw -90, which faces
        // toward +x; a spawn at x 10.5 puts the player at 8.5.
        TestServer.run(player, "/tp " + (Double.parseDouble(at.group(1)) - 2.0) + " " + at.group(2) + " " + at.group(3) + " -90 0");

        assertTrue(TestServer.run(player, "/attack").contains("[feedback] Hit AlphaSteveEntity[CinderLoom4417"));
        assertTrue(TestServer.run(player, "/attack").contains("which took no damage"));
        String before = TestServer.run(player, "/tick 29");
        assertTrue(!before.contains("[chat]") && !before.contains("[entity] Removed"), before);
        // A bare /tick is the 30th tick after the hits, the first one on which the leave message
        // and removal may appear.
        String left = TestServer.run(player, "/tick");
        assertTrue(left.contains("[chat] multiplayer.player.left CinderLoom4417"), left);
        assertTrue(left.contains("[entity] Removed alpha_below:alpha_steve"), left);
    }
}
