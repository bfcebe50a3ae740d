/*
 * Finds a spot near an anchor and turns it into a sign carrying up to four lines of text. The
 * live-world path, place, takes the direction toward an observer and lets findPlacement prefer a
 * wall spot over a standing one, then applySign sets the block and its text. The structure path,
 * tryPlaceHouseSign, tries fixed candidates with placeStructureSign, which writes the text as NBT
 * and removes the sign block again if dressing it fails. Structure failures share one 30-second
 * log throttle, with a counter of skipped messages.
 */
package dev.dorrario.alphabelow.alphasteve.lore;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2508;
import net.minecraft.class_2519;
import net.minecraft.class_2551;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_8242;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Places short lore traces as wall or standing signs with plain black text,
 * no glow and an empty back side.
 */
public final class AlphaSteveSignPlacer {
    private static final Logger LOGGER = LoggerFactory.getLogger("AlphaBelow/SignPlacer");
    /**
     * Kept as fields so clearFailedStructureSign can tell that the block it is about to remove is
     * one of these two signs.
     */
    private static final class_2248 WALL_SIGN = class_2246.field_10187;
    private static final class_2248 STANDING_SIGN = class_2246.field_10121;
    private static final long STRUCTURE_FAILURE_LOG_INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(30L);
    private static final AtomicLong NEXT_STRUCTURE_FAILURE_LOG_NANOS = new AtomicLong();
    private static final AtomicInteger SUPPRESSED_STRUCTURE_FAILURE_LOGS = new AtomicInteger();

    private AlphaSteveSignPlacer() {
    }

    /**
     * The facing comes from the offset between observer and anchor, so the preferred sign face
     * looks toward the observer. Returns false when no spot is found or the block cannot be set.
     */
    public static boolean place(class_3218 world, class_2338 anchor, class_243 observer, String[] lines, int horizontalRadius, int verticalRadius) {
        class_2350 towardObserver = horizontalToward(observer.method_1020(class_243.method_24953(anchor)));
        Placement placement = findPlacement(world, anchor, towardObserver, horizontalRadius, verticalRadius);
        return placement != null && applySign(world, placement.pos, placement.state, lines);
    }

    /**
     * Structure-lore path: writes the sign text through NBT and removes the sign
     * block again if it cannot be dressed.
     */
    public static boolean placeStructureSign(class_5281 world, class_2338 pos, class_2680 state, String[] lines) {
        // Records whether the sign block was set, so the catch block only clears a block this call
        // placed.
        boolean placedSignBlock = false;
        try {
            if (!world.method_8652(pos, state, 3)) {
                return false;
            }
            placedSignBlock = true;

            class_2586 be = world.method_8321(pos);
            // Any other block entity, or none, means the text cannot be written; the block is
            // removed and false returned, so a caller can move on to the next candidate.
            if (be instanceof class_2625 sign) {
                applySignNbt(sign, lines);
                sign.method_5431();
                return true;
            }

            clearFailedStructureSign(world, pos);
            logStructureSignFailure("Expected SignBlockEntity after structure sign placement", pos, null);
            return false;
        } catch (Throwable t) {
            if (placedSignBlock) {
                clearFailedStructureSign(world, pos);
            }
            logStructureSignFailure("Failed to apply Alpha Steve lore sign", pos, t);
            return false;
        }
    }

    public static class_2680 standingState(class_2350 facing) {
        // The front text faces facing, as a wall sign's does. The method_10144 value divided by
        // 22.5 gives one of 16 steps: 180 -> 8, 270 -> 12. floorMod folds 360 -> 16 into 0 and
        // maps -90 -> -4 to 12.
        int rot = Math.floorMod(Math.round(facing.method_10144() / 22.5f), 16);
        return STANDING_SIGN.method_9564().method_11657(class_2508.field_11559, rot);
    }

    /**
     * Sets only the field_11726 property; every other property keeps the block's default state.
     */
    public static class_2680 wallState(class_2350 face) {
        return WALL_SIGN.method_9564().method_11657(class_2551.field_11726, face);
    }

    /**
     * Picks the axis with the larger magnitude, and ties go to field_1350. Example: (3, y, -5) has
     * |3| < |5| and negative field_1350, giving field_11043; (2, y, 2) is a tie and gives
     * field_11035.
     */
    public static class_2350 horizontalToward(class_243 delta) {
        if (Math.abs(delta.field_1352) > Math.abs(delta.field_1350)) {
            return delta.field_1352 > 0.0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        return delta.field_1350 > 0.0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    /**
     * Unlike placeStructureSign, this leaves the block in place when no sign block entity appears,
     * and still returns false.
     */
    public static boolean applySign(class_3218 world, class_2338 pos, class_2680 state, String[] lines) {
        if (!world.method_8652(pos, state, 3)) {
            return false;
        }
        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2625 sign) {
            sign.method_49840(buildText(lines), true);
            sign.method_5431();
            return true;
        }
        return false;
    }

    /**
     * A wall spot anywhere in range wins over any standing spot; null only when both searches find
     * nothing.
     */
    public static Placement findPlacement(class_3218 world, class_2338 anchor, class_2350 towardObserver, int horizontalRadius, int verticalRadius) {
        Placement wall = findWallPlacement(world, anchor, towardObserver, horizontalRadius, verticalRadius);
        if (wall != null) {
            return wall;
        }
        return findStandingPlacement(world, anchor, towardObserver, horizontalRadius, verticalRadius);
    }

    /**
     * Widens the search from radius 0 outward and scans every layer from -verticalRadius to
     * +verticalRadius at each radius, so closer supports are found first. A support must pass
     * method_26212, and both the sign spot and the block above it must pass method_26215.
     */
    private static Placement findWallPlacement(class_3218 world, class_2338 anchor, class_2350 towardObserver, int horizontalRadius, int verticalRadius) {
        for (int radius = 0; radius <= horizontalRadius; radius++) {
            for (int dy = -verticalRadius; dy <= verticalRadius; dy++) {
                for (class_2338 support : class_2338.method_25996(anchor.method_10069(0, dy, 0), radius, 0, radius)) {
                    if (!world.method_8320(support).method_26212(world, support)) {
                        continue;
                    }
                    // Faces are tried toward the observer first, so the sign text faces the viewer
                    // whenever that side is free.
                    for (class_2350 face : orderedFaces(towardObserver)) {
                        class_2338 signPos = support.method_10093(face);
                        if (world.method_8320(signPos).method_26215() && world.method_8320(signPos.method_10084()).method_26215()) {
                            return new Placement(signPos.method_10062(), wallState(face));
                        }
                    }
                }
            }
        }
        return null;
    }

    private static Placement findStandingPlacement(class_3218 world, class_2338 anchor, class_2350 towardObserver, int horizontalRadius, int verticalRadius) {
        // All standing spots share one rotation, computed once from towardObserver.
        class_2680 state = standingState(towardObserver);
        for (int dy = -verticalRadius; dy <= verticalRadius; dy++) {
            class_2338 yAnchor = anchor.method_10069(0, dy, 0);
            for (int dx = -horizontalRadius; dx <= horizontalRadius; dx++) {
                for (int dz = -horizontalRadius; dz <= horizontalRadius; dz++) {
                    // The anchor's own column is skipped, so a standing sign never sits directly
                    // above or below the anchor.
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    // Each candidate is one block above the scanned layer and must pass
                    // method_26215 with a block below that passes method_26212. Example:
                    // verticalRadius 1 and horizontalRadius 2 try the offset (-2, 0, -2) from the
                    // anchor first.
                    class_2338 pos = yAnchor.method_10069(dx, 1, dz);
                    class_2338 below = pos.method_10074();
                    if (world.method_8320(pos).method_26215() && world.method_8320(below).method_26212(world, below)) {
                        return new Placement(pos.method_10062(), state);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The block below must pass method_26216 here, a different test from the live path's
     * method_26212. A candidate whose sign fails is cleared by placeStructureSign, so the loop can
     * go on to the next.
     */
    public static boolean tryPlaceHouseSign(class_5281 world, class_5819 random, class_2338[] standingCandidates, String[] lines, class_2350 facing) {
        for (class_2338 pos : standingCandidates) {
            if (world.method_8320(pos).method_26215()
                    && world.method_8320(pos.method_10074()).method_26216(world, pos.method_10074())) {
                if (placeStructureSign(world, pos, standingState(facing), lines)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class_8242 buildText(String[] lines) {
        class_2561[] front = new class_2561[]{
            class_2561.method_43473(),
            class_2561.method_43473(),
            class_2561.method_43473(),
            class_2561.method_43473()
        };
        // Missing or null lines become empty, and anything past four is dropped. The filtered copy
        // shows the same lines, black and not glowing.
        for (int i = 0; i < Math.min(front.length, lines.length); i++) {
            front[i] = class_2561.method_43470(lines[i] == null ? "" : lines[i]);
        }
        return new class_8242(front, front, class_1767.field_7963, false);
    }

    /**
     * Null lines are treated as none, which gives four empty lines. The sign's existing NBT is
     * read first, so keys other than the three written here are loaded back unchanged by
     * method_11014.
     */
    private static void applySignNbt(class_2625 sign, String[] lines) {
        String[] safeLines = lines == null ? new String[0] : lines;
        class_2487 nbt = sign.method_38244();
        nbt.method_10566("front_text", encodeSide(safeLines));
        nbt.method_10566("back_text", encodeSide(new String[0]));
        nbt.method_10556("is_waxed", false);
        sign.method_11014(nbt);
    }

    /**
     * Always writes exactly four entries, padding short or null lines with empty text. Each line
     * becomes a JSON text string, and the same string goes into both messages and
     * filtered_messages.
     */
    private static class_2487 encodeSide(String[] lines) {
        class_2487 side = new class_2487();
        class_2499 messages = new class_2499();
        class_2499 filtered = new class_2499();
        for (int i = 0; i < 4; i++) {
            String raw = i < lines.length && lines[i] != null ? lines[i] : "";
            String json = class_2561.class_2562.method_10867(class_2561.method_43470(raw));
            messages.add(class_2519.method_23256(json));
            filtered.add(class_2519.method_23256(json));
        }
        side.method_10566("messages", messages);
        side.method_10566("filtered_messages", filtered);
        side.method_10582("color", "black");
        side.method_10556("has_glowing_text", false);
        return side;
    }

    /**
     * Replaces the block only when it is still one of the two sign blocks, so a block put there by
     * other code is left alone.
     */
    private static void clearFailedStructureSign(class_5281 world, class_2338 pos) {
        try {
            class_2248 block = world.method_8320(pos).method_26204();
            if (block == WALL_SIGN || block == STANDING_SIGN) {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
        } catch (Throwable ignored) {
            // Best-effort cleanup only.
        }
    }

    /**
     * Same 30-second throttle as the structure-trace logging in the lore trace manager, using its
     * own counters. When present, the throwable goes last so SLF4J logs its stack trace and does
     * not use it as a placeholder value.
     */
    private static void logStructureSignFailure(String message, class_2338 pos, Throwable throwable) {
        long now = System.nanoTime();
        long next = NEXT_STRUCTURE_FAILURE_LOG_NANOS.get();
        if (now >= next && NEXT_STRUCTURE_FAILURE_LOG_NANOS.compareAndSet(next, now + STRUCTURE_FAILURE_LOG_INTERVAL_NANOS)) {
            int suppressed = SUPPRESSED_STRUCTURE_FAILURE_LOGS.getAndSet(0);
            if (throwable == null) {
                if (suppressed > 0) {
                    LOGGER.warn("{} at {} ({} similar failures suppressed)", message, pos, suppressed);
                } else {
                    LOGGER.warn("{} at {}", message, pos);
                }
            } else if (suppressed > 0) {
                LOGGER.warn("{} at {} ({} similar failures suppressed)", message, pos, suppressed, throwable);
            } else {
                LOGGER.warn("{} at {}", message, pos, throwable);
            }
            return;
        }

        SUPPRESSED_STRUCTURE_FAILURE_LOGS.incrementAndGet();
    }

    /**
     * Order of preference: toward the observer, then the method_10170 and method_10160 results,
     * then method_10153.
     */
    private static class_2350[] orderedFaces(class_2350 towardObserver) {
        return new class_2350[]{
            towardObserver,
            towardObserver.method_10170(),
            towardObserver.method_10160(),
            towardObserver.method_10153()
        };
    }

    /**
     * A found sign spot together with the block state to set there.
     */
    public record Placement(class_2338 pos, class_2680 state) {
    }
}
