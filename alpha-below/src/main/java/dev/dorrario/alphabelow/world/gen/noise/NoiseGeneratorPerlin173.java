/*
 * Gradient noise in the style of improved Perlin noise over a 256-entry shuffled lattice, shifted
 * on each axis by a per-instance random offset. The constructor draws the three offsets and then
 * shuffles the table from the same random source, so the order of those calls fixes the output.
 * sample evaluates one point. sampleOctave adds one weighted octave over a whole grid into a
 * caller buffer, reusing lattice work along Y. Every floor goes through floorWithFarLands, so
 * coordinates at or past farLandsThreshold floor to Integer.MAX_VALUE instead of their real cell.
 */
package dev.dorrario.alphabelow.world.gen.noise;

import net.minecraft.class_5819;

/**
 * Perlin noise generator with an optional far-lands threshold.
 */
public class NoiseGeneratorPerlin173 {
    /**
     * The first 256 slots hold the shuffled values 0..255 and the last 256 mirror them, so sums
     * such as perm[xf] + yf + 1 (at most 511) index without wrapping.
     */
    private final int[] perm = new int[512];
    /**
     * Each offset is a random.method_43058() draw times 256, added to the matching input before
     * flooring.
     */
    public final double offsetX;
    public final double offsetY;
    public final double offsetZ;
    private final double farLandsThreshold;

    public NoiseGeneratorPerlin173(class_5819 random) {
        this(random, Double.MAX_VALUE);
    }

    public NoiseGeneratorPerlin173(class_5819 random, double farLandsThreshold) {
        this.offsetX = random.method_43058() * 256.0;
        this.offsetY = random.method_43058() * 256.0;
        this.offsetZ = random.method_43058() * 256.0;
        this.farLandsThreshold = farLandsThreshold;

        // Starts as the identity 0..255 so the swaps below only reorder those values.
        for (int i = 0; i < 256; i++) {
            this.perm[i] = i;
        }

        // Slot i swaps with slot i + random.method_43048(256 - i). If that draw is never negative,
        // later steps touch only slots above i, so the copy into i + 256 made here stays equal to
        // the final perm[i].
        for (int i = 0; i < 256; i++) {
            int j = i + random.method_43048(256 - i);
            int t = this.perm[i];
            this.perm[i] = this.perm[j];
            this.perm[j] = t;
            this.perm[i + 256] = this.perm[i];
        }
    }

    private static int floorWithFarLands(double value, double farLandsThreshold) {
        // Both signs use the same threshold. The returned Integer.MAX_VALUE masks to 255, and
        // subtracting it leaves an in-cell coordinate far outside 0..1.
        if (value >= farLandsThreshold || value <= -farLandsThreshold) {
            return Integer.MAX_VALUE;
        }
        // The cast truncates toward zero, so a negative value with a fraction comes out one too
        // high: -2.5 casts to -2 and is lowered to -3, while -3.0 stays -3.
        int i = (int) value;
        if (value < i) {
            i--;
        }
        return i;
    }

    public double sample(double x, double y, double z) {
        double xCoord = x + this.offsetX;
        double yCoord = y + this.offsetY;
        double zCoord = z + this.offsetZ;
        int xi = floorWithFarLands(xCoord, this.farLandsThreshold);
        int yi = floorWithFarLands(yCoord, this.farLandsThreshold);
        int zi = floorWithFarLands(zCoord, this.farLandsThreshold);
        // Masking keeps cell indices in 0..255, so the lattice repeats every 256 units.
        int xf = xi & 255;
        int yf = yi & 255;
        int zf = zi & 255;

        // The coordinates become offsets inside the cell, in [0, 1) unless the far-lands branch
        // was taken.
        xCoord -= xi;
        yCoord -= yi;
        zCoord -= zi;

        // The fade curve 6t^5 - 15t^4 + 10t^3 in nested form: t = 0.5 gives 0.125 * (0.5 * -12 +
        // 10) = 0.5, and t = 0 and t = 1 give 0 and 1.
        double u = xCoord * xCoord * xCoord * (xCoord * (xCoord * 6.0 - 15.0) + 10.0);
        double v = yCoord * yCoord * yCoord * (yCoord * (yCoord * 6.0 - 15.0) + 10.0);
        double w = zCoord * zCoord * zCoord * (zCoord * (zCoord * 6.0 - 15.0) + 10.0);

        // Corner hashes: A and B pick the x and x + 1 columns and add y. AA, AB, BA and BB add z,
        // and their +1 forms below step to the z + 1 corners.
        int A = this.perm[xf] + yf;
        int AA = this.perm[A] + zf;
        int AB = this.perm[A + 1] + zf;
        int B = this.perm[xf + 1] + yf;
        int BA = this.perm[B] + zf;
        int BB = this.perm[B + 1] + zf;

        // Blends the eight corner gradients along X with u, then along Y with v, then between the
        // z and z + 1 layers with w.
        return lerp(w,
            lerp(v,
                lerp(u, grad(this.perm[AA], xCoord, yCoord, zCoord), grad(this.perm[BA], xCoord - 1.0, yCoord, zCoord)),
                lerp(u, grad(this.perm[AB], xCoord, yCoord - 1.0, zCoord), grad(this.perm[BB], xCoord - 1.0, yCoord - 1.0, zCoord))),
            lerp(v,
                lerp(u, grad(this.perm[AA + 1], xCoord, yCoord, zCoord - 1.0), grad(this.perm[BA + 1], xCoord - 1.0, yCoord, zCoord - 1.0)),
                lerp(u, grad(this.perm[AB + 1], xCoord, yCoord - 1.0, zCoord - 1.0), grad(this.perm[BB + 1], xCoord - 1.0, yCoord - 1.0, zCoord - 1.0)))
        );
    }

    public double sample(double x, double z) {
        // The caller's z is used as the Y input and the Z input is fixed at 0.0, so this reads one
        // plane of the 3D noise.
        return sample(x, z, 0.0);
    }

    private static double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    private static double grad(int hash, double x, double y, double z) {
        // The low four bits pick the gradient: h = 13 gives u = y and v = z, and with bit 0 set
        // and bit 1 clear the result is -y + z.
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : ((h == 12 || h == 14) ? x : z);
        return (((h & 1) == 0) ? u : -u) + (((h & 2) == 0) ? v : -v);
    }

    /**
     * Adds one octave into {@code out}, reusing the lattice gradients while the Y cell is unchanged.
     */
    public void sampleOctave(double[] out, double fromX, double fromY, double fromZ,
                             int sizeX, int sizeY, int sizeZ,
                             double scaleX, double scaleY, double scaleZ,
                             double octaveScale) {
        // With one Y layer the Y cell and in-cell Y are both 0, so fromY, scaleY and offsetY have
        // no effect; the output index is ix * sizeZ + iz.
        if (sizeY == 1) {
            for (int ix = 0; ix < sizeX; ix++) {
                double x = (fromX + ix) * scaleX + this.offsetX;
                // Floored twice, once masked for the table index and once unmasked for the in-cell
                // offset.
                int xi = floorWithFarLands(x, this.farLandsThreshold) & 255;
                double xCoord = x - floorWithFarLands(x, this.farLandsThreshold);
                double u = xCoord * xCoord * xCoord * (xCoord * (xCoord * 6.0 - 15.0) + 10.0);

                for (int iz = 0; iz < sizeZ; iz++) {
                    double z = (fromZ + iz) * scaleZ + this.offsetZ;
                    int zi = floorWithFarLands(z, this.farLandsThreshold) & 255;
                    double zCoord = z - floorWithFarLands(z, this.farLandsThreshold);
                    double w = zCoord * zCoord * zCoord * (zCoord * (zCoord * 6.0 - 15.0) + 10.0);

                    // Only the y = 0 corners are used, so the AB and BB lookups and the Y blend
                    // drop out.
                    int A = this.perm[xi] + 0;
                    int AA = this.perm[A] + zi;
                    int BA = this.perm[this.perm[xi + 1]] + zi;

                    double x1 = lerp(u, grad(this.perm[AA], xCoord, 0.0, zCoord), grad(this.perm[BA], xCoord - 1.0, 0.0, zCoord));
                    double x2 = lerp(u,
                        grad(this.perm[AA + 1], xCoord, 0.0, zCoord - 1.0),
                        grad(this.perm[BA + 1], xCoord - 1.0, 0.0, zCoord - 1.0));
                    // Adds rather than stores, so the caller must clear the buffer first;
                    // octaveScale weights this octave.
                    out[ix * sizeZ + iz] += lerp(w, x1, x2) * octaveScale;
                }
            }
            return;
        }

        // Blends kept across Y steps: Y0 and Y1 are the lower and upper Y corners, Z0 and Z1 the z
        // and z + 1 layers, each already blended along X.
        double lerpY0Z1 = 0.0;
        double lerpY1Z1 = 0.0;
        double lerpY0Z0 = 0.0;
        double lerpY1Z0 = 0.0;
        // lastYFloor carries over between columns, so the iy == 0 test is what forces a refresh at
        // each new (x, z) column.
        int lastYFloor = -1;

        for (int ix = 0; ix < sizeX; ix++) {
            double x = (fromX + ix) * scaleX + this.offsetX;
            int xi = floorWithFarLands(x, this.farLandsThreshold) & 255;
            double xCoord = x - floorWithFarLands(x, this.farLandsThreshold);
            double u = xCoord * xCoord * xCoord * (xCoord * (xCoord * 6.0 - 15.0) + 10.0);

            for (int iz = 0; iz < sizeZ; iz++) {
                double z = (fromZ + iz) * scaleZ + this.offsetZ;
                int zi = floorWithFarLands(z, this.farLandsThreshold) & 255;
                double zCoord = z - floorWithFarLands(z, this.farLandsThreshold);
                double w = zCoord * zCoord * zCoord * (zCoord * (zCoord * 6.0 - 15.0) + 10.0);

                for (int iy = 0; iy < sizeY; iy++) {
                    double y = (fromY + iy) * scaleY + this.offsetY;
                    int yi = floorWithFarLands(y, this.farLandsThreshold) & 255;
                    double yCoord = y - floorWithFarLands(y, this.farLandsThreshold);
                    double v = yCoord * yCoord * yCoord * (yCoord * (yCoord * 6.0 - 15.0) + 10.0);

                    // Gradients are recomputed only on entering a new Y cell. The cached blends
                    // keep the yCoord of the cell's first sample, and later samples in that cell
                    // change only v.
                    if (iy == 0 || yi != lastYFloor) {
                        lastYFloor = yi;
                        int A = this.perm[xi] + yi;
                        int AA = this.perm[A] + zi;
                        int AB = this.perm[A + 1] + zi;
                        int B = this.perm[xi + 1] + yi;
                        int BA = this.perm[B] + zi;
                        int BB = this.perm[B + 1] + zi;

                        double x1 = lerp(u, grad(this.perm[AA], xCoord, yCoord, zCoord), grad(this.perm[BA], xCoord - 1.0, yCoord, zCoord));
                        double x2 = lerp(u, grad(this.perm[AB], xCoord, yCoord - 1.0, zCoord), grad(this.perm[BB], xCoord - 1.0, yCoord - 1.0, zCoord));
                        lerpY0Z1 = lerp(u,
                            grad(this.perm[AA + 1], xCoord, yCoord, zCoord - 1.0),
                            grad(this.perm[BA + 1], xCoord - 1.0, yCoord, zCoord - 1.0));
                        lerpY1Z1 = lerp(u,
                            grad(this.perm[AB + 1], xCoord, yCoord - 1.0, zCoord - 1.0),
                            grad(this.perm[BB + 1], xCoord - 1.0, yCoord - 1.0, zCoord - 1.0));

                        lerpY0Z0 = x1;
                        lerpY1Z0 = x2;
                    }

                    double y1 = lerp(v, lerpY0Z0, lerpY1Z0);
                    double y2 = lerp(v, lerpY0Z1, lerpY1Z1);
                    double result = lerp(w, y1, y2);

                    // X is outermost, then Z, then Y: with sizeZ 5 and sizeY 17, ix 1, iz 2, iy 3
                    // lands at (5 + 2) * 17 + 3 = 122.
                    int idx = (ix * sizeZ + iz) * sizeY + iy;
                    out[idx] += result * octaveScale;
                }
            }
        }
    }
}
