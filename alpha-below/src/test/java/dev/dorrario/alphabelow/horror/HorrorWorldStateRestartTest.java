/*
 * Plays a session in the alpha world, saves the server, then starts a new one on the same world
 * folder. It checks that several things carry over: the horror counters, the alpha_steve counter,
 * a chest's rolled contents, the entity removal rules and the chunk revisit gate. Config fields
 * are changed directly on the shared AlphaBelowConfig instance, so the after-each hook reloads the
 * config and deletes the world folder so that other tests do not see them.
 */
package dev.dorrario.alphabelow.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2621;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HorrorWorldStateRestartTest {
    @AfterEach
    void forgetTheSavedWorld() throws IOException {
        AlphaBelowConfig.load();
        try (Stream<Path> saved = Files.walk(Path.of("world"))) {
            // Reverse order visits children before their folders, so each directory is already
            // empty when delete reaches it.
            saved.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    @Test
    void countersTheChunkRevisitGateChangedBlocksAndEntitiesSurviveARestart() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        config.horrorMode = true;
        config.falsePresence = true;
        config.fpBaseChance = 0.0;
        TestServer.run(player, "/alpha");
        TestServer.run(player, "/tick");
        TestServer.run(player, "/tp -2.5 64 -12.5 0 -90");
        // One /tick plus /tick 1000 make the ticksInDim=1001 checked for both horror and
        // alpha_steve after the restart.
        TestServer.run(player, "/tick 1000");
        // This single trigger is what the sessionEvents=1 and totalFpEver=1 counts after the
        // restart expect.
        TestServer.run(player, "/alphadebug horror trigger distant_smoke");
        // A chest set and opened (its loot rolled), a chicken left while roaming is allowed, and a walking Two-Char.
        TestServer.run(player, "/setblock -3 64 -10 minecraft:chest");
        ((class_2621) player.method_51469().method_8321(new class_2338(-3, 64, -10))).method_11285(AlphaBelowMod.id("chests/voyager_aid"), 7L);
        String chest = TestServer.run(player, "/use -3 64 -10");
        // Roaming is allowed only while the chicken is summoned and the world is saved, then
        // switched off again, so the chicken is discarded as it loads after the restart.
        config.allowEntityRoaming = true;
        TestServer.run(player, "/summon minecraft:chicken");
        TestServer.run(player, "/alphadebug two_char walk");
        // The save must come before the second start, which loads this world folder.
        player.method_5682().save();
        config.allowEntityRoaming = false;

        // The new start replaces the player; every later command runs against the reloaded world.
        player = TestServer.start();
        TestServer.run(player, "/alpha");
        String horror = TestServer.run(player, "/alphadebug horror status");
        assertTrue(horror.contains("ticksInDim=1001 sessionEvents=1") && horror.contains("totalFpEver=1"), horror);
        assertTrue(TestServer.run(player, "/alphadebug alpha_steve status").contains("ticksInDim=1001"));
        // The chest holds what the roll gave, not rolled again; the chicken was discarded as it loaded, and
        // the Two-Char walks on from its saved state until it fades.
        assertTrue(chest.contains("holds ") && !chest.contains("holds nothing"), chest);
        // Opening the chest again must print exactly what the first opening printed, so its
        // contents were not rolled a second time.
        assertEquals(chest, TestServer.run(player, "/use -3 64 -10"));
        String ticked = TestServer.run(player, "/tick 20");
        // Within 20 ticks the chicken is removed and the Two-Char is not yet mentioned; its
        // removal must come within the next 200 ticks.
        assertTrue(ticked.contains("[entity] Removed minecraft:chicken") && !ticked.contains("two_char"), ticked);
        assertTrue(TestServer.run(player, "/tick 200").contains("[entity] Removed alpha_below:two_char"));
        // The door's chunk was first entered before the restart, so entering it again now is a revisit.
        TestServer.run(player, "/setblock -6 64 -4 minecraft:oak_door");
        TestServer.run(player, "/tick");
        TestServer.run(player, "/tp -2.5 64 -12.5 0 -90");
        TestServer.run(player, "/tick");
        assertTrue(TestServer.run(player, "/alphadebug horror trigger door_state_changed").contains("Triggered False Presence: DOOR_STATE_CHANGED"));
    }
}
