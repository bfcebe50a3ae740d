package dev.dorrario.alphabelow.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.dorrario.alphabelow.world.gen.noise.NoiseGeneratorOctaves2_173;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_5819;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;

/**
 * Alpha-style biome selection.
 *
 * Two independent noise layers (temperature and rainfall), each seeded from
 * the world seed, pick one of the first three configured biomes.
 *
 * The Y parameter is ignored (there is no vertical biome variation).
 */
public class AlphaBiomeSource extends class_1966 {

    /**
     * The seed falls back to 0 when the serialized data has no "seed" field; the biome set is
     * required.
     */
    public static final Codec<AlphaBiomeSource> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    class_6895.method_40340(class_7924.field_41236)
                            .fieldOf("biomes").forGetter(s -> s.biomeEntries),
                    Codec.LONG.fieldOf("seed")
                            .orElse(0L).forGetter(s -> s.seed)
            ).apply(instance, AlphaBiomeSource::new)
    );

    private final class_6885<class_1959> biomeEntries;
    private final List<class_6880<class_1959>> biomeList;
    private final long seed;

    // Two independent climate noise layers
    private final NoiseGeneratorOctaves2_173 temperatureNoise;
    private final NoiseGeneratorOctaves2_173 rainfallNoise;

    public AlphaBiomeSource(class_6885<class_1959> biomeEntries, long seed) {
        this.biomeEntries = biomeEntries;
        // Selection reads indices 0, 1 and 2 of this list, so the order of the configured entries
        // decides which biome fills each climate role.
        this.biomeList = biomeEntries.method_40239().toList();
        this.seed = seed;

        // Separate random sources so temperature and rainfall are independent.
        class_5819 tempRng = class_5819.method_43049(seed * 9871L);
        this.temperatureNoise = new NoiseGeneratorOctaves2_173(tempRng, 4);
        class_5819 rainRng = class_5819.method_43049(seed * 39811L);
        this.rainfallNoise = new NoiseGeneratorOctaves2_173(rainRng, 4);
    }

    @Override
    protected Codec<? extends class_1966> method_28442() {
        return CODEC;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        return this.biomeEntries.method_40239();
    }

    @Override
    public class_6880<class_1959> method_38109(int biomeX, int biomeY, int biomeZ,
            class_6544.class_6552 noise) {
        if (biomeList.isEmpty()) {
            throw new IllegalStateException("AlphaBiomeSource has no biomes!");
        }
        // With fewer than three entries only index 0 can be returned, and no noise is sampled.
        if (biomeList.size() < 3) {
            return biomeList.get(0);
        }

        // Convert biome coords back to block coords for sampling.
        int blockX = biomeX * 4;
        int blockZ = biomeZ * 4;

        // Selection:
        //   local = temp * rainfall;
        //   if (temp > 0.6 && local < 0.3) -> second biome;
        //   if (temp < 0.35) -> third biome;
        //   otherwise -> first biome.
        double temp = sampleTemperature(blockX, blockZ);
        double rain = sampleRainfall(blockX, blockZ);

        // Map noise from [-1,1] to [0,1]
        temp = clamp01((temp + 1.0) / 2.0);
        rain = clamp01((rain + 1.0) / 2.0);
        // Because rain is scaled by temp, it can never exceed temp; with temp 0.7 and raw rain 0.5
        // (mapped to 0.75), local is 0.525.
        rain *= temp; // rainfall parameter is multiplied by temperature

        if (temp > 0.6 && rain < 0.3) {
            return biomeList.get(1); // hot and dry
        }
        if (temp < 0.35) {
            return biomeList.get(2); // cold
        }
        return biomeList.get(0); // default
    }

    private double sampleTemperature(int blockX, int blockZ) {
        // Single noise value, low frequency for smooth temperature bands
        return temperatureNoise.sample(null, blockX, blockZ,
                1, 1, 0.025f, 0.025f, 0.25)[0];
    }

    private double sampleRainfall(int blockX, int blockZ) {
        // Rainfall is sampled at twice the horizontal frequency of temperature, so its patches are
        // smaller.
        return rainfallNoise.sample(null, blockX, blockZ,
                1, 1, 0.05f, 0.05f, 1.0 / 3.0)[0];
    }

    private static double clamp01(double value) {
        return Math.max(0.0, Math.min(1.0, value));
    }
}
