package dev.dorrario.alphabelow.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestClient;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AlphaBelowClientTest {
    @Test
    void clientEntrypointRegistersRenderingAndWrapsBakedModels(@TempDir Path game) throws Exception {
        String printed = TestClient.run(game);
        for (String line : new String[] {"[client] Render layer cutout for alpha_below:player_remains_pile",
                "[client] Dimension effects alpha_below:alpha_world_effects", "[client] Sky renderer for alpha_below:alpha_world",
                "[client] Entity renderer for alpha_below:lost_voyager", "[client] Entity renderer for alpha_below:two_char",
                "[client] Entity renderer for alpha_below:alpha_steve", "[client] Fluid render handler for minecraft:water and minecraft:flowing_water",
                "[client] Fluid render handler for minecraft:lava and minecraft:flowing_lava", "[client] Model loading plugin 1"}) {
            assertTrue(printed.contains(line), line + " in\n" + printed);
        }
        // Every baked model passes through the plugin, which wraps those of the blocks and items it retextures.
        Matcher baked = Pattern.compile("the plugins replaced (\\d+)").matcher(printed);
        assertTrue(baked.find() && Integer.parseInt(baked.group(1)) > 0, printed);
    }
}
