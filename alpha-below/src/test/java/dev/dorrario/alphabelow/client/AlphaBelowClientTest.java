/*
 * Runs the client in a child JVM through TestClient, with a temporary game folder, and splits what
 * it prints into one entry per input line. Each test feeds a short list of commands and reads the
 * entries for particular lines: registrations at startup, the watermark, sky, fog and lightmap of
 * each world, music stops and chunk reloads on world changes, entity textures, and sound
 * replacements. Three tests share one cached run instead of starting their own client.
 */
package dev.dorrario.alphabelow.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestClient;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client's jobs, each through the woven client start. */
class AlphaBelowClientTest {
    @TempDir
    Path game;

    /** What the client printed for each input line, in order (index 0 is the start). */
    private String[] run(String... lines) throws Exception {
        // Each input line's output is taken to start after a "\n> " prompt, so index 0 is the
        // startup and index i is input line i; for "/frame", "/alpha", "/frame", index 1 is the
        // overworld frame and index 3 the alpha one.
        return TestClient.run(game, lines).split("\n> ");
    }

    /** A frame in the overworld, then one in the alpha world: one run, which several tests read. */
    private static String[] frames;

    /**
     * The static cache is filled by whichever test calls first, in that test's game folder, and
     * later callers read the same array whatever order the tests run in.
     */
    private String[] overworldThenAlphaFrames() throws Exception {
        if (frames == null) {
            frames = run("/frame", "/alpha", "/frame");
        }
        return frames;
    }

    /**
     * Only whole lines equal to the given text count, so the text inside a longer line adds
     * nothing.
     */
    private static long count(String printed, String line) {
        return printed.lines().filter(line::equals).count();
    }

    @Test
    void clientEntrypointRegistersRenderingAndWrapsBakedModels() throws Exception {
        // Index 0 is everything printed before the first input line, where the client entrypoint's
        // registrations appear.
        String printed = overworldThenAlphaFrames()[0];
        for (String line : new String[] {"[client] Render layer cutout for alpha_below:player_remains_pile",
                "[client] Dimension effects alpha_below:alpha_world_effects", "[client] Sky renderer for alpha_below:alpha_world",
                "[client] Entity renderer for alpha_below:lost_voyager", "[client] Entity renderer for alpha_below:two_char",
                "[client] Entity renderer for alpha_below:alpha_steve", "[client] Fluid render handler for minecraft:water and minecraft:flowing_water",
                "[client] Fluid render handler for minecraft:lava and minecraft:flowing_lava", "[client] Model loading plugin 1"}) {
            assertTrue(printed.contains(line), line + " in\n" + printed);
        }
        // Every baked model passes through the plugin, which wraps those of the blocks and items it retextures.
        Matcher baked = Pattern.compile("the plugins replaced (\\d+)").matcher(printed);
        // The && stops group(1) from being read when no count line was found.
        assertTrue(baked.find() && Integer.parseInt(baked.group(1)) > 0, printed);
    }

    @Test
    void watermarkIsDrawnInTheAlphaWorldOnly() throws Exception {
        String[] printed = overworldThenAlphaFrames();
        assertFalse(printed[1].contains("Minecraft Alpha"), printed[1]);
        assertTrue(printed[3].contains("[draw] text \"Minecraft Alpha v1.0.3\" at 2,2 colour #e0e0e0"), printed[3]);
    }

    @Test
    void dimensionTrackerStopsMusicAndReloadsChunksOncePerChange() throws Exception {
        // Index 1 is the first frames in the overworld, index 3 the frames after /alpha, and index
        // 5 the frames after returning to the overworld.
        String[] printed = run("/frame 2", "/alpha", "/frame 2", "/tp minecraft:overworld 0 64 0", "/frame 2");
        // The first world seen counts as a change, but reloads nothing while the alpha state stays.
        assertEquals(1, count(printed[1], "[sound] Stop all sounds in category music"), printed[1]);
        assertFalse(printed[1].contains("Reloading"), printed[1]);
        for (String world : new String[] {"alpha_below:alpha_world", "minecraft:overworld"}) {
            // The alpha world is read from index 3 and the overworld from index 5; each must stop
            // music once, reload chunks once and then start that world's music.
            String frames = world.equals("minecraft:overworld") ? printed[5] : printed[3];
            assertEquals(1, count(frames, "[sound] Stop all sounds in category music"), frames);
            assertEquals(1, count(frames, "[draw] Reloading all chunks of " + world), frames);
            // With the tracker's song cleared and its wait at zero, the biome's music starts at once.
            String music = world.equals("minecraft:overworld") ? "minecraft:music.game" : "alpha_below:music.alpha_game";
            assertTrue(frames.contains("[sound] Play " + music + " (music)"), frames);
        }
        // Leaving the alpha world must also stop the alpha music track by name.
        assertTrue(printed[5].contains("[sound] Stop alpha_below:music.alpha_game in category music"), printed[5]);
    }

    @Test
    void entityRenderersDrawTheModsEntitiesWithTheirTextures() throws Exception {
        String[] printed = run("/alpha", "/summon alpha_below:lost_voyager", "/summon alpha_below:two_char", "/summon alpha_below:alpha_steve",
                "/frame", "/tick 5", "/frame");
        // Index 5 is the frame right after the three summons; index 7 is the frame after five more
        // ticks, when Two-Char must have switched to its own texture.
        assertTrue(printed[5].contains("texture alpha_below:textures/entity/i-thought-we-removed-you.png"), printed[5]);
        assertTrue(printed[5].contains("[draw]   entity_translucent alpha_below:textures/entity/i-thought-we-removed-you.png, alpha 0.8"), printed[5]);
        assertTrue(printed[5].contains("[draw]   entity_cutout_no_cull alpha_below:textures/entity/alphasteve.png, alpha 1.00"), printed[5]);
        // Two-Char shows its glitch texture in the first ticks of each period, its own texture after.
        assertTrue(printed[5].contains("[draw]   entity_translucent alpha_below:textures/entity/2char_glitch.png"), printed[5]);
        assertTrue(printed[7].contains("[draw]   entity_translucent alpha_below:textures/entity/2char.png"), printed[7]);
    }

    @Test
    void alphaWorldHasItsOwnSkyAndThickCoolFog() throws Exception {
        String[] printed = overworldThenAlphaFrames();
        // The overworld must keep the vanilla sky with clouds at 192.0 and no thick fog, while the
        // alpha world draws its own sky without clouds and thick fog of the given colour.
        assertTrue(printed[1].contains("[draw] Sky of minecraft:overworld: the vanilla sky, clouds at 192.0"), printed[1]);
        assertFalse(printed[1].contains(", thick"), printed[1]);
        assertTrue(printed[3].contains("[draw] Sky of alpha_below:alpha_world_effects: the dimension's sky renderer, no clouds"), printed[3]);
        assertTrue(printed[3].contains("[draw] Fog colour 0.241 0.288 0.400, thick"), printed[3]);
    }

    @Test
    void vanillaSoundsPlayTheirAlphaTwinsInTheAlphaWorld() throws Exception {
        String[] printed = run("/playsound minecraft:entity.player.hurt", "/alpha", "/frame", "/playsound minecraft:entity.player.hurt",
                "/playsound minecraft:music.game");
        // Index 1 is the overworld hurt sound with its vanilla file, index 4 the same sound in the
        // alpha world, reported as its alpha twin playing silence.ogg; index 5 only checks that
        // music.game is reported under its own id.
        assertTrue(printed[1].contains("as minecraft:entity.player.hurt: minecraft:sounds/entity/player/hurt.ogg"), printed[1]);
        assertTrue(printed[4].contains("as alpha_below:dimension.player_hurt: alpha_below:sounds/silence.ogg"), printed[4]);
        assertTrue(printed[5].contains("as minecraft:music.game:"), printed[5]);
    }

    @Test
    void lightmapIsCooledInTheAlphaWorld() throws Exception {
        String[] printed = overworldThenAlphaFrames();
        // Lightmap entry (15,0) is full white in the overworld; in the alpha world it is 235 247
        // 255, red and green lowered and blue kept, while (0,0) stays black.
        assertTrue(printed[1].contains("(15,0) 255 255 255"), printed[1]);
        assertTrue(printed[3].contains("(0,0) 0 0 0, (15,0) 235 247 255"), printed[3]);
    }
}
