/*
 * Runs the Forge dedicated server once with horror, false presence and silence zones turned on. It
 * checks that mod-bus and Forge-bus events reach the common code: the attribute and creative tab
 * events, the commands, the tick-driven encounter, the join handling and the reactive horror.
 * Further tests read the same output for the config folder, the overworld shaft and the error text
 * of an unknown debug branch.
 */
package dev.dorrario.alphabelow.forge;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.WovenServer;

import java.util.List;

import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge start's dedicated server, in one run (the README's Forge start), with reactive horror on in its config. */
class AlphaBelowForgeTest {
    private static String out;

    @BeforeAll
    static void runTheForgeServer() throws Exception {
        // The config sets fpBaseChance to 0.0 and fpMinRevisitTicks to 10. The script stays 20
        // ticks at -2.5 64 -12.5, steps to x 8.5 and back, then places and uses a door and waits
        // 40 ticks for the reaction.
        out = WovenServer.start(System.getProperty("java.class.path"),
                "{\"horrorMode\": true, \"falsePresence\": true, \"silenceZones\": true, \"fpBaseChance\": 0.0, \"fpMinRevisitTicks\": 10}",
                List.of(FMLLoader.class.getName()), "/tp minecraft:overworld 3.5 -63 2.5", "/where", "/alpha", "/alphadebug two_char walk", "/tick 100",
                "/tp -2.5 64 -12.5 0 -90", "/tick 20", "/tp 8.5 64 -12.5 0 -90", "/tick", "/tp -2.5 64 -12.5 0 -90", "/tick",
                "/setblock -10 64 -11 minecraft:oak_door", "/use -10 64 -11", "/tick 40", "/alphadebug horror status",
                "/summon minecraft:chicken", "/alphadebug nonsense");
    }

    @Test
    void theModBusAndForgeBusEventsReachTheCommonCode() {
        // Attribute events must follow construction directly, in the order lost_voyager, two_char,
        // alpha_steve.
        assertTrue(out.contains("[forge] Constructed alpha_below 1.0.3\n[forge] Attributes for alpha_below:lost_voyager\n[forge] Attributes for alpha_below:two_char\n"
                + "[forge] Attributes for alpha_below:alpha_steve"), out);
        assertTrue(out.contains("[forge] Creative tab minecraft:ingredients: [alpha_below:ruby]"), out);
        // /alpha and /alphadebug are registered, the server tick runs the encounter, the join drops the chicken, the click queues horror.
        assertTrue(out.contains("[entity] Spawned alpha_below:two_char"), out);
        assertTrue(out.contains("[entity] Removed alpha_below:two_char"), out);
        assertTrue(out.contains("[summon] minecraft:chicken was discarded on load in alpha_below:alpha_world"), out);
        // The shortened coordinates match any reported block at x -10, y 64 whose z starts with
        // -1, such as the door's -11, in the output of /tick 40.
        assertTrue(out.contains("> /tick 40\n[block] -10, 64, -1") && out.contains("reactiveTrigger=DOOR_USED"), out);
    }

    @Test
    void theConfigIsReadFromForgesConfigFolder() {
        // The JSON passed has no structures key, yet structures=false is expected alongside the
        // two flags that were set.
        assertTrue(out.contains("horrorMode=true structures=false falsePresence=true"), out);
    }

    @Test
    void theBiomeModifierAddsTheMysteriousShaftToOverworldChunks() {
        // The teleport to 3.5 -63 2.5 must leave the player standing on mysterious_stone, which
        // the biome modifier adds.
        assertTrue(out.contains("[where] minecraft:overworld at 3.5 -63.0 2.5, standing on Block{alpha_below:mysterious_stone}"), out);
    }

    @Test
    void anUnknownDebugBranchIsAnsweredAsOnFabric() {
        // Position 11 is where nonsense starts in "alphadebug nonsense"; the message must match
        // the Fabric one word for word.
        assertTrue(out.contains("> /alphadebug nonsense\n[error] Incorrect argument for command 'nonsense' at position 11: ...lphadebug <--[HERE]"), out);
    }
}
