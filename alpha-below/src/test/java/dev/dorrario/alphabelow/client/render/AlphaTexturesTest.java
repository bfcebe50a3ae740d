/*
 * Checks, through scripted client runs, that the alpha world draws alpha_below sprites and
 * textures for several things in place of the vanilla ones: blocks, items, fluids, the fire
 * overlay, armour and boats. It also checks that sprinting and bow firing follow the alpha world's
 * rules. Overworld steps in the same runs give the vanilla baseline to compare against. Every test
 * feeds commands to TestClient.run through run and reads each command's output by its position in
 * the script.
 */
package dev.dorrario.alphabelow.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestClient;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The alpha textures and the client mixins, each job through the woven client start. */
class AlphaTexturesTest {
    /**
     * Both teleports land on the same coordinates, so a test can switch dimensions without moving
     * relative to the blocks it places near the origin.
     */
    private static final String ALPHA = "/tp alpha_below:alpha_world 0.5 100 0.5";
    private static final String OVERWORLD = "/tp minecraft:overworld 0.5 100 0.5";

    @TempDir
    Path game;

    /** What the client printed for each input line, in order (index 0 is the start). */
    private String[] run(String... lines) throws Exception {
        // Splits on the echoed prompt "\n> ", so element i holds the output of input line i
        // counting from 1, and element 0 holds what was printed before the first input; the tests
        // index the result by counting their inputs.
        return TestClient.run(game, lines).split("\n> ");
    }

    /**
     * Each expected line only has to appear somewhere in the block as a substring; a failure names
     * the missing line and prints the whole block.
     */
    private static void assertHas(String printed, String... lines) {
        for (String line : lines) {
            assertTrue(printed.contains(line), line + " in\n" + printed);
        }
    }

    @Test
    void blocksDrawAlphaSpritesAndModelsUntintedInTheAlphaWorld() throws Exception {
        String[] blocks = {"/setblock 1 80 0 minecraft:grass_block", "/setblock 2 80 0 minecraft:chest[type=left]", "/setblock 3 80 0 minecraft:stone",
                "/setblock 4 80 0 minecraft:gold_block", "/setblock 5 80 0 minecraft:chest", "/setblock 6 80 0 minecraft:chest[type=right]"};
        // The first four inputs run in the overworld for the vanilla baseline. After ALPHA the six
        // blocks are placed again, because the earlier ones sit in the other dimension. Counting
        // inputs, 13 to 18 are the models at x 1, 3, 4, 2, 5 and 6.
        String[] printed = run(blocks[0], blocks[1], "/model 1 80 0", "/model 2 80 0", ALPHA, "/frame", blocks[0], blocks[1], blocks[2], blocks[3],
                blocks[4], blocks[5], "/model 1 80 0", "/model 3 80 0", "/model 4 80 0", "/model 2 80 0", "/model 5 80 0", "/model 6 80 0");
        assertHas(printed[3], "[model]   up minecraft:block/grass_block, tint 0 in solid");
        assertHas(printed[4], "[model]   chest model, sprite minecraft:entity/chest/normal_left");
        assertHas(printed[13], "[model]   up alpha_below:block/grass_top in solid", "[model]   north alpha_below:block/grass_side in solid",
                "[model]   down alpha_below:block/dirt in solid");
        // In the alpha world the grass model must carry no tint at all, unlike the tint 0 face in
        // the overworld.
        assertFalse(printed[13].contains("tint"), printed[13]);
        assertHas(printed[14], "[model]   up alpha_below:block/stone in solid");
        // The gold block is drawn with the extra model the plugin added, the chests with theirs, the halves mirrored.
        assertHas(printed[15], "[model]   up alpha_below:block/gold_block_side in solid");
        // The left chest half at x 2 shows chest_front_right and the right half at x 6 shows
        // chest_front_left, which is the mirroring the comment above describes.
        assertHas(printed[16], "[model]   north alpha_below:block/chest_front_right in entity_cutout");
        assertHas(printed[17], "[model]   north alpha_below:block/chest_front in entity_cutout", "[model]   up alpha_below:block/chest_top");
        assertHas(printed[18], "[model]   north alpha_below:block/chest_front_left in entity_cutout");
    }

    @Test
    void itemsAndTheClocksOverrideDrawAlphaSpritesInTheAlphaWorld() throws Exception {
        // Output 4 is the chestplate held in the alpha world, output 7 is the clock held in the
        // alpha world, and output 10 is the same clock after returning to the overworld. The
        // clock's override must pick an alpha_below sprite only in the alpha world.
        String[] printed = run(ALPHA, "/frame", "/give @s minecraft:iron_chestplate", "/model hand", "/use", "/give @s minecraft:clock",
                "/model hand", OVERWORLD, "/frame", "/model hand");
        assertHas(printed[4], "[model]   up alpha_below:item/iron_chestplate");
        assertHas(printed[7], "in hand, as its model's override picks", "[model]   up alpha_below:item/clock_");
        assertHas(printed[10], "in hand, as its model's override picks", "[model]   up minecraft:item/clock_");
    }

    @Test
    void fluidsAndTheFireOverlayDrawAlphaSpritesInTheAlphaWorld() throws Exception {
        // The fire is placed at the block the teleports put the player in. The overworld frame,
        // output 6, shows the vanilla fire overlay. The next frame after moving to the alpha
        // world, output 8, shows the alpha one. The fluids are then placed again in the alpha
        // world and inspected as outputs 11 and 12.
        String[] printed = run("/setblock 2 90 0 minecraft:water", "/model 2 90 0", "/setblock 0 100 0 minecraft:fire", OVERWORLD,
                "/tick", "/frame", ALPHA, "/frame", "/setblock 2 90 0 minecraft:water", "/setblock 3 90 0 minecraft:lava", "/model 2 90 0",
                "/model 3 90 0");
        assertHas(printed[2], "minecraft:water: top minecraft:block/water_still, sides minecraft:block/water_flow, overlay minecraft:block/water_overlay");
        assertHas(printed[6], "[draw] Fire overlay minecraft:block/fire_1");
        assertHas(printed[8], "[draw] Fire overlay alpha_below:block/fire_1");
        assertHas(printed[11], "minecraft:water: top alpha_below:block/water_still, sides alpha_below:block/water_flow, overlay alpha_below:block/water_overlay");
        // Lava in the alpha world takes alpha sprites and reports colour ffffffff.
        assertHas(printed[12], "minecraft:lava: top alpha_below:block/lava_still, sides alpha_below:block/lava_flow, colour ffffffff");
    }

    @Test
    void armourAndBoatsUseAlphaTexturesWhereTheyExistAndHidePaddles() throws Exception {
        // Output 7 is the overworld frame with both armour pieces worn and a boat summoned; output
        // 10 is the frame after a new boat is summoned in the alpha world. The perspective key is
        // pressed before the first frame.
        String[] printed = run("/give @s minecraft:iron_chestplate", "/use", "/give @s alpha_below:ruby_helmet", "/use", "/summon minecraft:boat",
                "/key perspective", "/frame", ALPHA, "/summon minecraft:boat", "/frame");
        assertHas(printed[7], "[draw]   chest armour minecraft:textures/models/armor/iron_layer_1.png",
                "texture minecraft:textures/entity/boat/oak.png", "left paddle shown, right paddle shown");
        // Iron has alpha armour art; the ruby has none, so it keeps its own.
        assertHas(printed[10], "[draw]   chest armour alpha_below:textures/model/armor/iron_layer_1.png",
                "[draw]   head armour minecraft:textures/models/armor/alpha_below_ruby_layer_1.png",
                "texture alpha_below:textures/entity/boat/oak.png", "entity_cutout alpha_below:textures/entity/boat/oak.png, left paddle hidden, right paddle hidden");
    }

    @Test
    void clientPlayerCannotSprintAndTheBowFiresOncePerPressInTheAlphaWorld() throws Exception {
        // Output 3 is the sprint key in the alpha world and output 10 the same key in the
        // overworld. Outputs 6, 7 and 11 are the three bow presses.
        String[] printed = run(ALPHA, "/frame", "/key sprint", "/give @s minecraft:bow", "/give @s minecraft:arrow 10", "/key use 20",
                "/key use 20", OVERWORLD, "/frame", "/key sprint", "/key use 25");
        assertHas(printed[3], "[client] The sprint key starts no sprint");
        assertHas(printed[10], "[client] The sprint key starts a sprint");
        // In the overworld the drawn bow shoots when the key is let go.
        for (int press : new int[] {6, 7, 11}) {
            // Each of the two alpha-world presses and the overworld press must print exactly one
            // shot line.
            assertEquals(1, printed[press].lines().filter(line -> line.startsWith("[arrow] shot")).count(), printed[press]);
        }
    }

    @Test
    void aBlockWithNoAlphaSpriteKeepsItsVanillaOne() throws Exception {
        // Sandstone stairs have no alpha sprite, so output 4 must still name the vanilla sprite
        // even though the frame is in the alpha world.
        String[] printed = run(ALPHA, "/frame", "/setblock 1 80 0 minecraft:sandstone_stairs", "/model 1 80 0");
        assertHas(printed[4], "[model]   up minecraft:block/sandstone_stairs in solid");
    }
}
