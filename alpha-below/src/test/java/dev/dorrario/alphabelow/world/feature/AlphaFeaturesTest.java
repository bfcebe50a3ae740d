/*
 * Tests the alpha world's generated features and the feature placement command. "alpha" looks up
 * the alpha world on the player's server. Each start may give a new server, so the lookup is
 * repeated after every start rather than kept. Config switches are changed on the shared instance,
 * and reloadConfig restores them.
 */
package dev.dorrario.alphabelow.world.feature;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AlphaFeaturesTest {
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    private static class_3218 alpha(class_3222 player) {
        return player.method_5682().method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
    }

    @Test
    void alphaChunksGetTheirBiomeFeaturesAndTheCeilingObeysItsSwitch() throws Exception {
        class_3218 alpha = alpha(TestServer.start());
        // Counts the columns of chunk (0, 0) whose block at y 127 is not class_2246.field_10124.
        // All 16 × 16 = 256 columns must count.
        int ceiling = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                ceiling += alpha.method_8320(new class_2338(x, 127, z)).method_27852(class_2246.field_10124) ? 0 : 1;
            }
        }
        assertTrue(ceiling == 256, "the ceiling's top layer covers the chunk: " + ceiling);

        // The switch is turned off before a new server starts, so that server's alpha world is
        // expected to have nothing at (5, 127, 5).
        AlphaBelowConfig.getInstance().bedrockCeilingEnabled = false;
        alpha = alpha(TestServer.start());
        assertTrue(alpha.method_8320(new class_2338(5, 127, 5)).method_26215());
    }

    @Test
    void placeFeaturePlacesEachFeatureAtThePlayer() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        // Each feature is placed at the player's position in the alpha world, and each must print
        // success.
        for (String id : new String[] {"alpha_floating_tree", "alpha_player_remains", "mysterious_stone", "alpha_bedrock_ceiling", "mysterious_shaft"}) {
            String printed = TestServer.run(player, "/place feature alpha_below:" + id);
            assertTrue(printed.contains("[feedback] Placed feature alpha_below:" + id), printed);
        }
        // At y -20, the ore is searched in the 3 × 3 × 3 cube of 27 blocks around (8, -20, 8). One
        // ore block anywhere in the cube passes.
        TestServer.run(player, "/tp alpha_below:alpha_world 8.5 -20 8.5");
        String printed = TestServer.run(player, "/place feature alpha_below:ruby_ore");
        assertTrue(printed.contains("[feedback] Placed feature alpha_below:ruby_ore"), printed);
        boolean ore = false;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    ore |= alpha(player).method_8320(new class_2338(8 + dx, -20 + dy, 8 + dz)).method_27852(AlphaBelowBlocks.RUBY_ORE.get());
                }
            }
        }
        assertTrue(ore);
    }

    @Test
    void aTreeBlockedAboveLeavesNoTrunk() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        class_2338 feet = player.method_24515();
        // Stone three blocks above the feet blocks the tree. The failed placement must leave the
        // three blocks from the feet up to feet + 2 empty.
        TestServer.run(player, "/setblock " + feet.method_10263() + " " + (feet.method_10264() + 3) + " " + feet.method_10260() + " minecraft:stone");
        assertTrue(TestServer.run(player, "/place feature alpha_below:alpha_floating_tree").contains("[error] Failed to place feature"));
        for (int dy = 0; dy < 3; dy++) {
            assertTrue(alpha(player).method_8320(feet.method_10069(0, dy, 0)).method_26215(), "trunk left at " + dy);
        }
    }
}
