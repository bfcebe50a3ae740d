/*
 * Drives the client config screen with text commands and checks both the printed listing and the
 * saved JSON file. One run does the following in order: lists the entries, offers an out-of-range
 * value to entry 6 and a valid one to entry 7, saves, then enters the alpha world and draws a
 * frame. The file and the rendered frame can then be checked against the same run.
 */
package dev.dorrario.alphabelow.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.dorrario.alphabelow.TestClient;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AlphaBelowConfigScreensTest {
    @Test
    void modMenuScreenListsEntriesRefusesOutOfRangeAndSavesChanges(@TempDir Path game) throws Exception {
        String printed = TestClient.run(game, "/config", "/config set 6 10", "/config set 7 false", "/config save",
                "/alpha", "/frame");
        assertTrue(printed.contains("[screen] [General]") && printed.contains("[screen] [Horror]"), printed);
        assertTrue(printed.contains("[screen] 6. Far Lands Distance = 12550821 (default 12550821) - How far out"), printed);
        assertTrue(printed.contains("[screen] 22. House Defects (most) = 3"), printed);
        // Counts lines of the shape "[screen] N. name = value - description"; 22 is expected,
        // matching entry 22 being the last one listed.
        assertEquals(22, printed.lines().filter(line -> line.matches("\\[screen] \\d+\\. .* = .* - .*")).count(), printed);
        assertTrue(printed.contains("[screen] Far Lands Distance: 10 is below the minimum 1000, not taken"), printed);

        // Saved to the config file, and in force: no watermark in the alpha world.
        JsonObject saved = JsonParser.parseString(Files.readString(game.resolve("config/alpha_below.json"))).getAsJsonObject();
        // The refused value 10 leaves entry 6 at its default, so the saved distance equals the
        // default shown in the listing.
        assertEquals(12550821, saved.get("farLandsDistance").getAsInt());
        assertFalse(saved.get("alphaVersionWatermark").getAsBoolean());
        assertTrue(printed.contains("[draw] Frame 1 in alpha_below:alpha_world") && !printed.contains("[draw] text \"Minecraft Alpha"), printed);
    }
}
