/*
 * Sums several NoiseGeneratorPerlin173 octaves, each reading coordinates at half the scale of the
 * one before and weighted twice as much. Every octave is built in turn from the same random
 * source, so construction order decides each octave's offsets and table. Point queries sum the
 * octaves' sample(x, z). Grid queries pass one buffer to every octave's sampleOctave, which adds
 * into it, so the buffer is cleared first.
 */
package dev.dorrario.alphabelow.world.gen.noise;

import net.minecraft.class_5819;

/**
 * Octave noise generator built from summed Perlin octaves.
 */
public class NoiseGeneratorOctaves173 {
    private final NoiseGeneratorPerlin173[] octaves;
    private final int octaveCount;

    public NoiseGeneratorOctaves173(class_5819 random, int octaveCount) {
        // With Double.MAX_VALUE as the threshold, only an input equal to it or infinite takes the
        // far-lands branch of the floor.
        this(random, octaveCount, Double.MAX_VALUE);
    }

    public NoiseGeneratorOctaves173(class_5819 random, int octaveCount, double farLandsThreshold) {
        this.octaveCount = octaveCount;
        this.octaves = new NoiseGeneratorPerlin173[octaveCount];
        for (int i = 0; i < octaveCount; i++) {
            this.octaves[i] = new NoiseGeneratorPerlin173(random, farLandsThreshold);
        }
    }

    public double sample(double x, double z) {
        double value = 0.0;
        double frequency = 1.0;

        for (int i = 0; i < this.octaveCount; i++) {
            // Octave i reads coordinates times 2^-i and is weighted by 2^i: with three octaves the
            // factors are 1, 0.5, 0.25 and the weights 1, 2, 4.
            value += this.octaves[i].sample(x * frequency, z * frequency) / frequency;
            frequency /= 2.0;
        }

        return value;
    }

    /**
     * 3D sample; each octave reuses its Y-cell gradients in sampleOctave.
     */
    public double[] sample(double[] out, double fromX, double fromY, double fromZ,
                           int sizeX, int sizeY, int sizeZ,
                           double scaleX, double scaleY, double scaleZ) {
        // A given buffer is cleared over its whole length but never resized, so it must already
        // hold sizeX * sizeY * sizeZ values.
        if (out == null) {
            out = new double[sizeX * sizeY * sizeZ];
        } else {
            for (int i = 0; i < out.length; i++) {
                out[i] = 0.0;
            }
        }

        double octaveScale = 1.0;
        for (int i = 0; i < this.octaveCount; i++) {
            // The same halving as the point sample: octave i gets scales times 2^-i and weight 1 /
            // octaveScale = 2^i.
            this.octaves[i].sampleOctave(out, fromX, fromY, fromZ,
                sizeX, sizeY, sizeZ,
                scaleX * octaveScale, scaleY * octaveScale, scaleZ * octaveScale,
                1.0 / octaveScale);
            octaveScale /= 2.0;
        }

        return out;
    }

    public double[] sample2D(double[] out, int fromX, int fromZ, int sizeX, int sizeZ,
                             double scaleX, double scaleZ) {
        // Y is fixed at 10.0 with one layer, which sends each octave down sampleOctave's sizeY ==
        // 1 branch; that branch ignores Y, and results land at ix * sizeZ + iz.
        return this.sample(out, fromX, 10.0, fromZ, sizeX, 1, sizeZ, scaleX, 1.0, scaleZ);
    }
}
