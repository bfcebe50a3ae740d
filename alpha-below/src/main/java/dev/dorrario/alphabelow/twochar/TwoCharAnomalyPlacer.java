/*
 * Makes at most one small block change near where the figure was seen, then may play a rumble
 * sound at that spot. afterSighting is the only public method. Tiers NONE and TIER1 skip the
 * change and go straight to the rumble check. Higher tiers must first pass a draw against
 * TwoCharSpawnLogic.anomalyChance, then a second draw picks one of four private edits. One random
 * source r is passed through the chosen edit and then the rumble check, so every draw for one
 * sighting comes from the same sequence.
 */
package dev.dorrario.alphabelow.twochar;

import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Optional environment tweaks after a sighting. Server-only; runs when the figure has faded out.
 */
public final class TwoCharAnomalyPlacer {
    private TwoCharAnomalyPlacer() {
    }

    /**
     * Some edits are gated by tier. The 2 to 4 block tunnel needs TIER3 or a tier declared after
     * it, and the 6 to 12 block tunnel needs TIER4. A roll that misses a gate falls to the next
     * branch. For example, a TIER2 roll of 0.60 fails the tunnel test and lands on
     * placeMisplacedBlock, and a TIER3 roll of 0.95 falls through to placeTorch.
     */
    public static void afterSighting(class_3218 level, class_243 sightingPos, float sightingYawDegrees,
            TwoCharSpawnLogic.DistanceTier tier, class_1657 nearestPlayer) {
        // Low tiers change no blocks but still get a rumble check, using a random seeded only from
        // the method_8510 value rather than the player-mixed seed below.
        if (tier == TwoCharSpawnLogic.DistanceTier.NONE || tier == TwoCharSpawnLogic.DistanceTier.TIER1) {
            maybePlayRumble(level, sightingPos, nearestPlayer, class_5819.method_43049(level.method_8510()));
            return;
        }
        // XOR with the low 64 bits of the nearest player's UUID gives different players different
        // sequences for the same method_8510 value. With no player, XOR with 0 leaves the seed
        // unchanged.
        class_5819 r = class_5819.method_43049(level.method_8510() ^ (nearestPlayer != null ? nearestPlayer.method_5667().getLeastSignificantBits() : 0L));
        double p = TwoCharSpawnLogic.anomalyChance(tier);
        // A draw above p ends the method without any block change, so a larger anomalyChance makes
        // edits more likely. This early exit still runs the rumble check.
        if (r.method_43058() > p) {
            maybePlayRumble(level, sightingPos, nearestPlayer, r);
            return;
        }

        // A second draw picks the edit. The thresholds split the range into bands of width 0.30,
        // 0.25, 0.20 and 0.15, plus a top band from 0.90.
        float roll = r.method_43057();
        if (roll < 0.30f) {
            placeTorch(level, sightingPos, r);
        } else if (roll < 0.55f) {
            chopNearbyTree(level, sightingPos, r);
        } else if (roll < 0.75f && tier.ordinal() >= TwoCharSpawnLogic.DistanceTier.TIER3.ordinal()) {
            carveNarrowTunnel(level, sightingPos, sightingYawDegrees, r, 2, 4);
        } else if (roll < 0.90f) {
            placeMisplacedBlock(level, sightingPos, r);
        } else if (tier == TwoCharSpawnLogic.DistanceTier.TIER4) {
            carveNarrowTunnel(level, sightingPos, sightingYawDegrees, r, 6, 12);
        } else {
            placeTorch(level, sightingPos, r);
        }

        // Runs after whichever edit was chosen, so its draws come after the edit's own draws from
        // r.
        maybePlayRumble(level, sightingPos, nearestPlayer, r);
    }

    /**
     * Plays only when a nearest player exists and the draw is at most 0.15. The player is
     * otherwise unused, since the sound is placed at the sighting point and null is passed as the
     * first argument. Volume is 0.06 plus up to 0.04 times a draw, and pitch is 0.65 plus up to
     * 0.1 times a draw.
     */
    private static void maybePlayRumble(class_3218 level, class_243 sightingPos, class_1657 near, class_5819 r) {
        if (near == null || r.method_43057() > 0.15f) {
            return;
        }
        level.method_43128(null, sightingPos.field_1352, sightingPos.field_1351, sightingPos.field_1350,
                AlphaBelowSounds.TWO_CHAR_RUMBLE.get(), class_3419.field_15256, 0.06f + r.method_43057() * 0.04f, 0.65f + r.method_43057() * 0.1f);
    }

    /** Places a torch on a floor in a small bubble around the sighting. */
    private static void placeTorch(class_3218 level, class_243 sightingPos, class_5819 r) {
        // Tries up to 24 spots, with X and Z offsets of r.method_43048(11) - 5 and a Y offset of
        // r.method_43048(5) - 1. It stops at the first spot that takes a torch and places nothing
        // if all 24 fail.
        class_2338 center = class_2338.method_49638(sightingPos);
        for (int i = 0; i < 24; i++) {
            class_2338 candidate = center.method_10069(r.method_43048(11) - 5, r.method_43048(5) - 1, r.method_43048(11) - 5);
            if (tryTorchOnAdjacentSolid(level, candidate)) {
                return;
            }
        }
    }

    /**
     * Places field_10336 only when the candidate state passes method_26215 and the state below
     * passes method_26212 at that lower position. Returning true tells placeTorch to stop
     * searching.
     */
    private static boolean tryTorchOnAdjacentSolid(class_3218 level, class_2338 airCandidate) {
        if (!level.method_8320(airCandidate).method_26215()) {
            return false;
        }
        class_2680 below = level.method_8320(airCandidate.method_10074());
        if (below.method_26212(level, airCandidate.method_10074())) {
            level.method_8652(airCandidate, class_2246.field_10336.method_9564(), 3);
            return true;
        }
        return false;
    }

    /**
     * Samples up to 40 positions, using X and Z offsets of r.method_43048(21) - 10 and a Y offset
     * of r.method_43048(9) - 2. It works only on the first sample holding field_10431, then
     * returns whether or not anything beyond that cell was cleared.
     */
    private static void chopNearbyTree(class_3218 level, class_243 sightingPos, class_5819 r) {
        class_2338 center = class_2338.method_49638(sightingPos);
        class_2338.class_2339 probe = new class_2338.class_2339();
        for (int i = 0; i < 40; i++) {
            probe.method_10103(center.method_10263() + r.method_43048(21) - 10, center.method_10264() + r.method_43048(9) - 2, center.method_10260() + r.method_43048(21) - 10);
            if (level.method_8320(probe).method_26204() == class_2246.field_10431) {
                // Clears h = 1 + r.method_43048(2) cells, probe.method_10087(j) for j from 0.
                // Since j = 0 is the found cell itself, at least that cell is removed. Later cells
                // are skipped unless they also hold field_10431.
                int h = 1 + r.method_43048(2);
                for (int j = 0; j < h; j++) {
                    class_2338 t = probe.method_10087(j);
                    if (level.method_8320(t).method_26204() == class_2246.field_10431) {
                        level.method_8652(t, class_2246.field_10124.method_9564(), 3);
                    }
                }
                return;
            }
        }
    }

    /**
     * Length is minLen plus r.method_43048(maxLen - minLen + 1). The Math.max keeps that bound at
     * least 1 even if maxLen is below minLen.
     */
    private static void carveNarrowTunnel(class_3218 level, class_243 sightingPos, float yawDeg, class_5819 r, int minLen, int maxLen) {
        int len = minLen + r.method_43048(Math.max(1, maxLen - minLen + 1));
        // Converts degrees with π/180 and steps with dx = -sin and dz = cos, the same convention
        // as the entity's walk motion. For yaw 0, dx is 0 and dz is 1, so step i lands at origin z
        // + i in the same column.
        double rad = yawDeg * 0.017453292F;
        double dx = -class_3532.method_15374((float) rad);
        double dz = class_3532.method_15362((float) rad);
        class_2338 origin = class_2338.method_49638(sightingPos);
        for (int i = 1; i <= len; i++) {
            // Each step offset is floored separately, so diagonal yaws give a stair-step line of
            // columns rather than a smooth one.
            int x = origin.method_10263() + class_3532.method_15357(dx * i);
            int z = origin.method_10260() + class_3532.method_15357(dz * i);
            // Only the cell at origin height and the one above it are considered, making the
            // passage two blocks tall. Any block not among the five listed is left in place.
            for (int y = 0; y < 2; y++) {
                class_2338 t = new class_2338(x, origin.method_10264() + y, z);
                class_2680 s = level.method_8320(t);
                if (s.method_26204() == class_2246.field_10340 || s.method_26204() == class_2246.field_10566
                        || s.method_26204() == class_2246.field_10219 || s.method_26204() == class_2246.field_10102
                        || s.method_26204() == class_2246.field_9979) {
                    level.method_8652(t, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    /**
     * Picks one of two block types with a coin draw. The base offset is r.method_43048(9) - 4 on X
     * and Z and r.method_43048(3) upward. The block always goes in the cell above base, and only
     * when that cell passes method_26215.
     */
    private static void placeMisplacedBlock(class_3218 level, class_243 sightingPos, class_5819 r) {
        class_2248 type = r.method_43056() ? class_2246.field_10445 : class_2246.field_10566;
        class_2338 base = class_2338.method_49638(sightingPos).method_10069(r.method_43048(9) - 4, r.method_43048(3), r.method_43048(9) - 4);
        class_2338 above = base.method_10084();
        if (level.method_8320(base).method_26212(level, base) && level.method_8320(above).method_26215()) {
            level.method_8652(above, type.method_9564(), 3);
        } else if (level.method_8320(above).method_26215()) {
            level.method_8652(above, type.method_9564(), 3);
        }
    }
}
