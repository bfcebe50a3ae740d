/*
 * Carves tunnels and rooms into one chunk by replaying the seeded cave plan of every chunk within
 * OFFSET chunks and keeping only the blocks that fall inside the target chunk. carve derives one
 * seed per origin chunk from the world seed. carveCavesForSeed decides how many caves start there
 * and where. The two carveOneCave overloads walk each worm step by step and recurse when a tunnel
 * splits. The paths depend only on the world seed and the origin chunk coordinates, so
 * neighbouring chunks trace the same tunnels; the order of random draws must stay fixed for this
 * to hold.
 */
package dev.dorrario.alphabelow.world.gen;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_3532;

/**
 * Alpha-style cave carving, including the branching "worm" algorithm that
 * produces long winding tunnels.
 */
public final class AlphaCaveCarver173 {

    /**
     * Radius, in chunks, of the square of origin chunks replayed per call: 8 gives 17 × 17 = 289
     * origins, so a cave starting up to 128 blocks away can still reach this chunk.
     */
    private static final int OFFSET = 8;

    /**
     * Carves caves for the given chunk, including bleed from caves started in
     * neighboring chunks up to ±OFFSET chunks away.
     */
    public static void carve(class_2791 chunk, int chunkX, int chunkZ,
            long worldSeed, int minY, int maxY) {
        // The generator first draws the two multipliers and is then reseeded for each origin
        // chunk, so the multipliers are the same for every chunk of a world.
        Random random = new Random(worldSeed);

        // Note the quirk: nextLong/2L*2L truncates toward zero, then +1,
        // giving odd multipliers.
        long seedA = random.nextLong() / 2L * 2L + 1L;
        long seedB = random.nextLong() / 2L * 2L + 1L;

        int chunkMinX = chunkX * 16;
        int chunkMinZ = chunkZ * 16;

        for (int cx = chunkX - OFFSET; cx <= chunkX + OFFSET; cx++) {
            for (int cz = chunkZ - OFFSET; cz <= chunkZ + OFFSET; cz++) {
                // Operator precedence: XOR ^ is LOWER than + — so this is
                //   (cx*seedA + cz*seedB) ^ worldSeed
                random.setSeed(cx * seedA + cz * seedB ^ worldSeed);
                // Origin coordinates are the origin chunk's minimum block corner, while chunkMinX
                // and chunkMinZ stay those of the chunk being carved.
                carveCavesForSeed(chunk, chunkX, chunkZ, chunkMinX, chunkMinZ,
                        cx * 16, cz * 16, random, minY, maxY);
            }
        }
    }

    private static void carveCavesForSeed(class_2791 chunk, int ourChunkX,
            int ourChunkZ, int chunkMinX, int chunkMinZ, int originMinX,
            int originMinZ, Random random, int minY, int maxY) {
        // caveCount = rnd(rnd(rnd(40)+1)+1)
        // Then 1-in-15 chance gate.
        int caveCount = random.nextInt(random.nextInt(random.nextInt(40) + 1) + 1);
        // The three count draws happen whether or not the gate passes; about 14 of 15 origin
        // chunks start no caves at all.
        if (random.nextInt(15) != 0) {
            caveCount = 0;
        }

        for (int c = 0; c < caveCount; c++) {
            // A cave starts in its origin chunk, so every chunk it reaches carves the same tunnel.
            double startX = originMinX + random.nextInt(16);
            // The nested draw favours low heights. Math.max(1, ...) keeps the nextInt bound
            // positive when the height range is 8 or less.
            double startY = minY + random.nextInt(random.nextInt(Math.max(1, maxY - minY - 8)) + 8);
            double startZ = originMinZ + random.nextInt(16);
            // Every cave gets at least one tunnel, and a cave that also gets a room adds 0 to 3
            // more.
            int branches = 1;

            // 1-in-4 chance of a big main cave with extra branches
            if (random.nextInt(4) == 0) {
                // The short overload carves a single flattened room at the start point, drawing
                // from the same random before the tunnels do.
                carveOneCave(chunk, ourChunkX, ourChunkZ, chunkMinX, chunkMinZ,
                        startX, startY, startZ, random, minY, maxY);
                branches += random.nextInt(4);
            }

            for (int b = 0; b < branches; b++) {
                float yaw = random.nextFloat() * 3.14159265f * 2.0f; // rnd(PI*2)
                // Pitch starts in [-0.125, 0.125) and radius in [0, 3), so tunnels begin nearly
                // level; index and limit of 0 make the callee pick its own length and start at
                // step 0.
                float pitch = (random.nextFloat() - 0.5f) * 2.0f / 8.0f;
                float radius = random.nextFloat() * 2.0f + random.nextFloat();
                carveOneCave(chunk, ourChunkX, ourChunkZ, chunkMinX, chunkMinZ,
                        startX, startY, startZ, radius, yaw, pitch, 0, 0, 1.0,
                        random, minY, maxY);
            }
        }
    }

    private static void carveOneCave(class_2791 chunk, int ourChunkX,
            int ourChunkZ, int chunkMinX, int chunkMinZ,
            double startX, double startY, double startZ,
            Random random, int minY, int maxY) {
        // Room parameters are radius 1 to 7, no yaw or pitch, index and limit -1 so the callee
        // treats it as a root, and vertical scale 0.5 so the room is half as tall as it is wide.
        carveOneCave(chunk, ourChunkX, ourChunkZ, chunkMinX, chunkMinZ,
                startX, startY, startZ, 1.0f + random.nextFloat() * 6.0f,
                0.0f, 0.0f, -1, -1, 0.5, random, minY, maxY);
    }

    private static void carveOneCave(class_2791 chunk, int ourChunkX,
            int ourChunkZ, int chunkMinX, int chunkMinZ,
            double x, double y, double z, float radius, float yaw, float pitch,
            int branchIndex, int branchLimit, double scale,
            Random random, int minY, int maxY) {
        // Each worm draws from its own random, so a worm that ends early for this chunk leaves
        // the draws of the next worm as they are for every other chunk.
        random = new Random(random.nextLong());
        // Centre of the chunk being carved, used by the reach test further down.
        double centerX = chunkMinX + 8;
        double centerZ = chunkMinZ + 8;

        int limit = branchLimit;
        if (limit <= 0) {
            limit = 112;
            // A fresh worm's length is 112 minus 0 to 27, giving 85 to 112 steps; split sub-worms
            // inherit their parent's limit instead.
            limit = limit - random.nextInt(limit / 4);
        }

        boolean isRoot = false;
        int startK = branchIndex;
        // A root starts halfway, where sin(k·π/limit) is near 1, so its radius is about 1.5 +
        // radius. Example: limit 100 and radius 4 give k 50, r 5.5 and rVert 2.75.
        if (branchIndex == -1) {
            startK = limit / 2;
            isRoot = true;
        }

        // The split step lies in [limit/4, 3·limit/4); for limit 100 that is step 25 to 74.
        int splitAt = random.nextInt(limit / 2) + limit / 4;
        // This flag only slows pitch damping (0.92 instead of 0.7 per step), so steep tunnels keep
        // their slope longer; splitting itself is decided by splitAt.
        boolean doSplit = random.nextInt(6) == 0;

        for (int k = startK; k < limit; k++) {
            // The radius follows a half sine wave, from 1.5 at both ends to 1.5 + radius at
            // mid-length.
            double r = 1.5 + class_3532.method_15374(k * 3.14159265f / limit) * radius;
            double rVert = r * scale;

            float cosPitch = class_3532.method_15362(pitch);
            float sinPitch = class_3532.method_15374(pitch);
            // Each step moves one block along the current direction, so a worm travels at most one
            // block horizontally per step.
            x += class_3532.method_15362(yaw) * cosPitch;
            y += sinPitch;
            z += class_3532.method_15374(yaw) * cosPitch;

            if (doSplit) {
                pitch *= 0.92f;
            } else {
                pitch *= 0.7f;
            }

            // These draws happen on every step, including skipped ones, so the path does not
            // depend on which segments get carved.
            pitch += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0f * 0.1f;
            yaw += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0f * 0.1f;

            // Split into two sub-worms
            if (!isRoot && k == splitAt && radius > 1.0f) {
                carveOneCave(chunk, ourChunkX, ourChunkZ, chunkMinX, chunkMinZ, x, y, z,
                        random.nextFloat() * 0.5f + 0.5f, yaw - 1.5707964f, pitch / 3.0f,
                        k, limit, 1.0, random, minY, maxY);
                carveOneCave(chunk, ourChunkX, ourChunkZ, chunkMinX, chunkMinZ, x, y, z,
                        random.nextFloat() * 0.5f + 0.5f, yaw + 1.5707964f, pitch / 3.0f,
                        k, limit, 1.0, random, minY, maxY);
                return;
            }

            // A quarter of the non-root steps advance without carving.
            if (!isRoot && random.nextInt(4) == 0) {
                continue;
            }

            // Bounds check: distance from center vs how far we could be
            double dx = x - centerX;
            double dz = z - centerZ;
            double distSq = dx * dx + dz * dz;
            double k_remaining = limit - k;
            double maxDistSq = (radius + 2.0f + 16.0f) * (radius + 2.0f + 16.0f);
            // Ends the worm once it can no longer get back near this chunk. Example: radius 2
            // gives a bound of 20² = 400; with 10 steps left and distSq 600, 600 − 100 = 500 >
            // 400, so it stops.
            if (distSq - k_remaining * k_remaining > maxDistSq) {
                return;
            }

            // Local bounds of this segment, clamped to the chunk
            int minLocalX = class_3532.method_15357(x - r) - ourChunkX * 16 - 1;
            int maxLocalX = class_3532.method_15357(x + r) - ourChunkX * 16 + 1;
            int minYLocal = class_3532.method_15357(y - rVert) - 1;
            int maxYLocal = class_3532.method_15357(y + rVert) + 1;
            int minLocalZ = class_3532.method_15357(z - r) - ourChunkZ * 16 - 1;
            int maxLocalZ = class_3532.method_15357(z + r) - ourChunkZ * 16 + 1;

            int clampedMinX = class_3532.method_15340(minLocalX, 0, 15);
            int clampedMaxX = class_3532.method_15340(maxLocalX, 0, 15);
            int clampedMinY = class_3532.method_15340(minYLocal, minY, maxY - 1);
            int clampedMaxY = class_3532.method_15340(maxYLocal, minY, maxY - 1);
            int clampedMinZ = class_3532.method_15340(minLocalZ, 0, 15);
            int clampedMaxZ = class_3532.method_15340(maxLocalZ, 0, 15);

            // Skip carving this segment if any block in the bounding region is water
            boolean hitWater = false;
            for (int lx = clampedMinX; !hitWater && lx <= clampedMaxX; lx++) {
                for (int lz = clampedMinZ; !hitWater && lz <= clampedMaxZ; lz++) {
                    // The scan reaches one layer above and below the clamped range, so water just
                    // outside the segment still blocks it; the continue drops layers outside the
                    // world height.
                    for (int ly = clampedMaxY + 1; !hitWater && ly >= clampedMinY - 1; ly--) {
                        if (ly < minY || ly >= maxY) continue;
                        class_2680 state = chunk.method_8320(new class_2338(
                                ourChunkX * 16 + lx, ly, ourChunkZ * 16 + lz));
                        if (state.method_26204() == class_2246.field_10382) {
                            hitWater = true;
                        }
                    }
                }
            }

            if (!hitWater) {
                // Carve the sphere region
                for (int lx = clampedMinX; lx <= clampedMaxX; lx++) {
                    double nx = (ourChunkX * 16 + lx + 0.5 - x) / r;
                    for (int lz = clampedMinZ; lz <= clampedMaxZ; lz++) {
                        double nz = (ourChunkZ * 16 + lz + 0.5 - z) / r;
                        // Columns outside the horizontal ellipse are skipped before the vertical
                        // loop.
                        if (nx * nx + nz * nz >= 1.0) continue;
                        boolean topGrass = false;
                        for (int ly = clampedMaxY; ly >= clampedMinY; ly--) {
                            double ny = (ly + 0.5 - y) / rVert;
                            // ny > -0.7 cuts off the bottom of the ellipsoid, which gives flat
                            // floors; scanning top-down lets topGrass remember grass met higher in
                            // the same column.
                            if (ny > -0.7 && nx * nx + ny * ny + nz * nz < 1.0) {
                                class_2338 pos = new class_2338(
                                        ourChunkX * 16 + lx, ly, ourChunkZ * 16 + lz);
                                class_2680 current = chunk.method_8320(pos);
                                if (current.method_26204() == class_2246.field_10219) {
                                    topGrass = true;
                                }
                                if (current.method_26204() == class_2246.field_10340
                                        || current.method_26204() == class_2246.field_10566
                                        || current.method_26204() == class_2246.field_10219) {
                                    // The threshold is absolute height 10, not relative to minY:
                                    // carved blocks below it get the field_10164 state and the
                                    // rest get field_10124.
                                    if (ly < 10) {
                                        chunk.method_12010(pos,
                                                class_2246.field_10164.method_9564(), false);
                                    } else {
                                        chunk.method_12010(pos,
                                                class_2246.field_10124.method_9564(), false);
                                        // Turn the exposed dirt below a carved grass column back into grass
                                        if (topGrass && ly > minY
                                                && chunk.method_8320(new class_2338(
                                                        ourChunkX * 16 + lx, ly - 1,
                                                        ourChunkZ * 16 + lz))
                                                        .method_26204() == class_2246.field_10566) {
                                            chunk.method_12010(new class_2338(
                                                    ourChunkX * 16 + lx, ly - 1,
                                                    ourChunkZ * 16 + lz),
                                                    class_2246.field_10219.method_9564(), false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A root carves exactly one segment, at step limit/2 after one move, and then stops.
            if (isRoot) {
                break;
            }
        }
    }
}
