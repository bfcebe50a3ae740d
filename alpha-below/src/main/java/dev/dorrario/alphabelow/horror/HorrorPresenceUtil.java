package dev.dorrario.alphabelow.horror;

import dev.dorrario.alphabelow.twochar.TwoCharSpawnLogic;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;

/**
 * Utility for checking whether target blocks are eligible for false presence horror events.
 * All checks are server-side and use absolute world coordinates.
 */
public final class HorrorPresenceUtil {
    /** Max player FOV half-angle for FP targets (degrees). If a player looks at the target, it's rejected. */
    public static final double FP_FOV_HALF_DEGREES = 35.0;

    /** Minimum distance from player to a false presence target (blocks). */
    public static final double FP_MIN_DISTANCE = 12.0;

    /** Minimum distance from player to a nearby false presence target (blocks). */
    private static final double NEARBY_MIN_DISTANCE = 5.0;

    /** Max player FOV half-angle for nearby false presence targets (degrees). */
    private static final double NEARBY_FOV_HALF_DEGREES = 18.0;

    /** How far the target block can be from the ray hit before it's considered blocked. */
    private static final double RAY_TARGET_TOLERANCE_SQ = 6.0 * 6.0;

    private HorrorPresenceUtil() {}

    /**
     * Check if a specific block position is a valid false presence target
     * for the given player. Must be outside player visibility and not blocked by terrain.
     *
     * @param player   the server player to check against
     * @param target   the candidate target position (block center)
     * @return true if the block passes all eligibility checks
     */
    public static boolean isEligibleTarget(class_3222 player, class_243 target) {
        // 1. Distance check (squared)
        double minDistSq = FP_MIN_DISTANCE * FP_MIN_DISTANCE;
        // Compares squared distances to avoid a square root. 12 blocks gives 144, so a target 10
        // blocks away (100) is rejected.
        if (player.method_5707(target) < minDistSq) return false;

        // 2. FOV check — NOT in player's view cone
        if (TwoCharSpawnLogic.isPlayerLookingAt(player, target, FP_FOV_HALF_DEGREES)) return false;

        // 3. Ray-occlusion check — no terrain block between player eyes and target
        if (player.method_37908() instanceof class_3218 level) {
            class_243 eye = player.method_33571();
            // Casts a ray from the player's eye to the target, passing the player itself as the
            // context entity.
            class_239 hit = level.method_17742(new class_3959(
                    eye, target,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    player
            ));
            // A hit blocks only when it lands more than 6 blocks (36 squared) from the target.
            // Hits close to the target, like one on the target block's own face, still pass.
            if (hit.method_17783() != class_239.class_240.field_1333) {
                double hitDistSq = hit.method_17784().method_1025(target);
                if (hitDistSq > RAY_TARGET_TOLERANCE_SQ) return false;
            }
        }

        return true;
    }

    /** Convenience overload for block position input. */
    public static boolean isEligibleTarget(class_3222 player, class_2338 targetPos) {
        return isEligibleTarget(player, class_243.method_24953(targetPos));
    }

    /**
     * Check if a block is eligible as a nearby false presence target.
     * More relaxed than {@link #isEligibleTarget}: closer range,
     * smaller FOV exclusion, no line-of-sight check.
     *
     * @param player the server player
     * @param target the candidate target position (block center)
     * @return true if the block is eligible for a nearby effect
     */
    public static boolean isNearbyEligible(class_3222 player, class_243 target) {
        double minDistSq = NEARBY_MIN_DISTANCE * NEARBY_MIN_DISTANCE;
        // 5 blocks gives 25 squared, so a target 4 blocks away (16) is rejected. Occlusion is not
        // checked here.
        if (player.method_5707(target) < minDistSq) return false;
        // Must be outside a narrow FOV cone (typical looking direction)
        return !TwoCharSpawnLogic.isPlayerLookingAt(player, target, NEARBY_FOV_HALF_DEGREES);
    }

    /** Convenience overload for block position input. */
    public static boolean isNearbyEligible(class_3222 player, class_2338 pos) {
        return isNearbyEligible(player, class_243.method_24953(pos));
    }
}
