/*
 * Recognizes a shrine built from blocks around one world position and reports its tier. detect
 * first treats the position as a center anchor and tries the ADVANCED layout, then PILLAR,
 * returning the first that matches. It then treats the position as a fire-type anchor for BASIC.
 * Both center layouts share matchesTop and matchesMiddle and differ only in the 3x3 layer reached
 * through method_10074. Every check reads block states through is and isAny and never changes the
 * world.
 */
package dev.dorrario.alphabelow.voyager.shrine;

import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class ShrinePattern {

    /**
     * Levels run 1 to 3 in declaration order. ShrineSession switches on the constant itself, not
     * on the level.
     */
    public enum Tier {
        BASIC(1),
        PILLAR(2),
        ADVANCED(3);

        private final int level;

        Tier(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    private ShrinePattern() {
    }

    /**
     * Detects a shrine anchored at {@code pos}.
     */
    public static Optional<Tier> detect(class_3218 world, class_2338 pos) {
        // Pillar/Advanced are anchored by their center block.
        if (is(world, pos, class_2246.field_10515)) {
            // The anchor already passed the center-block test, so only the surrounding layers
            // decide between ADVANCED and PILLAR. If neither matches, the BASIC test below still
            // runs, but it fails because the anchor is not one of its two fire-type blocks.
            if (detectAdvanced(world, pos)) {
                return Optional.of(Tier.ADVANCED);
            }
            if (detectPillar(world, pos)) {
                return Optional.of(Tier.PILLAR);
            }
        }

        // Basic shrine is anchored by fire.
        if (isAny(world, pos, class_2246.field_10036, class_2246.field_22089)) {
            if (detectBasic(world, pos)) {
                return Optional.of(Tier.BASIC);
            }
        }

        // Empty when no layout matches, including when the anchor is neither block kind.
        return Optional.empty();
    }

    /**
     * After the top and middle checks, nine checks cover the layer at center.method_10074():
     * corners must be field_10515, the four single-step edges field_10205, and the middle
     * field_9989. The && chain stops at the first mismatch.
     */
    private static boolean detectAdvanced(class_3218 world, class_2338 center) {
        if (!matchesTop(world, center)) {
            return false;
        }
        if (!matchesMiddle(world, center)) {
            return false;
        }

        return is(world, center.method_10074().method_10095().method_10067(), class_2246.field_10515)
                && is(world, center.method_10074().method_10095(), class_2246.field_10205)
                && is(world, center.method_10074().method_10095().method_10078(), class_2246.field_10515)

                && is(world, center.method_10074().method_10067(), class_2246.field_10205)
                && is(world, center.method_10074(), class_2246.field_9989)
                && is(world, center.method_10074().method_10078(), class_2246.field_10205)

                && is(world, center.method_10074().method_10072().method_10067(), class_2246.field_10515)
                && is(world, center.method_10074().method_10072(), class_2246.field_10205)
                && is(world, center.method_10074().method_10072().method_10078(), class_2246.field_10515);
    }

    /**
     * Same top, middle and field_9989 below the center as detectAdvanced, but all eight
     * surrounding positions must be field_10205. A field_10515 corner therefore rejects PILLAR,
     * just as a field_10205 corner rejects ADVANCED, so the two layouts never both match.
     */
    private static boolean detectPillar(class_3218 world, class_2338 center) {
        if (!matchesTop(world, center)) {
            return false;
        }
        if (!matchesMiddle(world, center)) {
            return false;
        }

        return is(world, center.method_10074().method_10095().method_10067(), class_2246.field_10205)
                && is(world, center.method_10074().method_10095(), class_2246.field_10205)
                && is(world, center.method_10074().method_10095().method_10078(), class_2246.field_10205)

                && is(world, center.method_10074().method_10067(), class_2246.field_10205)
                && is(world, center.method_10074(), class_2246.field_9989)
                && is(world, center.method_10074().method_10078(), class_2246.field_10205)

                && is(world, center.method_10074().method_10072().method_10067(), class_2246.field_10205)
                && is(world, center.method_10074().method_10072(), class_2246.field_10205)
                && is(world, center.method_10074().method_10072().method_10078(), class_2246.field_10205);
    }

    /**
     * Re-tests the anchor, so the result stays correct even without the guard in detect. The
     * column has exactly five blocks: the anchor, field_10515 at offsets 1 and 2, and field_10205
     * at offsets 3 and 4.
     */
    private static boolean detectBasic(class_3218 world, class_2338 fire) {
        // Fire on top of a four-block column beneath it
        return isAny(world, fire, class_2246.field_10036, class_2246.field_22089)
                && is(world, fire.method_10074(), class_2246.field_10515)
                && is(world, fire.method_10087(2), class_2246.field_10515)
                && is(world, fire.method_10087(3), class_2246.field_10205)
                && is(world, fire.method_10087(4), class_2246.field_10205);
    }

    /**
     * The block at method_10084 of the center must be one of the same two fire-type blocks that
     * anchor BASIC.
     */
    private static boolean matchesTop(class_3218 world, class_2338 center) {
        return isAny(world, center.method_10084(), class_2246.field_10036, class_2246.field_22089);
    }

    /**
     * Repeats the center test from detect so each layout helper is correct on its own. All four
     * neighbours at method_10095, method_10072, method_10078 and method_10067 must be field_10523.
     */
    private static boolean matchesMiddle(class_3218 world, class_2338 center) {
        return is(world, center, class_2246.field_10515)
                && is(world, center.method_10095(), class_2246.field_10523)
                && is(world, center.method_10072(), class_2246.field_10523)
                && is(world, center.method_10078(), class_2246.field_10523)
                && is(world, center.method_10067(), class_2246.field_10523);
    }

    /**
     * Compares the block of the state read at pos with a single block.
     */
    private static boolean is(class_3218 world, class_2338 pos, class_2248 block) {
        return world.method_8320(pos).method_27852(block);
    }

    /**
     * Returns true at the first match, and false when no blocks are given.
     */
    private static boolean isAny(class_3218 world, class_2338 pos, class_2248... blocks) {
        for (class_2248 b : blocks) {
            if (is(world, pos, b)) {
                return true;
            }
        }
        return false;
    }
}
