package dev.dorrario.alphabelow.forge;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.WovenServer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge start's client (the README's Forge client start), in one run: a frame in the overworld, then in the alpha world. */
class AlphaBelowForgeClientTest {
    private static String out;

    @BeforeAll
    static void runTheForgeClient() throws Exception {
        out = WovenServer.start(System.getProperty("java.class.path"), "{}", List.of(FMLLoader.class.getName(), "client"),
                "/frame", "/alpha", "/summon alpha_below:two_char", "/frame", "/setblock 1 76 1 minecraft:water", "/fluid 1 76 1",
                "/config", "/config set 7 false", "/config save", "/frame");
    }

    private static String between(String from, String to) {
        int start = out.indexOf(from);
        return out.substring(start, out.indexOf(to, start));
    }

    @Test
    void theHudOverlayHandlerHidesTheVanillaBarsInAlphaSurvival() {
        assertTrue(between("Frame 1 in minecraft:overworld", "> /alpha").contains("[draw] HUD minecraft:player_health at left height 39\n"
                + "[draw] HUD minecraft:armor_level at left height 49\n[draw] HUD minecraft:food_level\n[draw] HUD minecraft:experience_bar\n"), out);
        String alpha = between("Frame 2 in alpha_below:alpha_world", "> /setblock");
        assertTrue(alpha.endsWith("[draw] HUD minecraft:player_health at left height 32\n[draw] text \"Minecraft Alpha v1.0.3\" at 2,2 colour #e0e0e0 with shadow\n"), alpha);
    }

    @Test
    void theVersionIsReadFromModsToml() {
        assertTrue(out.contains("Minecraft Alpha v1.0.3"), out);
    }

    @Test
    void theConfigScreenOpensThroughConfigScreenHandler() {
        assertTrue(out.contains("[screen] 7. Version Watermark = true (default true)"), out);
        assertTrue(out.contains("[screen] Saved"), out);
        assertFalse(between("Frame 3 in", "[client] Stopping").contains("Minecraft Alpha"), out);
    }

    @Test
    void theClientEventsRegisterEffectsRenderersAndTheTracker() {
        assertTrue(out.contains("[client] Dimension effects alpha_below:alpha_world_effects"), out);
        assertTrue(out.contains("[draw] Fog colour 0.241 0.288 0.400, thick"), out);
        assertTrue(out.contains("[client] Entity renderer for alpha_below:alpha_steve") && out.contains("[draw] alpha_below:two_char at"), out);
        assertTrue(out.contains("[draw] Reloading all chunks of alpha_below:alpha_world"), out);
    }

    @Test
    void theModelEventsAddTheExtraModelsAndWrapTheBakedOnes() {
        assertTrue(out.contains("[model] Missing model alpha_below:block/alpha_chest_right"), out);
        Matcher replaced = Pattern.compile("\\[model] The mods replaced (\\d+) of").matcher(out);
        assertTrue(replaced.find() && Integer.parseInt(replaced.group(1)) > 0, out);
    }
}
