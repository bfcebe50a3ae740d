/*
 * Builds a chunk's terrain in stages. method_12088 fills it asynchronously from a density grid of
 * five seeded noise generators: field_10340 where density is positive, otherwise field_10382 below
 * seaLevel and field_10124 above. method_12110 then replaces the top layers of each column with
 * blocks chosen from the biome id, and method_12108 passes the chunk to AlphaCaveCarver173. The
 * noise seed comes from the noise config by reflection, and the Far Lands threshold for the 3D
 * generators is recomputed from AlphaBelowConfig on each use. Height and column queries estimate
 * density from one coarse noise column per call rather than from the interpolated grid.
 */
package dev.dorrario.alphabelow.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.world.gen.noise.NoiseGeneratorOctaves173;
import dev.dorrario.alphabelow.world.gen.noise.NoiseGeneratorOctaves2_173;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6748;
import net.minecraft.class_6880;
import net.minecraft.class_7138;

/**
 * Alpha chunk generator that uses Beta 1.7.3's generation algorithm with
 * configurable Far Lands.
 *
 * This implements noise-based terrain generation in the style of Beta 1.7.3:
 * - 5 noise generators for terrain shape
 * - Density-based terrain with trilinear interpolation
 * - Far Lands distance taken from the config (codec default: 12550821)
 */
public class AlphaChunkGenerator extends class_2794 {
    /**
     * Serialises the generator with three fields, where a missing far_lands_distance falls back to
     * AlphaBelowConfig.DEFAULT_FAR_LANDS_DISTANCE and a missing sea_level to 64; the constructor
     * reference takes them in the same order as group(...).
     */
    public static final Codec<AlphaChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098),
                    Codec.INT.fieldOf("far_lands_distance").orElse(AlphaBelowConfig.DEFAULT_FAR_LANDS_DISTANCE).forGetter(g -> g.farLandsDistance),
                    Codec.INT.fieldOf("sea_level").orElse(64).forGetter(g -> g.seaLevel)
            )
            .apply(instance, AlphaChunkGenerator::new));


    /**
     * Only the codec getter reads this value; getFarLandsThreshold and the F3 text take their
     * distance from AlphaBelowConfig.
     */
    private final int farLandsDistance;
    /**
     * The Y below which non-positive density becomes field_10382 instead of field_10124; it is
     * also the height for biome lookup in method_12110 and the value method_16398 reports.
     */
    private final int seaLevel;


    public AlphaChunkGenerator(class_1966 populationSource, int farLandsDistance, int seaLevel) {
        super(populationSource);
        this.farLandsDistance = farLandsDistance;
        this.seaLevel = seaLevel;
    }


    /**
     * Calculate the Far Lands threshold based on the configured distance.
     */
    private double getFarLandsThreshold() {
        // Floating division keeps the fraction, and the result is multiplied by the same 684.412
        // used as the horizontal sampling scale; the default 12550821 gives 3137705.25 × 684.412 ≈
        // 2.1475e9.
        int distance = AlphaBelowConfig.getInstance().farLandsDistance;
        return (distance / 4.0D) * 684.412D;
    }


    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig,
                              class_4543 biomeAccess, class_5138 structureAccessor,
                              class_2791 chunk, class_2893.class_2894 carverStep) {
        // field_9181 and field_9180 are the coordinates that populateNoiseSync multiplies by 4 for
        // its noise start; here they are handed with the region's method_31607 and method_31605
        // values straight to the carver.
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;
        int minY = chunkRegion.method_31607();
        int maxY = chunkRegion.method_31605();

        // Cave generation
        AlphaCaveCarver173.carve(chunk, chunkX, chunkZ, seed, minY, maxY);
    }

    @Override
    public void method_12107(class_3233 region) {
        // Intentionally empty
    }

    @Override
    public void method_12110(class_3233 serverLevelAccess,
                              class_5138 structureAccessor,
                              class_7138 noiseConfig,
                              class_2791 chunk) {
        // Block positions and biome lookups use method_8326/method_8328, while the random below is
        // seeded from field_9181 and field_9180 only, so a chunk always gets the same surface
        // depths.
        int chunkX = chunk.method_12004().method_8326();
        int chunkZ = chunk.method_12004().method_8328();
        int minY = serverLevelAccess.method_31607();
        int maxY = serverLevelAccess.method_31605();

        // Surface block replacement based on biome (grass/dirt, or sand/sandstone in deserts)
        
        class_5819 random = class_5819.method_43049(
                chunk.method_12004().field_9181 * 341873128712L + chunk.method_12004().field_9180 * 132897987541L
        );
        
        // The single random is drawn in this x-then-z column order, so changing the loop order
        // changes which column receives which depth.
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int blockX = chunkX + x;
                int blockZ = chunkZ + z;
                
                // Get biome at this column
                class_6880<class_1959> biome = serverLevelAccess.method_23753(
                    new class_2338(blockX, seaLevel, blockZ)
                );
                
                // Simplified as: 3 + random * 0.25
                double surfaceNoise = random.method_43058() * 0.25;
                // The cast truncates toward zero, so a draw of 0.6 scales to 0.15 and gives 3;
                // only a draw of 4 or more would lift the depth above 3.
                int dirtDepth = (int)(surfaceNoise) + 3;
                
                // Both flags are passed as false, so the choice rests entirely on the biome id
                // text.
                class_2680 topBlock = getSurfaceBlock(biome, false, false);
                class_2680 fillerBlock = getSubsurfaceBlock(biome, false, false);
                
                // -1 means no solid run is in progress; the first field_10340 below an empty or
                // field_10382 cell starts a run, and the value then counts the filler layers still
                // to place.
                int replaceCount = -1;
                
                // Scanning downward makes the first field_10340 after a gap the exposed top of
                // that run, and each gap resets the count, so a block under an overhang or cave
                // roof gets its own top layer.
                for (int y = maxY - 1; y >= minY; --y) {
                    class_2338 pos = new class_2338(blockX, y, blockZ);
                    class_2680 blockState = chunk.method_8320(pos);
                    
                    if (blockState.method_26215() || blockState.method_26204() == class_2246.field_10382) {
                        replaceCount = -1;
                        continue;
                    }
                    
                    // Blocks other than field_10340 that are not empty or field_10382 are neither
                    // replaced nor reset the count, so the run continues through them.
                    if (blockState.method_26204() == class_2246.field_10340) {
                        if (replaceCount == -1) {
                            // The exposed block plus dirtDepth filler blocks are replaced: with
                            // dirtDepth 3 that is the top block and then 3 fillers before the
                            // count reaches 0 and further field_10340 is left alone.
                            replaceCount = dirtDepth;
                            
                            // At sea level or above place the top block, else the filler
                            if (y >= seaLevel - 1) {
                                // With seaLevel 64 the top block goes on exposed blocks at y 63
                                // and up; an exposed block at y 62 gets the filler block instead.
                                chunk.method_12010(pos, topBlock, false);
                            } else {
                                chunk.method_12010(pos, fillerBlock, false);
                            }
                        } else if (replaceCount > 0) {
                            // Decrementing before placing means a count of 3 places exactly 3
                            // filler blocks (3→2, 2→1, 1→0).
                            --replaceCount;
                            chunk.method_12010(pos, fillerBlock, false);
                            
                            // Sand filler ends in a sandstone layer
                            if (fillerBlock.method_26204() == class_2246.field_10102 && replaceCount == 0) {
                                replaceCount = random.method_43048(4);
                                chunk.method_12010(pos, class_2246.field_9979.method_9564(), false);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * beach is checked before desert and desert before the biome id; within the id "desert" is
     * matched before "snowy", and a holder without a key yields an empty name and falls to the
     * default.
     */
    private static class_2680 getSurfaceBlock(class_6880<class_1959> biome, boolean desert, boolean beach) {
        if (beach) {
            return class_2246.field_10124.method_9564();
        }
        if (desert) {
            return class_2246.field_10102.method_9564();
        }
        
        // Check biome for specific surface types
        String biomeName = biome.method_40230()
            .map(key -> key.method_29177().toString())
            .orElse("");
        
        if (!biomeName.isEmpty()) {
            if (biomeName.contains("desert")) {
                return class_2246.field_10102.method_9564();
            } else if (biomeName.contains("snowy")) {
                return class_2246.field_10219.method_9564();
            }
        }
        
        return class_2246.field_10219.method_9564(); // Default: grass
    }
    
    /**
     * Uses the same flag priority as getSurfaceBlock, but only a "desert" substring in the id
     * changes the result, to field_9979.
     */
    private static class_2680 getSubsurfaceBlock(class_6880<class_1959> biome, boolean desert, boolean beach) {
        if (beach) {
            return class_2246.field_10255.method_9564(); // Gravel
        }
        if (desert) {
            return class_2246.field_10102.method_9564(); // Sand
        }
        
        String biomeName = biome.method_40230()
            .map(key -> key.method_29177().toString())
            .orElse("");
        
        if (!biomeName.isEmpty() && biomeName.contains("desert")) {
            return class_2246.field_9979.method_9564(); // Sandstone
        }
        
        return class_2246.field_10566.method_9564(); // Dirt
    }

    /**
     * Runs the whole fill as one task on the given executor and completes with the same chunk
     * instance it was given; blender and structureAccessor are not used.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(
            Executor executor,
            class_6748 blender,
            class_7138 noiseConfig,
            class_5138 structureAccessor,
            class_2791 chunk
    ) {
        // 1. Seed the noise generators with the world seed
        // 2. Sample density values at 5x17x5 points
        // 3. Apply trilinear interpolation to fill the 4x8x4 sub-regions
        // 4. Set blocks based on whether density > 0 (solid) or not (air/water)

        return java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            // The seed is resolved inside the task, so the reflective lookup runs on the executor
            // thread for every chunk.
            populateNoiseSync(getSeedFromNoiseConfig(noiseConfig), chunk);
            return chunk;
        }, executor);
    }

    /**
     * Extract the seed from the noise config using reflection.
     */
    private static long getSeedFromNoiseConfig(class_7138 noiseConfig) {
        // Looks up a public no-argument method named getSeed; a missing method, an invocation
        // error, a non-Number result (ClassCastException) or a null result (NullPointerException)
        // all land in the catch and return the fixed constant.
        try {
            java.lang.reflect.Method m = noiseConfig.getClass().getMethod("getSeed");
            return ((Number) m.invoke(noiseConfig)).longValue();
        } catch (Exception ignored) {
            // Fallback to a stable constant if unavailable
            return 4715392235443932239L;
        }
    }

    /**
     * Synchronous noise population using Beta 1.7.3's algorithm.
     */
    private void populateNoiseSync(long seed, class_2791 chunk) {
        int chunkX = chunk.method_12004().field_9181;
        int chunkZ = chunk.method_12004().field_9180;
        int minY = chunk.method_31607();
        // maxY is exclusive: the chunk's bottom plus its method_31605 height.
        int maxY = minY + chunk.method_31605();

        double farLands = getFarLandsThreshold();

        // Initialize noise generators with the world seed
        class_5819 random = class_5819.method_43049(seed);
        // The random is reseeded from the world seed alone and all five generators receive it in
        // this order, so every chunk builds the same generator set and only the sample start
        // differs.
        NoiseGeneratorOctaves173 noiseGen1 = new NoiseGeneratorOctaves173(random, 8, farLands);
        NoiseGeneratorOctaves173 noiseGen2 = new NoiseGeneratorOctaves173(random, 16, farLands);
        NoiseGeneratorOctaves173 noiseGen3 = new NoiseGeneratorOctaves173(random, 16, farLands);

        // 2D noise fields for the per-column height factors
        NoiseGeneratorOctaves2_173 perlinGen4 = new NoiseGeneratorOctaves2_173(random, 10);
        NoiseGeneratorOctaves2_173 perlinGen5 = new NoiseGeneratorOctaves2_173(random, 16);

        // 5x17x5 density samples, one every 4 blocks horizontally and 8 blocks vertically
        int chunkStep = 4;  // 4 blocks per noise cell in horizontal
        // 17 samples give 16 vertical intervals of 8 blocks, so the fill below writes only y 0 to
        // 127, and only where that range meets minY..maxY.
        int verticalSamples = 17;

        // Starts are chunk coordinate × 4, so neighbouring chunks' starts are 4 apart, matching
        // the 4 intervals of the 5-wide grid.
        int startX = chunkX * chunkStep;
        int startZ = chunkZ * chunkStep;

        double scale1 = 684.412D;    // Main terrain scale
        double scale2 = 684.412D;    // Secondary terrain scale
        double heightScale = 684.412D; // Vertical scale
        // 684.412 / 80 ≈ 8.555 horizontally and 684.412 / 160 ≈ 4.278 vertically for the blend
        // noise.
        double blendScaleXZ = scale1 / 80.0D;    // Horizontal scale of the blend noise
        double blendScaleY = heightScale / 160.0D;  // Vertical scale of the blend noise

        // Each array holds 5 × 17 × 5 = 425 values; the loops below read them in x, z, y order, so
        // entry i is taken to belong at densityGrid index i.
        double[] noiseData1 = noiseGen1.sample(null, startX, 0.0, startZ,
                chunkStep + 1, verticalSamples, chunkStep + 1, blendScaleXZ, blendScaleY, blendScaleXZ);
        double[] noiseData2 = noiseGen2.sample(null, startX, 0.0, startZ,
                chunkStep + 1, verticalSamples, chunkStep + 1, scale2, heightScale, scale2);
        double[] noiseData3 = noiseGen3.sample(null, startX, 0.0, startZ,
                chunkStep + 1, verticalSamples, chunkStep + 1, scale1, heightScale, scale1);

        // Generate 2D noise fields (5x5 samples)
        double[] temperatureNoise = perlinGen4.sample(null, startX, startZ,
                chunkStep + 1, chunkStep + 1,
                1.121D, 1.121D, 0.5D);
        // Sampled at scale 200 over the same 5×5 columns; its value drives both the humidity term
        // and the depth offset below.
        double[] humidityNoise = perlinGen5.sample(null, startX, startZ,
                chunkStep + 1, chunkStep + 1,
                200.0D, 200.0D, 0.5D);

        // All three advance once per y sample, so each stays equal to the densityGrid index being
        // written.
        int noiseData1Index = 0;
        int noiseData2Index = 0;
        int noiseData3Index = 0;

        // Density grid in [x][z][y] order
        double[] densityGrid = new double[(chunkStep + 1) * (verticalSamples) * (chunkStep + 1)];

        // x outer, z inner
        int smallStep = 16 / (chunkStep + 1);
        // Builds one 17-sample column for each of the 5×5 grid points; the 2D noise index x * 5 +
        // z matches the order the 2D arrays are read in.
        for (int x = 0; x < chunkStep + 1; ++x) {
            int noiseX = x * smallStep + smallStep / 2;
            for (int z = 0; z < chunkStep + 1; ++z) {
                int noiseZ = z * smallStep + smallStep / 2;

                // Maps the raw value so that 0 becomes 0.5; humidity then scales
                // humidityNoise/8000 by that mapped temperature.
                double temperature = (temperatureNoise[x * (chunkStep + 1) + z] + 256.0D) / 512.0D;
                double humidity = humidityNoise[x * (chunkStep + 1) + z] / 8000.0D * temperature;

                // Reshapes as 1 − (1 − humidity)^4: humidity 0 gives 0, humidity 0.5 gives 1 −
                // 0.0625 = 0.9375.
                temperature = 1.0D - humidity;
                temperature *= temperature;
                temperature *= temperature;
                temperature = 1.0D - temperature;

                // Restarts from the same mapped value and scales it by the reshaped factor, capped
                // at 1.
                double groundNoiseVal = (temperatureNoise[x * (chunkStep + 1) + z] + 256.0D) / 512.0D;
                groundNoiseVal *= temperature;
                if (groundNoiseVal > 1.0D) {
                    groundNoiseVal = 1.0D;
                }

                // A negative noise value is flipped and scaled by 0.3, so −800 becomes 0.03 rather
                // than −0.1.
                double depth = humidityNoise[x * (chunkStep + 1) + z] / 8000.0D;
                if (depth < 0.0D) {
                    depth = -depth * 0.3D;
                }

                // Traced for humidityNoise 0: 0·3 − 2 = −2, halved to −1, /1.4 and /2 gives ≈
                // −0.357 and forces groundNoiseVal to 0; for humidityNoise 8000: 1·3 − 2 = 1, /8 =
                // 0.125.
                depth = depth * 3.0D - 2.0D;
                if (depth < 0.0D) {
                    depth /= 2.0D;
                    if (depth < -1.0D) {
                        depth = -1.0D;
                    }
                    depth /= 1.4D;
                    depth /= 2.0D;
                    groundNoiseVal = 0.0D;
                } else {
                    if (depth > 1.0D) {
                        depth = 1.0D;
                    }
                    depth /= 8.0D;
                }

                if (groundNoiseVal < 0.0D) {
                    groundNoiseVal = 0.0D;
                }
                // After the floor at 0 groundNoiseVal lies in 0.5..1.5, so the division below
                // never divides by zero.
                groundNoiseVal += 0.5D;

                depth = depth * verticalSamples / 16.0D;
                // After the 17/16 factor, depth lies between about -0.379 and 0.133. scaleRoot
                // therefore ranges from about 6.98 to 9.03 samples, roughly y 56 to 72.
                double scaleRoot = verticalSamples / 2.0D + depth * 4.0D;

                for (int y = 0; y < verticalSamples; ++y) {
                    // Below scaleRoot the term is negative and quadrupled, so with scaleRoot 8.5
                    // and groundNoiseVal 0.5, y 4 gives −108 × 4 = −432 and subtracting it makes
                    // the cell strongly solid, while y 12 gives +84 and pushes toward empty.
                    double density = (y - scaleRoot) * 12.0D / groundNoiseVal;
                    if (density < 0.0D) {
                        density *= 4.0D;
                    }

                    double noise1 = noiseData2[noiseData2Index++] / 512.0D;
                    double noise2 = noiseData3[noiseData3Index++] / 512.0D;
                    // A blend value of 0 maps to 0.5; raw values at or below −10 fall below 0 and
                    // take noise1 alone, and values at or above 10 exceed 1 and take noise2 alone.
                    double blend = (noiseData1[noiseData1Index++] / 10.0D + 1.0D) / 2.0D;
                    double mixedNoise;
                    if (blend < 0.0D) {
                        mixedNoise = noise1;
                    } else if (blend > 1.0D) {
                        mixedNoise = noise2;
                    } else {
                        mixedNoise = noise1 + (noise2 - noise1) * blend;
                    }
                    density = mixedNoise - density;

                    // Fade the top samples towards -10
                    if (y > verticalSamples - 4) {
                        // For y 14, 15 and 16 the fade is 1/3, 2/3 and 1, so the top sample is
                        // exactly −10 and the top of the 128-block range is never solid.
                        double topFade = (y - (verticalSamples - 4)) / 3.0F;
                        density = density * (1.0D - topFade) + -10.0D * topFade;
                    }
                    // Flat index (x * 5 + z) * 17 + y, the layout the interpolation below reads.
                    densityGrid[(x * (chunkStep + 1) + z) * verticalSamples + y] = density;
                }
            }
        }

        // Fill blocks: trilinear interpolation of the density grid, solid where density > 0
        double verticalStep = 0.125D;
        // 0.25 spreads one horizontal sample interval over 4 blocks, as 0.125 does vertically over
        // 8.
        double horizontalStep = 0.25D;

        // Visits 4×4×16 cells; each cell fills a 4-wide, 8-high, 4-deep box from its 8 corner
        // densities.
        for (int sx = 0; sx < chunkStep; ++sx) {
            for (int sz = 0; sz < chunkStep; ++sz) {
                for (int sy = 0; sy < verticalSamples - 1; ++sy) {
                    // Trilinear interpolation scaffolding
                    double densityX0Z0 = densityGrid[((sx + 0) * (chunkStep + 1) + sz + 0) * verticalSamples + sy + 0];
                    double densityX0Z1 = densityGrid[((sx + 0) * (chunkStep + 1) + sz + 1) * verticalSamples + sy + 0];
                    double densityX1Z0 = densityGrid[((sx + 1) * (chunkStep + 1) + sz + 0) * verticalSamples + sy + 0];
                    double densityX1Z1 = densityGrid[((sx + 1) * (chunkStep + 1) + sz + 1) * verticalSamples + sy + 0];
                    // yStepX0Z0 to yStepX1Z1 are per-block vertical increments; 0.125 spreads one
                    // sample step over 8 blocks.
                    double yStepX0Z0 = (densityGrid[((sx + 0) * (chunkStep + 1) + sz + 0) * verticalSamples + sy + 1] - densityX0Z0) * verticalStep;
                    double yStepX0Z1 = (densityGrid[((sx + 0) * (chunkStep + 1) + sz + 1) * verticalSamples + sy + 1] - densityX0Z1) * verticalStep;
                    double yStepX1Z0 = (densityGrid[((sx + 1) * (chunkStep + 1) + sz + 0) * verticalSamples + sy + 1] - densityX1Z0) * verticalStep;
                    double yStepX1Z1 = (densityGrid[((sx + 1) * (chunkStep + 1) + sz + 1) * verticalSamples + sy + 1] - densityX1Z1) * verticalStep;

                    // After each of the 8 layers the four corner values rise by their yStep,
                    // reaching the next sample's values after the eighth.
                    for (int py = 0; py < 8; ++py) {
                        // xzFraction is the horizontal 1/4 step. xStepZ0 and xStepZ1 advance along x
                        // and zStep along z, each over 4 blocks.
                        double xzFraction = horizontalStep;
                        // These two values run along x on the z0 and z1 edges of the current layer
                        // and are advanced after each px.
                        double densityZ0 = densityX0Z0;
                        double densityZ1 = densityX0Z1;
                        double xStepZ0 = (densityX1Z0 - densityX0Z0) * xzFraction;
                        double xStepZ1 = (densityX1Z1 - densityX0Z1) * xzFraction;

                        for (int px = 0; px < chunkStep; ++px) {
                            double density = densityZ0;
                            // Recomputed for every px from the current edge values, so the z
                            // interpolation follows the x interpolation.
                            double zStep = (densityZ1 - densityZ0) * xzFraction;

                            for (int pz = 0; pz < chunkStep; ++pz) {
                                // Block rows start at 0 for sy 0 regardless of minY; sy 15 with py
                                // 7 gives 127.
                                int blockY = sy * 8 + py;
                                // Only write inside the chunk's vertical bounds
                                if (blockY < minY || blockY >= maxY) { density += zStep; continue; }
                                class_2680 blockState;
                                // The test is strictly greater than 0, so a density of exactly 0
                                // is treated as empty.
                                if (blockY < seaLevel) {
                                    blockState = density > 0.0D ? class_2246.field_10340.method_9564() : class_2246.field_10382.method_9564();
                                } else {
                                    blockState = density > 0.0D ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
                                }
                                // Offsets from the chunk's block start: sx * 4 + px spans 0..15
                                // across the 4 cells of 4 blocks.
                                int posX = chunk.method_12004().method_8326() + sx * chunkStep + px;
                                int posZ = chunk.method_12004().method_8328() + sz * chunkStep + pz;
                                chunk.method_12010(new class_2338(posX, blockY, posZ), blockState, false);
                                density += zStep;
                            }

                            // Moves both z edges one block along x once a z row of 4 blocks is
                            // done.
                            densityZ0 += xStepZ0;
                            densityZ1 += xStepZ1;
                        }

                        // Advances all four corners by one block in y for the next layer.
                        densityX0Z0 += yStepX0Z0;
                        densityX0Z1 += yStepX0Z1;
                        densityX1Z0 += yStepX1Z0;
                        densityX1Z1 += yStepX1Z1;
                    }
                }
            }
        }

        // Fill below y=0 with stone
        if (minY < 0) {
            // Fills minY up to −1 across all 16×16 columns, a range the noise pass never writes,
            // bounded also by maxY.
            for (int dx = 0; dx < 16; ++dx) {
                for (int dz = 0; dz < 16; ++dz) {
                    for (int dy = minY; dy < 0 && dy < maxY; ++dy) {
                        class_2338 p = new class_2338(chunk.method_12004().method_8326() + dx, dy, chunk.method_12004().method_8328() + dz);
                        chunk.method_12010(p, class_2246.field_10340.method_9564(), false);
                    }
                }
            }
        }

        // Bedrock
        class_5819 bedrockRandom = class_5819.method_43049(
            chunk.method_12004().field_9181 * 341873128712L
                + chunk.method_12004().field_9180 * 132897987541L
                + 12345L
        );
        // The +12345 in its seed separates this random from the surface random in method_12110 for
        // the same chunk.
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // Covers only the bottom five layers, fewer if the chunk is shorter than that.
                for (int y = minY; y < minY + 5 && y < maxY; ++y) {
                    // The threshold falls from 1.0 at minY to 0.28 at minY + 4.
                    if (bedrockRandom.method_43058() < ((minY + 5 - y) / 5.0D) * 0.9D + 0.1D) {
                        class_2338 pos = new class_2338(chunk.method_12004().method_8326() + x, y, chunk.method_12004().method_8328() + z);
                        chunk.method_12010(pos, class_2246.field_9987.method_9564(), false);
                    }
                }
            }
        }
    }

    /**
     * Reports the distance from AlphaBelowConfig, the same source getFarLandsThreshold uses.
     */
    @Override
    public void method_40450(List<String> out, class_7138 noiseConfig, class_2338 pos) {
        // Debug info for F3 screen
        out.add("Alpha Chunk Generator (Beta 1.7.3 terrain, Far Lands at " + AlphaBelowConfig.getInstance().farLandsDistance + ")");
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 config) {
        // Simplified: scan downward to find approximate surface for given column
        int minY = world.method_31607();
        // Exclusive top: bottom plus height, as in populateNoiseSync.
        int maxY = world.method_31607() + world.method_31605();
        long seed = getSeedFromNoiseConfig(config);
        // Returns the first y from the top where density is at most 0 with positive density below;
        // each step samples twice, and each sample rebuilds all five generators.
        for (int y = maxY - 1; y > minY; --y) {
            double dHere = sampleDensityAt(seed, x, y, z);
            double dBelow = sampleDensityAt(seed, x, y - 1, z);
            if (dHere <= 0.0 && dBelow > 0.0) {
                return y; // first non-solid above solid -> top of stone
            }
        }
        // Fallback: first solid from top
        for (int y = maxY - 1; y >= minY; --y) {
            // Reached only when no such transition exists: a column positive at maxY − 1 gives
            // maxY, and a column with no positive sample falls through to minY.
            if (sampleDensityAt(seed, x, y, z) > 0.0) return y + 1;
        }
        return minY;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 config) {
        int minY = world.method_31607();
        int maxY = world.method_31607() + world.method_31605();
        // One entry per block from minY to maxY − 1, indexed by y − minY.
        class_2680[] column = new class_2680[maxY - minY];
        double farLands = getFarLandsThreshold();
        long seed = getSeedFromNoiseConfig(config);
        class_5819 random = class_5819.method_43049(seed);
        // Generator setup advances the random before it is used below
        NoiseGeneratorOctaves173 gen1 = new NoiseGeneratorOctaves173(random, 8, farLands);
        NoiseGeneratorOctaves173 gen2 = new NoiseGeneratorOctaves173(random, 16, farLands);
        NoiseGeneratorOctaves173 gen3 = new NoiseGeneratorOctaves173(random, 16, farLands);
        NoiseGeneratorOctaves2_173 gen4 = new NoiseGeneratorOctaves2_173(random, 10);
        NoiseGeneratorOctaves2_173 gen5 = new NoiseGeneratorOctaves2_173(random, 16);
        // Every y calls sampleDensityAt, which builds its own generators, so the gen1 to gen5
        // instances here are not what supplies d.
        for (int y = minY; y < maxY; ++y) {
            double d = sampleDensityAt(seed, x, y, z);
            // Bedrock-ish near the very bottom
            if (y < minY + 5 && random.method_43058() < 0.9D) {
                column[y - minY] = class_2246.field_9987.method_9564();
            } else if (y < seaLevel) {
                column[y - minY] = d > 0.0 ? class_2246.field_10340.method_9564() : class_2246.field_10382.method_9564();
            } else {
                column[y - minY] = d > 0.0 ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
            }
        }
        return new class_4966(minY, column);
    }

    // Approximate density for a world coordinate from a single coarse noise column
    private double sampleDensityAt(long seed, int worldX, int worldY, int worldZ) {
        // Samples a single 1×17×1 column with no interpolation, so every block in a 4×4 area
        // shares one column and each 8 blocks of y share one value.
        int verticalSamples = 17;
        double farLands = getFarLandsThreshold();
        class_5819 random = class_5819.method_43049(seed);
        NoiseGeneratorOctaves173 noiseGen1 = new NoiseGeneratorOctaves173(random, 8, farLands);
        NoiseGeneratorOctaves173 noiseGen2 = new NoiseGeneratorOctaves173(random, 16, farLands);
        NoiseGeneratorOctaves173 noiseGen3 = new NoiseGeneratorOctaves173(random, 16, farLands);
        NoiseGeneratorOctaves2_173 perlinGen4 = new NoiseGeneratorOctaves2_173(random, 10);
        NoiseGeneratorOctaves2_173 perlinGen5 = new NoiseGeneratorOctaves2_173(random, 16);

        // Sample coarse noise around this point
        double scale1 = 684.412D, scale2 = 684.412D, heightScale = 684.412D;
        double blendScaleXZ = scale1 / 80.0D, blendScaleY = heightScale / 160.0D;
        // floorDiv rounds toward negative infinity, so x −1 maps to column −1 where plain division
        // would give 0.
        int startX = Math.floorDiv(worldX, 4);
        int startZ = Math.floorDiv(worldZ, 4);
        double[] n1 = noiseGen1.sample(null, startX, 0.0, startZ, 1, verticalSamples, 1, blendScaleXZ, blendScaleY, blendScaleXZ);
        double[] n2 = noiseGen2.sample(null, startX, 0.0, startZ, 1, verticalSamples, 1, scale2, heightScale, scale2);
        double[] n3 = noiseGen3.sample(null, startX, 0.0, startZ, 1, verticalSamples, 1, scale1, heightScale, scale1);
        double[] biomeT = perlinGen4.sample(null, startX, startZ, 1, 1, 1.121D, 1.121D, 0.5D);
        double[] biomeH = perlinGen5.sample(null, startX, startZ, 1, 1, 200.0D, 200.0D, 0.5D);

        // Coarse y index, one sample per 8 blocks
        int y0 = worldY / 8;
        if (y0 < 0) y0 = 0; if (y0 >= verticalSamples) y0 = verticalSamples - 1;
        // groundNoiseVal here is this mapped value itself when localDensity is not negative, with
        // no humidity reshaping and no cap at 1.
        double temperature = (biomeT[0] + 256.0D) / 512.0D;
        double localDensity = biomeH[0] / 8000.0D;
        if (localDensity < 0.0D) localDensity = -localDensity * 0.3D;
        localDensity = localDensity * 3.0D - 2.0D;
        // Starts from 17 / 2, and localDensity is not scaled by 17/16 before being added.
        double scaleRoot = 8.5D;
        double groundNoiseVal;
        if (localDensity < 0.0D) {
            localDensity /= 2.0D;
            if (localDensity < -1.0D) localDensity = -1.0D;
            localDensity /= 1.4D; localDensity /= 2.0D; groundNoiseVal = 0.0D;
        } else {
            if (localDensity > 1.0D) localDensity = 1.0D; localDensity /= 8.0D; groundNoiseVal = temperature;
        }
        // Flooring at 0 and adding 0.5 keeps the divisor at 0.5 or more; the negative branch
        // always gives exactly 0.5.
        if (groundNoiseVal < 0.0D) groundNoiseVal = 0.0D; groundNoiseVal += 0.5D;
        scaleRoot += localDensity * 4.0D;

        // Uses the sample index y0 directly, as populateNoiseSync uses y.
        double yDensity = (y0 - scaleRoot) * 12.0D / groundNoiseVal;
        if (yDensity < 0.0D) yDensity *= 4.0D;

        double v1 = n2[y0] / 512.0D;
        double v2 = n3[y0] / 512.0D;
        // Same blend as populateNoiseSync: below 0 uses v1, above 1 uses v2, otherwise mixes them
        // linearly.
        double vmix = (n1[y0] / 10.0D + 1.0D) / 2.0D;
        double density;
        if (vmix < 0.0D) density = v1; else if (vmix > 1.0D) density = v2; else density = v1 + (v2 - v1) * vmix;
        density -= yDensity;
        if (y0 > verticalSamples - 4) {
            double topFade = (y0 - (verticalSamples - 4)) / 3.0D;
            density = density * (1.0D - topFade) + (-10.0D) * topFade;
        }
        return density;
    }

    @Override
    public int method_16398() {
        // Returns the codec field rather than a value from AlphaBelowConfig.
        return seaLevel;
    }

    @Override
    public int method_33730() {
        // A fixed value, independent of the codec fields and of the world passed to other methods.
        return -64;
    }

    @Override
    public int method_12104() {
        // Also fixed, independent of minY, maxY and seaLevel used elsewhere in this class.
        return 192;
    }

    @Override
    public int method_20402(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 config) {
        // Delegates with identical arguments, so both queries return the same estimate.
        return method_16397(x, z, heightmap, world, config);
    }
}
