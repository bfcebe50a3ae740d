/*
 * Tests that each structure can be placed where it belongs and is refused when its config switch
 * or biome forbids it. For each site, the test reads a 49 × 49 block area before and after
 * placement and compares the two. Config switches are set on the shared instance, and reloadConfig
 * restores them.
 */
package dev.dorrario.alphabelow.world.structure;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AlphaStructuresPlaceTest {
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    /**
     * Teleports the player to y 80 at (x, z) in the named world and returns what the placement
     * command printed.
     */
    private static String place(class_3222 player, String world, int x, int z, String structure) {
        TestServer.run(player, "/tp " + world + " " + x + " 80 " + z);
        return TestServer.run(player, "/place structure alpha_below:" + structure);
    }

    /** The block states of the 49 by 49 columns around (x, z), from y 0 to 122. */
    private static List<class_2680> around(class_3218 world, int x, int z) {
        // The list holds 49 × 49 × 123 = 295,323 states in a fixed order, so two lists compare
        // position by position.
        List<class_2680> states = new ArrayList<>();
        for (int dx = -24; dx <= 24; dx++) {
            for (int dz = -24; dz <= 24; dz++) {
                for (int y = 0; y < 123; y++) {
                    states.add(world.method_8320(new class_2338(x + dx, y, z + dz)));
                }
            }
        }
        return states;
    }

    @Test
    void eachStructureIsBuiltWhereItBelongsWhenItsConfigAllowsIt() throws Exception {
        class_3222 player = TestServer.start();
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        config.voyagerEnabled = true;
        config.horrorMode = true;
        config.horrorStructures = true;
        // Each row holds a structure id, an x and a z. Every site is placed in the alpha world.
        Object[][] places = {
            {"brick_pyramid", 1314, 714}, {"campsite", 8, 8}, {"dead_tree", 56, 8}, {"dev_house", 766, 1074},
            {"escape_tower", 810, 118}, {"obsidian_monolith", 1803, 447}, {"obsidian_wall", 540, 1645},
            {"impossible_build", 116, 479}, {"almost_normal_house", 1086, 43}, {"sand_pyramid", -40, 8},
        };
        class_3218 alpha = player.method_5682().method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        for (Object[] place : places) {
            List<class_2680> before = around(alpha, (int) place[1], (int) place[2]);
            String printed = place(player, "alpha_below:alpha_world", (int) place[1], (int) place[2], (String) place[0]);
            assertTrue(printed.contains("[feedback] Generated structure alpha_below:" + place[0]), printed);
            List<class_2680> after = around(alpha, (int) place[1], (int) place[2]);
            // Placement must change at least one state in the area.
            assertTrue(!before.equals(after), place[0] + " left no blocks");
            // The name check sits in the loop condition, so the loop runs only for the sand
            // pyramid.
            for (int i = 0; i < after.size() && place[0].equals("sand_pyramid"); i++) {
                // Each state must be the same instance as before or a class_2246.field_10102
                // state.
                assertTrue(after.get(i) == before.get(i) || after.get(i).method_27852(class_2246.field_10102), "the sand pyramid placed " + after.get(i));
            }
        }
        assertTrue(place(player, "minecraft:overworld", 0, 0, "lce_title").contains("[feedback] Generated structure alpha_below:lce_title"));
        // The LCE title belongs to the overworld's biomes, not the alpha world's.
        assertTrue(place(player, "alpha_below:alpha_world", 0, 0, "lce_title").contains("[error] Failed to place structure"));

        config.voyagerEnabled = false;
        // With voyagerEnabled off, dead_tree fails at a new site, (72, 8).
        assertTrue(place(player, "alpha_below:alpha_world", 72, 8, "dead_tree").contains("[error] Failed to place structure"));
        config.structuresEnabled = false;
        // With structuresEnabled off, brick_pyramid fails at the same site where it succeeded
        // above.
        assertTrue(place(player, "alpha_below:alpha_world", 1314, 714, "brick_pyramid").contains("[error] Failed to place structure"));
    }
}
