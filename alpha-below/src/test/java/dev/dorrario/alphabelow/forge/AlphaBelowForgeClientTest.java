/*
 * Runs the Forge client once before all tests, and each test checks a different part of the shared
 * output. The parts are the HUD bars and watermark, the config screen and its saved watermark
 * switch, the client events for dimension effects and renderers, the model events, and the fluid
 * sprites. Frames are numbered in the output, so the tests slice the text from a frame header up
 * to the next prompt or the stopping line.
 */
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
    /**
     * Filled once by runTheForgeClient and only read by the tests, so they all depend on that
     * single script and not on each other's order.
     */
    private static String out;

    @BeforeAll
    static void runTheForgeClient() throws Exception {
        // The input order matters: frame 1 is in the overworld wearing the ruby chestplate, frame
        // 2 in the alpha world after /alpha, and frame 3 after entry 7 is set false and saved. The
        // extra "client" entry selects the client start.
        out = WovenServer.start(System.getProperty("java.class.path"), "{}", List.of(FMLLoader.class.getName(), "client"),
                "/give @s alpha_below:ruby_chestplate", "/use", "/frame", "/setblock 1 64 1 minecraft:water", "/model 1 64 1",
                "/alpha", "/summon alpha_below:two_char", "/frame", "/setblock 1 76 1 minecraft:water", "/model 1 76 1",
                "/config", "/config set 7 false", "/config save", "/frame");
    }

    /**
     * Returns the text from the first occurrence of from up to the next occurrence of to after it.
     * If from is missing, start is -1 and substring throws.
     */
    private static String between(String from, String to) {
        int start = out.indexOf(from);
        return out.substring(start, out.indexOf(to, start));
    }

    @Test
    void theHudOverlayHandlerHidesTheVanillaBarsInAlphaSurvivalAndDrawsTheAlphaArmourBar() {
        // In the overworld all four vanilla HUD elements are drawn, with health at height 39 and
        // the armour level above it at 49.
        assertTrue(between("Frame 1 in minecraft:overworld", "> /setblock").contains("[draw] HUD minecraft:player_health at left height 39\n"
                + "[draw] HUD minecraft:armor_level at left height 49\n[draw] HUD minecraft:food_level\n[draw] HUD minecraft:experience_bar\n"), out);
        String alpha = between("Frame 2 in alpha_below:alpha_world", "> /setblock");
        // The chestplate's 6 points fill three icons from the right; then the watermark, with the version read from mods.toml.
        assertTrue(alpha.contains("[draw] HUD minecraft:player_health at left height 32\n[draw] minecraft:textures/gui/icons.png u 34 v 9 (9x9) at 295,208\n"), alpha);
        assertTrue(alpha.contains("u 16 v 9 (9x9) at 223,208\n[draw] text \"Minecraft Alpha v1.0.3\" at 2,2 colour #e0e0e0 with shadow\n"), alpha);
        // Only health is drawn in the alpha frame, at height 32 instead of 39; the armour, food
        // and experience elements must all be absent.
        assertFalse(alpha.contains("HUD minecraft:armor_level") || alpha.contains("HUD minecraft:food_level") || alpha.contains("HUD minecraft:experience_bar"), alpha);
    }

    @Test
    void theConfigScreenOpensThroughConfigScreenHandler() {
        assertTrue(out.contains("[screen] 7. Version Watermark = true (default true)"), out);
        assertTrue(out.contains("[screen] Saved"), out);
        // Frame 3 follows the watermark being switched off and saved, so no watermark text may
        // appear from it up to the stop.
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
        assertTrue(out.contains(", 6 added by plugins)"), out);
        // Exactly six models must come from plugins, while the replaced count only has to be above
        // zero.
        Matcher replaced = Pattern.compile("\\[model] The mods replaced (\\d+) of").matcher(out);
        assertTrue(replaced.find() && Integer.parseInt(replaced.group(1)) > 0, out);
    }

    @Test
    void fluidsTakeTheAlphaSpritesThroughForgeHooksClientInTheAlphaWorld() {
        assertTrue(out.contains("[model]   minecraft:water: top minecraft:block/water_still, sides minecraft:block/water_flow, overlay minecraft:block/water_overlay"), out);
        // The first line comes from the overworld water model and the second from the water placed
        // after /alpha.
        assertTrue(out.contains("[model]   minecraft:water: top alpha_below:block/water_still, sides alpha_below:block/water_flow, overlay alpha_below:block/water_overlay"), out);
    }
}
