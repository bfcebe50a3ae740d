package dev.dorrario.alphabelow.horror;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HorrorWorldStateRestartTest {
    @AfterEach
    void forgetTheSavedWorld() throws IOException {
        AlphaBelowConfig.load();
        try (Stream<Path> saved = Files.walk(Path.of("world"))) {
            saved.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    @Test
    void countersAndTheChunkRevisitGateSurviveARestart() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        config.horrorMode = true;
        config.falsePresence = true;
        config.fpBaseChance = 0.0;
        TestServer.run(player, "/alpha");
        TestServer.run(player, "/tick");
        TestServer.run(player, "/tp -2.5 64 -12.5 0 -90");
        TestServer.run(player, "/tick 1000");
        TestServer.run(player, "/alphadebug horror trigger distant_smoke");
        player.method_5682().save();

        player = TestServer.start();
        TestServer.run(player, "/alpha");
        String horror = TestServer.run(player, "/alphadebug horror status");
        assertTrue(horror.contains("ticksInDim=1001 sessionEvents=1") && horror.contains("totalFpEver=1"), horror);
        assertTrue(TestServer.run(player, "/alphadebug alpha_steve status").contains("ticksInDim=1001"));
        // The door's chunk was first entered before the restart, so entering it again now is a revisit.
        TestServer.run(player, "/setblock -6 64 -4 minecraft:oak_door");
        TestServer.run(player, "/tick");
        TestServer.run(player, "/tp -2.5 64 -12.5 0 -90");
        TestServer.run(player, "/tick");
        assertTrue(TestServer.run(player, "/alphadebug horror trigger door_state_changed").contains("Triggered False Presence: DOOR_STATE_CHANGED"));
    }
}
