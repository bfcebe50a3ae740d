/*
 * Sets spawn rules from a player's horizontal distance to the world origin: the distance picks a
 * tier, and the tier sets the roll chance, cooldown, behavior mix and anomaly chance.
 * findSpawnPosition searches up to 64 random spots 40 to 80 blocks away, roughly behind the
 * player. A spot must be on ground, outside a 60-degree view cone, and reachable by a ray that is
 * clear or hits within 6 blocks of it. isPlayerLookingAt supplies the cone test that
 * TwoCharManager uses for staring. Far Lands thresholds are read from the config's
 * farLandsDistance on every call.
 */
package dev.dorrario.alphabelow.twochar;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_4050;
import net.minecraft.class_5819;

public final class TwoCharSpawnLogic {
    private static final double DEG2RAD = Math.PI / 180.0;

    private TwoCharSpawnLogic() {}

    /**
     * Any ordinal outside 0 to 4, such as -1 or 5, maps to NONE.
     */
    public enum DistanceTier { NONE, TIER1, TIER2, TIER3, TIER4; public static DistanceTier fromOrdinal(int o){ DistanceTier[] v=values(); return (o>=0 && o<v.length)?v[o]:NONE; } }

    public static final int MIN_TICKS_IN_DIMENSION = 20 * 60 * 15; // 15 min

    /**
     * Thresholds are stored squared so they compare directly with the squared distance without a
     * square root, for example 2000 squared is 4,000,000.
     */
    private static final double MIN_DIST_FROM_ORIGIN_SQ = 4_000_000;           // 2,000 blocks
    private static final double TIER1_MAX_SQ = 2_500_000_000d;                   // 50k
    private static final double TIER2_MAX_SQ = 250_000_000_000d;                 // 500k
    private static final double TURN_MIN_DIST_SQ = 40_000_000_000d;              // 200k allow turning behavior
    private static final double COS_MAX_LOOK_DOT = Math.cos(60.0 * DEG2RAD);     // if above this, we are facing too directly

    public static double distanceFromOriginSq(class_3222 player) {
        double x = player.method_23317();
        double z = player.method_23321();
        // Y is ignored, so only the X/Z distance from the origin matters.
        return x * x + z * z;
    }

    public static DistanceTier tierFor(class_3222 player) {
        double dSq = distanceFromOriginSq(player);
        if (dSq < MIN_DIST_FROM_ORIGIN_SQ) return DistanceTier.NONE;
        long FAR_LANDS = AlphaBelowConfig.getInstance().farLandsDistance;
        double FAR_SQ = (double) FAR_LANDS * FAR_LANDS;
        // The Far Lands check runs first, so a configured distance below 500,000 makes TIER4 start
        // before TIER3. At x = 30,000 and z = 40,000 the squared distance is exactly 2.5e9, which
        // gives TIER2.
        if (dSq >= FAR_SQ) return DistanceTier.TIER4;
        if (dSq >= TIER2_MAX_SQ) return DistanceTier.TIER3;
        if (dSq >= TIER1_MAX_SQ) return DistanceTier.TIER2;
        return DistanceTier.TIER1;
    }

    public static boolean isNearFarLands(class_3222 player) {
        double dSq = distanceFromOriginSq(player);
        long FAR_LANDS = AlphaBelowConfig.getInstance().farLandsDistance;
        // With a distance of 1,000,000 the threshold would be 850,000 blocks, which is squared
        // before comparing.
        double thresh = FAR_LANDS * 0.85; // 85% of normal far lands
        return dSq >= thresh * thresh;
    }

    public static boolean isInFarLands(class_3222 player) {
        double dSq = distanceFromOriginSq(player);
        long FAR_LANDS = AlphaBelowConfig.getInstance().farLandsDistance;
        return dSq >= (double) FAR_LANDS * FAR_LANDS;
    }

    public static double spawnRollChance(DistanceTier tier) {
        return switch (tier) {
            case NONE -> 0.0;
            case TIER1 -> 0.003;
            case TIER2 -> 0.008;
            case TIER3 -> 0.015;
            case TIER4 -> 0.025;
        };
    }

    public static int minCooldownTicks(DistanceTier tier) {
        return switch (tier) {
            case NONE -> Integer.MAX_VALUE;
            case TIER1 -> 20 * 60 * 8;   // 8 min
            case TIER2 -> 20 * 60 * 5;   // 5 min
            case TIER3 -> 20 * 60 * 3;   // 3 min
            case TIER4 -> 20 * 90;       // 1.5 min
        };
    }

    public static TwoCharBehavior rollBehavior(DistanceTier tier, class_3222 player, class_5819 random) {
        double dSq = distanceFromOriginSq(player);
        // Turning depends on raw distance rather than tier, so a TIER2 player under 200,000 blocks
        // gets STILL in the top 15% band instead of TURN.
        boolean allowTurn = dSq >= TURN_MIN_DIST_SQ;
        return switch (tier) {
            case NONE -> TwoCharBehavior.STILL;
            case TIER1 -> TwoCharBehavior.STILL; // still-only in the nearest tier
            case TIER2, TIER3, TIER4 -> {
                float r = random.method_43057();
                // This splits r into 60% STILL, 25% WALK and 15% TURN or STILL.
                if (r < 0.60f) yield TwoCharBehavior.STILL;
                else if (r < 0.85f) yield TwoCharBehavior.WALK;
                else yield allowTurn ? TwoCharBehavior.TURN : TwoCharBehavior.STILL;
            }
        };
    }

    public static Optional<class_2338> findSpawnPosition(class_3222 player, class_3218 world, class_5819 random) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1f);

        // This yaw convention matches the dx = -sin and dz = cos step below, so a yaw of lookYaw
        // points along the player's view.
        double lookYaw = Math.atan2(-look.field_1352, look.field_1350);

        // Far Lands rules: far tiers sometimes place it one block above the ground
        DistanceTier tier = tierFor(player);
        boolean farWeird = tier == DistanceTier.TIER3 || tier == DistanceTier.TIER4 || isNearFarLands(player);

        final int minD = 40;
        final int maxD = 80;

        // Sample multiple angles/distances and pick the first suitable
        class_5819 rnd = class_5819.method_43049(world.method_8510() ^ player.method_5667().getMostSignificantBits());
        for (int attempt = 0; attempt < 64; attempt++) {
            // nextInt over 41 values gives a distance of 40 to 80 inclusive.
            double dist = minD + rnd.method_43048(Math.max(1, maxD - minD + 1));
            double angleOffset = (rnd.method_43058() - 0.5) * Math.PI * 1.1 + Math.PI; // ±99 degrees sweep behind the player
            double yaw = lookYaw + angleOffset;

            double dx = -Math.sin(yaw) * dist;
            double dz = Math.cos(yaw) * dist;

            int px = class_3532.method_15357(player.method_23317());
            int pz = class_3532.method_15357(player.method_23321());

            int tx = px + class_3532.method_15357(dx);
            int tz = pz + class_3532.method_15357(dz);

            // The column search is centered on the player's floored Y.
            Optional<class_2338> feet = findFeetOnGround(world, tx, tz, class_3532.method_15357(player.method_23318()));
            if (feet.isEmpty()) continue;
            class_2338 pos = feet.get();

            // In far tiers or near the Far Lands, 25% of found spots are raised one block.
            if (farWeird && rnd.method_43057() < 0.25f) {
                pos = pos.method_10084();
            }

            // Aim at half the player's standing height above the spot
            class_243 target = class_243.method_24953(pos).method_1031(0, player.method_18377(class_4050.field_18076).field_18068 * 0.5, 0);
            class_243 toTarget = target.method_1020(eye).method_1029();
            // A dot above cos 60, which is 0.5, means the spot lies inside the 60-degree cone.
            double dot = look.method_1026(toTarget);
            if (dot > COS_MAX_LOOK_DOT) continue; // do not spawn within 60 degrees of the view direction

            // Light protection: usually skip spots more than 2 blocks below the player (unless Far Lands)
            if (tier != DistanceTier.TIER4 && !(pos.method_10264() >= player.method_31478() - 2) && rnd.method_43057() < 0.65f) {
                continue;
            }

            class_239 hit = world.method_17742(new class_3959(eye, target, class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, player));
            // 36 is 6 squared, so a ray that hits something within 6 blocks of the target still
            // counts as a visible spot.
            if (hit.method_17783() == class_239.class_240.field_1333 || hit.method_17784().method_1025(target) <= 36.0) {
                return Optional.of(pos);
            }
        }
        // If all 64 attempts fail, spawnSingle returns false and the batch stops.
        return Optional.empty();
    }

    private static Optional<class_2338> findFeetOnGround(class_3218 world, int x, int z, int centerY) {
        // The starting Y is overwritten on the first loop pass.
        class_2338.class_2339 m = new class_2338.class_2339(x, centerY + 12, z);
        // The scan covers 73 levels from the top down, so the highest qualifying spot wins. A
        // level qualifies when the block below passes method_26212 and both it and the block above
        // pass method_26215.
        for (int dy = 24; dy >= -48; dy--) { // search from 24 above down to 48 below
            m.method_10103(x, centerY + dy, z);
            class_2680 below = world.method_8320(m.method_10074());
            class_2680 here = world.method_8320(m);
            class_2680 above = world.method_8320(m.method_10084());
            if (below.method_26212(world, m.method_10074()) && here.method_26215() && above.method_26215()) {
                return Optional.of(m.method_10062());
            }
        }
        return Optional.empty();
    }

    public static boolean isPlayerLookingAt(class_3222 player, class_243 targetPos, double maxAngleDegrees) {
        class_243 eye = player.method_33571();
        // With the 18 degrees used by tickExisting, the dot product must be at least about 0.951.
        class_243 look = player.method_5828(1f).method_1029();
        class_243 to = targetPos.method_1020(eye).method_1029();
        double dot = look.method_1026(to);
        double cosMax = Math.cos(maxAngleDegrees * DEG2RAD);
        return dot >= cosMax;
    }

    // Tier-based anomaly chances
    public static double anomalyChance(DistanceTier tier) {
        return switch (tier) {
            case NONE, TIER1 -> 0.0;
            case TIER2 -> 0.08;
            case TIER3 -> 0.20;
            case TIER4 -> 0.35;
        };
    }
}
