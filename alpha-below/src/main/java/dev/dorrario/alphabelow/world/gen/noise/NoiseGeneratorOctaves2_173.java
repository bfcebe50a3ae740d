/*
 * Layers NoiseGenerator2_173 octaves into a flat sizeX * sizeZ buffer that each octave adds into.
 * Every octave is built from the same random source in order. Each octave gets a step-scaled
 * frequency and the factor 0.55 / amplitude.
 */
package dev.dorrario.alphabelow.world.gen.noise;

import net.minecraft.class_5819;

/**
 * Octave-based 2D noise helper.
 */
public class NoiseGeneratorOctaves2_173 {
    private final NoiseGenerator2_173[] octaves;
    private final int octaveCount;

    public NoiseGeneratorOctaves2_173(class_5819 random, int octaveCount) {
        this.octaveCount = octaveCount;
        this.octaves = new NoiseGenerator2_173[octaveCount];
        for (int i = 0; i < octaveCount; i++) {
            this.octaves[i] = new NoiseGenerator2_173(random);
        }
    }

    public double[] sample(double[] out, double fromX, double fromZ, int sizeX, int sizeZ,
                           double scaleX, double scaleZ, double amplitudeScale) {
        // frequencyScale defaults to 0.5, halving the input scale at each octave.
        return sample(out, fromX, fromZ, sizeX, sizeZ, scaleX, scaleZ, amplitudeScale, 0.5);
    }

    public double[] sample(double[] out, double fromX, double fromZ, int sizeX, int sizeZ,
                           double scaleX, double scaleZ, double amplitudeScale, double frequencyScale) {
        // Both scales are divided by 1.5 before any octave runs: scaleX 0.03 becomes 0.02, then
        // 0.01 and 0.005 for the next octaves at the default frequencyScale.
        scaleX /= 1.5;
        scaleZ /= 1.5;
        // A missing or too short buffer is replaced; a long enough one is cleared over its full
        // length, since octaves add into it.
        if (out == null || out.length < sizeX * sizeZ) {
            out = new double[sizeX * sizeZ];
        } else {
            for (int i = 0; i < out.length; i++) {
                out[i] = 0.0;
            }
        }

        double frequency = 1.0;
        double amplitude = 1.0;

        for (int i = 0; i < this.octaveCount; i++) {
            // amplitude grows by amplitudeScale per octave, so the passed factor shrinks: with
            // amplitudeScale 2 it is 0.55, 0.275, 0.1375.
            this.octaves[i].sample(out, fromX, fromZ, sizeX, sizeZ,
                scaleX * frequency, scaleZ * frequency, 0.55 / amplitude);
            frequency *= frequencyScale;
            amplitude *= amplitudeScale;
        }

        return out;
    }
}
