/*
 * Covers reactive horror in the alpha world. Using a door in a revisited chunk must change nearby
 * blocks and stop ambient sound, and a shrine's cave cue must play before the silence it opens.
 * Each test sets fields on the shared config instance, and the after-each hook reloads the config
 * so these values do not reach other tests.
 */
package dev.dorrario.alphabelow.horror;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ReactiveHorrorTest {
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    @Test
    void usingADoorInARevisitedChunkChangesBlocksThenSilencesAround() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        config.horrorMode = true;
        config.falsePresence = true;
        config.silenceZones = true;
        config.fpBaseChance = 0.0;
        // With a revisit minimum of 10 ticks, the 20-tick stay at -2.5 64 -12.5, the step to x 8.5
        // and the return make that chunk a revisit by the time the door is used.
        config.fpMinRevisitTicks = 10;
        TestServer.run(player, "/alpha");
        TestServer.run(player, "/tp -2.5 64 -12.5 0 -90");
        TestServer.run(player, "/tick 20");
        TestServer.run(player, "/tp 8.5 64 -12.5 0 -90");
        TestServer.run(player, "/tick");
        TestServer.run(player, "/tp -2.5 64 -12.5 0 -90");
        TestServer.run(player, "/tick");
        TestServer.run(player, "/setblock -10 64 -11 minecraft:oak_door");

        TestServer.run(player, "/use -10 64 -11");
        String reaction = TestServer.run(player, "/tick 40");
        // The coordinate prefix matches block changes at x -10, y 64 with z starting -1, around
        // the door at -10 64 -11.
        assertTrue(reaction.contains("[block] -10, 64, -1"), reaction);
        assertTrue(reaction.contains("[sound] stop ambient"), reaction);
        assertTrue(TestServer.run(player, "/alphadebug horror status").contains("reactiveTrigger=DOOR_USED"));
    }

    @Test
    void theShrineCueIsNotCutByTheSilencePocketOpenedWithIt() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        config.horrorMode = true;
        config.voyagerEnabled = true;
        config.silenceZones = true;
        TestServer.run(player, "/alpha");
        // A basic shrine: fire on two netherrack on two gold blocks.
        String[] column = {"gold_block", "gold_block", "netherrack", "netherrack", "fire"};
        for (int i = 0; i < column.length; i++) {
            // Stacks the column at x 4, z 0 from y 70 to 74, so the fire sits on top at y 74.
            TestServer.run(player, "/setblock 4 " + (70 + i) + " 0 minecraft:" + column[i]);
        }
        String cue = TestServer.run(player, "/tick 40");
        // The cue at the fire block's centre, 4.5 74.5 0.5, must be printed directly before the
        // ambient stop, so the silence pocket does not cut it off.
        assertTrue(cue.contains("[sound] minecraft:ambient.cave at 4.5 74.5 0.5 (block)\n[sound] stop ambient"), cue);
    }
}
