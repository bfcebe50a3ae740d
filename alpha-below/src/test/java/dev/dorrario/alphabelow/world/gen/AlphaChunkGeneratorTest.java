/*
 * Tests the alpha chunk generator on one server started once for the class. Each test reads that
 * server's alpha world through the static field: surface, caves, bedrock, water and biomes over a
 * sampled grid; caves across chunk borders; height queries; and far lands on freshly filled
 * chunks. Config edits are reverted after each test, because the generator reads the shared config
 * instance.
 */
package dev.dorrario.alphabelow.world.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AlphaChunkGeneratorTest {
    /**
     * The field is set once in startServer and shared by every test and helper, so tests here
     * share one generated world.
     */
    private static class_3218 alpha;

    @BeforeAll
    static void startServer() throws Exception {
        alpha = TestServer.start().method_5682().method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
    }

    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    @Test
    void chunksGetTerrainSurfaceCavesBedrockAndWaterInTheirBiomes() {
        Set<String> biomes = new HashSet<>();
        boolean sand = false;
        boolean grass = false;
        boolean water = false;
        boolean cave = false;
        // The sample covers every 8th block from -120 to 128 on each axis, which is 32 × 32 = 1024
        // columns.
        for (int x = -120; x < 136; x += 8) {
            for (int z = -120; z < 136; z += 8) {
                String biome = alpha.method_23753(new class_2338(x, 64, z)).method_40230().orElseThrow().method_29177().method_12832();
                biomes.add(biome);
                // The surface is the highest block under the bedrock ceiling (y 123 and up).
                int top = 122;
                // Scans down from y 122 to the first non-empty block, which becomes the surface.
                while (alpha.method_8320(new class_2338(x, top, z)).method_26215()) {
                    top--;
                }
                class_2680 surface = alpha.method_8320(new class_2338(x, top, z));
                if (surface.method_27852(class_2246.field_10102)) {
                    assertEquals("alpha_desert", biome, "sand top at " + x + " " + z);
                    sand = true;
                }
                if (surface.method_27852(class_2246.field_10219)) {
                    assertFalse(biome.equals("alpha_desert"), "grass top in the desert at " + x + " " + z);
                    grass = true;
                }
                // The floor is bedrock, or the mysterious stone a shaft turned it into.
                class_2680 floor = alpha.method_8320(new class_2338(x, -64, z));
                // Column (x, -64) must hold class_2246.field_9987 or MYSTERIOUS_STONE.
                assertTrue(floor.method_27852(class_2246.field_9987) || floor.method_27852(AlphaBelowBlocks.MYSTERIOUS_STONE.get()), "no bedrock floor at " + x + " " + z);
                for (int y = -64; y < top; y++) {
                    class_2680 state = alpha.method_8320(new class_2338(x, y, z));
                    if (state.method_27852(class_2246.field_9987)) {
                        // field_9987 may appear only in the floor layers, from -64 to -60. The
                        // loop stops below "top", so the ceiling clause is never reached here.
                        assertTrue(y <= -60 || y >= 123, "bedrock between the floor and the ceiling at " + x + " " + y + " " + z);
                    }
                    if (state.method_27852(class_2246.field_10382)) {
                        assertTrue(y < 64, "water above sea level at " + x + " " + y + " " + z);
                        water = true;
                    }
                    // Any empty block above y 10 and below the surface counts as a cave.
                    cave |= y > 10 && state.method_26215();
                }
            }
        }
        // The 1024 sampled columns must show exactly these three biomes and no others.
        assertEquals(Set.of("alpha_plains", "alpha_desert", "alpha_snowy_plains"), biomes);
        assertTrue(sand && grass && water && cave, "sand " + sand + " grass " + grass + " water " + water + " caves " + cave);
    }

    @Test
    void cavesCrossChunkBordersAndStayInTheirShare() {
        int carved = 0;
        int cells = 0;
        int borderCarved = 0;
        int borderBoth = 0;
        // The area is 128 × 128 columns over 100 layers, which is 1,638,400 cells.
        for (int x = -64; x < 64; x++) {
            for (int z = -64; z < 64; z++) {
                for (int y = -60; y < 40; y++) {
                    boolean here = carved(x, y, z);
                    carved += here ? 1 : 0;
                    cells++;
                    // (x & 15) == 15 picks the last column of each chunk, negative x included: -1
                    // & 15 is 15, so x -1 is paired with x 0 across that border.
                    if ((x & 15) == 15) {
                        boolean east = carved(x + 1, y, z);
                        borderCarved += here || east ? 1 : 0;
                        borderBoth += here && east ? 1 : 0;
                    }
                }
            }
        }
        // A tunnel through a chunk border is carved on both sides of it.
        assertTrue(borderBoth * 2 > borderCarved, borderBoth + " of " + borderCarved);
        // Carving must cover between 1% and 5% of the cells. For 1,638,400 cells, that means more
        // than 16,384 and fewer than 81,920.
        assertTrue(carved * 100 > cells && carved * 20 < cells, carved + " of " + cells);
    }

    @Test
    void heightQueriesFollowTheGeneratedTerrain() {
        int off = 0;
        int columns = 0;
        // Steps of 7 from -64 give 19 values per axis, which is 361 sampled columns.
        for (int x = -64; x < 64; x += 7) {
            for (int z = -64; z < 64; z += 7) {
                int stone = 122;
                while (stone > 0 && !alpha.method_8320(new class_2338(x, stone, z)).method_27852(class_2246.field_10340)) {
                    stone--;
                }
                // The generator's height query for the column is compared with stone + 1, the y
                // just above the highest class_2246.field_10340 block found, and the absolute gap
                // is added to "off".
                off += Math.abs(alpha.getGenerator().method_16397(x, z, class_2902.class_2903.field_13194, alpha, null) - stone - 1);
                columns++;
            }
        }
        // The average gap must stay below 8 blocks per column.
        assertTrue(off < columns * 8, "average distance " + (double) off / columns);
    }

    /** Whether a cave took the block: air, or lava below y 10. */
    private static boolean carved(int x, int y, int z) {
        class_2680 state = alpha.method_8320(new class_2338(x, y, z));
        return state.method_26215() || state.method_27852(class_2246.field_10164);
    }

    @Test
    void farLandsBeginAtTheConfiguredDistance() {
        // With a distance of 1000, x 980 is expected to be empty at y 110 and x 1020 solid. With
        // the default distance restored, x 1020 is empty again.
        AlphaBelowConfig.getInstance().farLandsDistance = 1000;
        assertFalse(solidAt(980, 110));
        assertTrue(solidAt(1020, 110));
        AlphaBelowConfig.getInstance().farLandsDistance = AlphaBelowConfig.DEFAULT_FAR_LANDS_DISTANCE;
        assertFalse(solidAt(1020, 110));
    }

    /** Whether the noise alone makes the block at (x, y, 5) solid. */
    private static boolean solidAt(int x, int y) {
        // A new chunk is built outside the world at chunk x = x >> 4. For example, 1020 >> 4 is
        // 63, which covers x 1008 to 1023, and 980 >> 4 is 61, which covers 976 to 991.
        class_2791 chunk = new class_2791(new class_1923(x >> 4, 0), -64, 192);
        // Runnable::run as the executor does the work on the calling thread, and join waits for
        // the future before the block is read.
        alpha.getGenerator().method_12088(Runnable::run, null, null, null, chunk).join();
        return chunk.method_8320(new class_2338(x, y, 5)).method_27852(class_2246.field_10340);
    }
}
