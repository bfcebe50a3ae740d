/*
 * Tests the Lost Voyager's appearance, fading and aid. The first test waits for a natural spawn,
 * turns the player to face it, and then waits for aid sounds, items and a chest. The second test
 * drives a debug voyager's turn and fade directly. The "until" helper polls the printed log in
 * small tick batches so the spawn coordinates can be read from it.
 */
package dev.dorrario.alphabelow.voyager;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.voyager.entity.LostVoyagerEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LostVoyagerTest {
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    /**
     * Runs 10 ticks at a time for at most 2000 batches, which is 20000 ticks. It returns the first
     * matcher that finds the pattern in one batch's output, so a match must lie within a single
     * batch. If nothing matches, it fails.
     */
    private static Matcher until(class_3222 player, Pattern pattern) {
        for (int i = 0; i < 2000; i++) {
            Matcher m = pattern.matcher(TestServer.run(player, "/tick 10"));
            if (m.find()) {
                return m;
            }
        }
        throw new AssertionError("nothing printed matched " + pattern);
    }

    @Test
    void aVoyagerLeavesWhenLookedAtAndNearPresenceAndAnAidChestArrive() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig.getInstance().voyagerEnabled = true;
        TestServer.run(player, "/alpha");
        // Groups 1 to 3 hold the spawn coordinates exactly as printed.
        Matcher at = until(player, Pattern.compile("Spawned alpha_below:lost_voyager at (\\S+) (\\S+) (\\S+)"));
        class_243 eye = player.method_33571();
        // "to" is the offset from "eye" to a point 1.5 above the printed spawn position.
        class_243 to = new class_243(Double.parseDouble(at.group(1)), Double.parseDouble(at.group(2)) + 1.5, Double.parseDouble(at.group(3))).method_1020(eye);
        // The player is teleported to its own position, so only yaw and pitch change. Yaw is the
        // atan2 of the negated field_1352 and field_1350, and pitch is the negated arcsine of
        // field_1351 over the length. For example, to = (0, 0, 5) gives yaw 0 and pitch 0, and a
        // positive field_1351 gives a negative pitch.
        TestServer.run(player, "/tp " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321() + " "
                + Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350)) + " " + Math.toDegrees(-Math.asin(to.field_1351 / to.method_1033())));
        // Looked at, it fades at the next 40-tick check, long before its 140-tick lifetime ends.
        assertTrue(TestServer.run(player, "/tick 52").contains("[entity] Removed alpha_below:lost_voyager"));

        // Aid comes at most once in 12000 ticks, and may go to a chest nearby, where there is none: two chances.
        String later = TestServer.run(player, "/tick 28000");
        assertTrue(later.contains("[sound] alpha_below:voyager.footstep") && later.matches("(?s).*\\[item\\] \\d+ (torch|bread) .*"), later);
        // Captures the coordinates of a block that changed from air to a chest, so the chest can
        // be opened below.
        Matcher chest = Pattern.compile("\\[block\\] (-?\\d+), (-?\\d+), (-?\\d+): Block\\{minecraft:air\\} -> Block\\{minecraft:chest\\}").matcher(later);
        assertTrue(chest.find(), later);
        // Using the chest position prints its contents, which must hold one of the aid items.
        String opened = TestServer.run(player, "/use " + chest.group(1) + " " + chest.group(2) + " " + chest.group(3));
        assertTrue(opened.matches("(?s).*holds \\d+ (torch|bread|coal|stone_pickaxe|wooden_axe).*"), opened);
    }

    @Test
    void aVoyagerToldToTurnAndFadeTurnsFirst() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        TestServer.run(player, "/alphadebug lost_voyager");
        // Looks through the entities of the player's world for the voyager spawned by the debug
        // command.
        for (class_1297 entity : player.method_51469().method_27909()) {
            if (entity instanceof LostVoyagerEntity voyager) {
                // As LostVoyagerManager does when a voyager leaves and turns toward the player.
                voyager.beginTurnTowardPlayer(10);
                voyager.setFading(true);
            }
        }
        // Over the first 21 ticks the voyager is still turning, so nothing is removed. The removal
        // comes on the 22nd tick.
        assertTrue(!TestServer.run(player, "/tick 21").contains("[entity] Removed"));
        assertTrue(TestServer.run(player, "/tick").contains("[entity] Removed alpha_below:lost_voyager"));
    }
}
