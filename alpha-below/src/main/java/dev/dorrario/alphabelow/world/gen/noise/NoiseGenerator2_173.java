/*
 * The constructor sets a seeded permutation and random coordinate offsets once, and sample then
 * adds scaled 2D simplex noise over a grid into the caller's array. For each point, sample skews
 * the input to find its triangle, hashes the three corners through perm and sums each corner's
 * term from corner. Because it adds rather than assigns, earlier contents of out remain unless the
 * caller clears them.
 */
package dev.dorrario.alphabelow.world.gen.noise;

import net.minecraft.class_5819;

/**
 * Single-octave 2D simplex noise, the layer that NoiseGeneratorOctaves2_173 stacks.
 */
public class NoiseGenerator2_173 {
    /**
     * corner picks an entry with index % 12, so the axis directions listed twice come up twice as
     * often.
     */
    private static final int[][] GRADIENTS = {
        {1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {1, 0}, {-1, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}, {0, 1}, {0, -1}
    };
    private static final double SKEW = 0.5 * (Math.sqrt(3.0) - 1.0);
    private static final double UNSKEW = (3.0 - Math.sqrt(3.0)) / 6.0;

    /**
     * Like NoiseGeneratorPerlin173, the 256-entry shuffle is stored twice so hashed lookups need no
     * wrap.
     */
    private final int[] perm = new int[512];
    public final double offsetX;
    public final double offsetY;
    public final double offsetZ;

    public NoiseGenerator2_173(class_5819 random) {
        this.offsetX = random.method_43058() * 256.0;
        this.offsetY = random.method_43058() * 256.0;
        this.offsetZ = random.method_43058() * 256.0;

        for (int i = 0; i < 256; i++) {
            this.perm[i] = i;
        }

        for (int i = 0; i < 256; i++) {
            // Each step swaps slot i with a random slot from i to 255, a Fisher–Yates shuffle.
            int j = i + random.method_43048(256 - i);
            int t = this.perm[i];
            this.perm[i] = this.perm[j];
            this.perm[j] = t;
            this.perm[i + 256] = this.perm[i];
        }
    }

    private static int floor(double value) {
        int i = (int) value;
        // Casting truncates toward zero, so -1.5 casts to -1 and is corrected here to -2.
        return value < i ? i - 1 : i;
    }

    private double corner(int gradient, double x, double y) {
        // A corner contributes only within squared distance 0.5; farther away t is negative and
        // the term is zero.
        double t = 0.5 - x * x - y * y;
        if (t < 0.0) {
            return 0.0;
        }
        t *= t;
        int[] g = GRADIENTS[gradient % 12];
        return t * t * (g[0] * x + g[1] * y);
    }

    /**
     * Adds amplitude * noise for a sizeX by sizeZ grid starting at (fromX, fromZ), stepping by
     * scaleX and scaleZ, into out in x-major order (index x * sizeZ + z).
     */
    public void sample(double[] out, double fromX, double fromZ, int sizeX, int sizeZ,
                       double scaleX, double scaleZ, double amplitude) {
        int index = 0;
        for (int ix = 0; ix < sizeX; ix++) {
            double x = (fromX + ix) * scaleX + this.offsetX;
            for (int iz = 0; iz < sizeZ; iz++) {
                double y = (fromZ + iz) * scaleZ + this.offsetY;
                double skew = (x + y) * SKEW;
                int i = floor(x + skew);
                int j = floor(y + skew);
                double unskew = (i + j) * UNSKEW;
                double x0 = x - (i - unskew);
                double y0 = y - (j - unskew);
                // x0 > y0 puts the point in the lower triangle, so the middle corner is (1,0);
                // otherwise it is (0,1).
                int i1 = x0 > y0 ? 1 : 0;
                int j1 = 1 - i1;
                double x1 = x0 - i1 + UNSKEW;
                double y1 = y0 - j1 + UNSKEW;
                double x2 = x0 - 1.0 + 2.0 * UNSKEW;
                double y2 = y0 - 1.0 + 2.0 * UNSKEW;
                // Masking keeps ii and jj in 0..255, and the doubled perm absorbs the +1 and
                // nested sums up to 511.
                int ii = i & 255;
                int jj = j & 255;
                double n = corner(this.perm[ii + this.perm[jj]], x0, y0)
                    + corner(this.perm[ii + i1 + this.perm[jj + j1]], x1, y1)
                    + corner(this.perm[ii + 1 + this.perm[jj + 1]], x2, y2);
                out[index++] += 70.0 * n * amplitude;
            }
        }
    }
}
