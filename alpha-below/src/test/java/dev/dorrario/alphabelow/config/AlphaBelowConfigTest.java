/*
 * Starts a woven server in a fresh game folder whose config file holds unparseable JSON. It checks
 * that startup goes on with the defaults and leaves the file exactly as it was.
 */
package dev.dorrario.alphabelow.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dev.dorrario.alphabelow.WovenServer;

import net.fabricmc.loader.launch.WeavingLauncher;

import org.junit.jupiter.api.Test;

class AlphaBelowConfigTest {
    @Test
    void aMalformedFileStartsWithTheDefaultsAndIsNotRewritten() throws Exception {
        // The folder is created under the current working directory with the prefix woven.
        Path game = Files.createTempDirectory(Path.of("").toAbsolutePath(), "woven");
        // The broken text would turn structuresEnabled off; the test expects the dev_house
        // placement to succeed anyway.
        String malformed = "{ \"structuresEnabled\": false, oops";
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/alpha_below.json"), malformed);
        String out = WovenServer.startIn(game, System.getProperty("java.class.path"), List.of(WeavingLauncher.class.getName()),
                "/alpha", "/place structure alpha_below:dev_house");
        assertTrue(out.contains("[feedback] Generated structure alpha_below:dev_house"), out);
        // The comparison is exact, so the defaults must not have been written back over the broken
        // file.
        assertEquals(malformed, Files.readString(game.resolve("config/alpha_below.json")));
    }
}
