/*
 * Runs one shrine's offering cycle: the player leaves items near the center, walks away, and after
 * a random delay the offer is judged and answered with a sign. tick drives a three-phase state
 * machine (NEAR, AWAY_COUNTDOWN, DONE) from the player's distance. resolve scores the item
 * entities within 3.5 blocks against a per-tier threshold. On acceptance it removes them, drops
 * loot from a tier-specific table and records the interaction in VoyagerWorldState; on rejection
 * it may trim one stack. Sign placement tries positions around the center in a fixed priority
 * order, oriented toward the player's last recorded position, and wraps the message into four
 * lines of at most 15 characters.
 */
package dev.dorrario.alphabelow.voyager.shrine;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.voyager.VoyagerPlayerData;
import dev.dorrario.alphabelow.voyager.VoyagerWorldState;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_173;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2508;
import net.minecraft.class_2551;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_8242;
import net.minecraft.class_8567;

public final class ShrineSession {
    /**
     * Wrapping limits used by wrapToSignLines; its output always has exactly SIGN_MAX_LINES
     * entries.
     */
    private static final int SIGN_MAX_CHARS_PER_LINE = 15;
    private static final int SIGN_MAX_LINES = 4;

    /**
     * Wall-mounted variants; each placement draws one uniformly through pick and sets its facing
     * property, so the order of entries does not matter.
     */
    private static final class_2248[] WALL_SIGNS = new class_2248[] {
            class_2246.field_10187,
            class_2246.field_10088,
            class_2246.field_10391,
            class_2246.field_10587,
            class_2246.field_10401,
            class_2246.field_10265,
            class_2246.field_37552,
            class_2246.field_42736,
            class_2246.field_40261,
            class_2246.field_22106,
            class_2246.field_22107
    };

    /**
     * Standing variants, which take a 16-step rotation property instead of a facing.
     */
    private static final class_2248[] STANDING_SIGNS = new class_2248[] {
            class_2246.field_10121,
            class_2246.field_10411,
            class_2246.field_10231,
            class_2246.field_10544,
            class_2246.field_10284,
            class_2246.field_10330,
            class_2246.field_37554,
            class_2246.field_42735,
            class_2246.field_40277,
            class_2246.field_22104,
            class_2246.field_22105
    };

    private static final String[] MESSAGES_ACCEPT = new String[] {
            "...thank you.",
            "...I remember this.",
            "...it's been so long."
    };

    private static final String[] MESSAGES_REJECT = new String[] {
            "Not enough.",
            "You'll need more than this.",
            "Don't stay here.",
            "Leave while you can.",
            "I was here before you."
    };

    private final class_2338 center;
    private final ShrinePattern.Tier tier;

    /**
     * Draws from the same pool resolve uses, so debug callers can get a message without running a
     * shrine.
     */
    public static String debugRandomAcceptMessage(class_5819 random) {
        String[] pool = MESSAGES_ACCEPT;
        return pool[random.method_43048(pool.length)];
    }

    public static String debugRandomRejectMessage(class_5819 random) {
        String[] pool = MESSAGES_REJECT;
        return pool[random.method_43048(pool.length)];
    }
    /**
     * NEAR waits for an offer and a departure, AWAY_COUNTDOWN counts ticks down, and DONE is
     * terminal.
     */
    private enum Phase { NEAR, AWAY_COUNTDOWN, DONE }

    private Phase phase = Phase.NEAR;
    /**
     * -1 outside AWAY_COUNTDOWN; set to a value from 600 to 2399 on entering it.
     */
    private int awayTimer = -1;
    /**
     * Latches once items are seen while the player is near and is never cleared, so after a return
     * the countdown can start again even if the items are gone, and resolve then sees an empty
     * offer and rejects.
     */
    private boolean hadOfferNear = false;
    /**
     * Last player position seen by tick or debugPlaceSign; placeSign orients toward it, and it
     * holds a fixed constant until the first update.
     */
    private class_243 lastPlayerPos = class_243.field_1353;

    public ShrineSession(class_2338 center, ShrinePattern.Tier tier) {
        this.center = center.method_10062();
        this.tier = tier;
    }

    public class_2338 getCenter() {
        return center;
    }

    public ShrinePattern.Tier getTier() {
        return tier;
    }

    public boolean isDone() {
        return phase == Phase.DONE;
    }

    public void tick(class_3218 world, class_3222 player, VoyagerWorldState worldState, int worldTick) {
        if (phase == Phase.DONE) {
            return;
        }

        double distSq = player.method_5707(class_243.method_24953(center));
        // 32 squared is 1024, so near means within 32 blocks; this is tighter than the 96-block
        // range ShrineManager uses for ticking, so a player between 32 and 96 blocks away lets the
        // countdown run.
        boolean near = distSq <= 32.0 * 32.0;
        // Recorded on every tick before any early return, so a sign placed by resolve is oriented
        // toward where the player stood on the final tick.
        this.lastPlayerPos = player.method_19538();

        if (phase == Phase.NEAR) {
            if (near && hasOfferItems(world)) {
                hadOfferNear = true;
            }
            // Leaving with a latched offer starts the countdown; the items do not have to still be
            // present at that moment.
            if (hadOfferNear && !near) {
                phase = Phase.AWAY_COUNTDOWN;
                // 30-120 seconds
                awayTimer = 600 + world.field_9229.method_43048(1800);
            }
        } else if (phase == Phase.AWAY_COUNTDOWN) {
            if (near) {
                // player came back; restart waiting
                phase = Phase.NEAR;
                awayTimer = -1;
                return;
            }
            // Decrement before testing: a timer of 600 resolves on the 600th consecutive away
            // tick, and resolve sets DONE, so it runs only once.
            awayTimer--;
            if (awayTimer <= 0) {
                resolve(world, player, worldState, worldTick);
            }
        }
    }

    /**
     * Debug-only: immediately write a sign near this shrine using the provided first line.
     * Returns true if a sign was placed.
     */
    public boolean debugPlaceSign(class_3218 world, class_3222 player, String line1) {
        // Refreshed here because debug use can happen before any tick has recorded a position.
        this.lastPlayerPos = player.method_19538();
        return placeSign(world, line1);
    }

    /**
     * Uses the same box and distance filter as collectOfferItems but only checks whether any
     * entity matches.
     */
    private boolean hasOfferItems(class_3218 world) {
        double r = 3.5;
        class_243 c = class_243.method_24953(center);
        // The box spans 2 below to 4 above the center and 3.5 to each side; the filter then keeps
        // only entities within 3.5 of the center point, so the effective region is a sphere of
        // radius 3.5 clipped by the box.
        class_238 box = new class_238(c.field_1352 - r, c.field_1351 - 2.0, c.field_1350 - r,
                c.field_1352 + r, c.field_1351 + 4.0, c.field_1350 + r);
        List<class_1542> items = world.method_8390(class_1542.class, box, e -> !e.method_31481() && e.method_5707(class_243.method_24953(center)) <= r * r);
        return !items.isEmpty();
    }

    private void resolve(class_3218 world, class_3222 player, VoyagerWorldState worldState, int worldTick) {
        // Set first so the session is terminal whatever follows; ShrineManager removes it on its
        // next pass.
        phase = Phase.DONE;

        class_243 soundPos = class_243.method_24953(center);
        world.method_43128(null, soundPos.field_1352, soundPos.field_1351, soundPos.field_1350,
                AlphaBelowSounds.VOYAGER_SIGN.get(), class_3419.field_15256, 0.25f, 1.0f);

        // Fleeting presence
        class_243 footOffset = player.method_19538().method_1020(soundPos).method_1029().method_1021(2.0);
        world.method_43128(null, soundPos.field_1352 + footOffset.field_1352, soundPos.field_1351, soundPos.field_1350 + footOffset.field_1350,
                AlphaBelowSounds.VOYAGER_FOOTSTEP.get(), class_3419.field_15256, 0.2f, 0.85f + world.field_9229.method_43057() * 0.1f);

        // Gathered once and reused for scoring, removal and the rejection trim.
        List<class_1542> items = collectOfferItems(world);
        int value = valueOffer(items);

        // Example: four entities each holding one unlisted item score 4, which meets BASIC but not
        // PILLAR (12); every tier other than BASIC and PILLAR needs 28.
        int threshold = switch (tier) {
            case BASIC -> 4;
            case PILLAR -> 12;
            default -> 28;
        };

        // A value exactly equal to the threshold is accepted.
        boolean accept = !items.isEmpty() && value >= threshold;
        if (accept) {
            // Consume offer
            for (class_1542 e : items) {
                e.method_31472();
            }

            dropLoot(world, player);
            placeSign(world, pick(world.field_9229, MESSAGES_ACCEPT));

            VoyagerPlayerData data = worldState.getOrCreate(player.method_5667());
            data.addShrineInteraction();
            data.setLastShrinePos(center.method_10063());
            worldState.method_80();

            // A 2% roll sets a pending sighting that ends 600 ticks after worldTick.
            if (world.field_9229.method_43057() < 0.02f) {
                data.setPendingShrineSightingUntil(worldTick + 20 * 30);
            }
        } else {
            // On rejection, a 35% roll picks one random offered entity: for a count n above 1,
            // method_7934 receives a random amount from 0 to n-1; a single-item entity is removed
            // instead.
            if (world.field_9229.method_43057() < 0.35f && !items.isEmpty()) {
                class_1542 victim = items.get(world.field_9229.method_43048(items.size()));
                class_1799 stack = victim.method_6983();
                if (!stack.method_7960() && stack.method_7947() > 1) {
                    stack.method_7934(world.field_9229.method_43048(stack.method_7947()));
                } else if (!stack.method_7960()) {
                    victim.method_31472();
                }
            }

            placeSign(world, pick(world.field_9229, MESSAGES_REJECT));
        }
    }

    /**
     * Uniform choice; every pool passed here is a non-empty constant array.
     */
    private static <T> T pick(class_5819 random, T[] pool) {
        return pool[random.method_43048(pool.length)];
    }

    /**
     * Copies the query result into a new ArrayList that resolve indexes and iterates while
     * removing entities.
     */
    private List<class_1542> collectOfferItems(class_3218 world) {
        double r = 3.5;
        class_243 c = class_243.method_24953(center);
        class_238 box = new class_238(c.field_1352 - r, c.field_1351 - 2.0, c.field_1350 - r,
                c.field_1352 + r, c.field_1351 + 4.0, c.field_1350 + r);
        return new ArrayList<>(world.method_8390(class_1542.class, box,
                e -> !e.method_31481() && e.method_5707(class_243.method_24953(center)) <= r * r));
    }

    /**
     * Each non-empty stack scores a per-item weight times its count, and the first matching branch
     * wins, so a stack matching method_19267 scores 2 per item even if it is also one of the
     * listed items. Example: three items of weight 8 plus two unlisted items give 24 + 2 = 26, two
     * short of 28.
     */
    private int valueOffer(List<class_1542> items) {
        int value = 0;
        for (class_1542 e : items) {
            class_1799 stack = e.method_6983();
            if (stack.method_7960()) continue;
            if (stack.method_19267()) {
                value += 2 * stack.method_7947();
            } else if (stack.method_31574(class_1802.field_8810)) {
                value += 1 * stack.method_7947();
            } else if (stack.method_31574(class_1802.field_8713) || stack.method_31574(class_1802.field_8665)) {
                value += 2 * stack.method_7947();
            } else if (stack.method_31574(class_1802.field_8620)) {
                value += 8 * stack.method_7947();
            } else if (stack.method_31574(class_1802.field_8695)) {
                value += 6 * stack.method_7947();
            } else if (stack.method_31574(class_1802.field_8477)) {
                value += 24 * stack.method_7947();
            } else if (stack.method_31574(class_1802.field_8687)) {
                value += 10 * stack.method_7947();
            } else {
                value += 1 * stack.method_7947();
            }
        }
        return value;
    }

    private void dropLoot(class_3218 world, class_3222 player) {
        // Uses the same tier split as the threshold; every tier other than BASIC and PILLAR gets
        // the advanced table.
        class_2960 tableId = switch (tier) {
            case BASIC -> AlphaBelowMod.id("chests/voyager_shrine_basic");
            case PILLAR -> AlphaBelowMod.id("chests/voyager_shrine_improved");
            default -> AlphaBelowMod.id("chests/voyager_shrine_advanced");
        };

        class_52 table = world.method_8503().method_3857().getLootTable(tableId);
        // The point above the center serves as the loot origin and again as the drop point.
        class_8567 params = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, class_243.method_24953(center.method_10084()))
                .method_51874(class_181.field_1226, player)
                .method_51875(class_173.field_1179);

        List<class_1799> stacks = new ArrayList<>();
        // Generated stacks are collected first, then each non-empty one is spawned as its own
        // entity at the point above the center.
        table.method_51882(params, stacks::add);
        class_243 drop = class_243.method_24953(center.method_10084());
        for (class_1799 stack : stacks) {
            if (stack.method_7960()) continue;
            class_1542 ent = new class_1542(world, drop.field_1352, drop.field_1351, drop.field_1350, stack);
            ent.method_6988();
            world.method_8649(ent);
        }
    }

    private boolean placeSign(class_3218 world, String line1) {
        // BASIC shrines anchor one block below the center, all other tiers at the center.
        class_2338 base = tier == ShrinePattern.Tier.BASIC ? center.method_10074() : center;
        // The orientation is the dominant horizontal axis of the vector from base to the player's
        // last position.
        class_2350 towardPlayer = horizontalToward(lastPlayerPos.method_1020(class_243.method_24953(base)));

        Placement p = findSignPlacement(world, base, towardPlayer);
        // With no suitable spot, no sign appears and false is returned.
        if (p == null) {
            return false;
        }

        // If setting the block fails, or no sign block entity appears at the position, false is
        // returned and no text is written.
        if (!world.method_8652(p.pos, p.state, 3)) {
            return false;
        }

        class_2586 be = world.method_8321(p.pos);
        if (!(be instanceof class_2625 sign)) {
            return false;
        }

        // wrapToSignLines always returns four components, matching the sign's line count.
        class_2561[] front = wrapToSignLines(line1);
        // The filtered copy shows the same four lines, as players who filter text read them.
        class_8242 text = new class_8242(front, front, class_1767.field_7963, false);
        sign.method_49840(text, true);
        sign.method_5431();
        return true;
    }

    /**
     * Greedy word wrap: newline-separated paragraphs are wrapped in turn, words are joined by
     * single spaces while they fit in 15 characters, longer words are cut into 15-character
     * chunks, and anything beyond four lines is dropped. Example: "You'll need more than this."
     * becomes "You'll need" (11) and "more than this." (exactly 15), followed by two empty lines.
     */
    private static class_2561[] wrapToSignLines(String message) {
        // Null or blank input yields four empty lines instead of failing.
        if (message == null || message.isBlank()) {
            return new class_2561[] { class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473() };
        }

        List<String> lines = new ArrayList<>(SIGN_MAX_LINES);
        // Limit -1 keeps trailing empty strings, so a trailing newline adds a blank line.
        String[] paragraphs = message.split("\n", -1);
        for (String paragraph : paragraphs) {
            if (lines.size() >= SIGN_MAX_LINES) {
                break;
            }

            String p = paragraph.trim();
            if (p.isEmpty()) {
                // Preserve empty lines if explicitly created.
                lines.add("");
                continue;
            }

            StringBuilder current = new StringBuilder();
            String[] words = p.split("\\s+");
            for (String word : words) {
                if (lines.size() >= SIGN_MAX_LINES) {
                    break;
                }
                if (word.isEmpty()) {
                    continue;
                }

                // A long word first flushes the pending line and is then chunked until the cap; a
                // 21-character word gives a 15-character line and a 6-character line, and the next
                // word starts a fresh line instead of joining that remainder.
                if (word.length() > SIGN_MAX_CHARS_PER_LINE) {
                    if (!current.isEmpty()) {
                        lines.add(current.toString());
                        current.setLength(0);
                        if (lines.size() >= SIGN_MAX_LINES) {
                            break;
                        }
                    }
                    int i = 0;
                    while (i < word.length() && lines.size() < SIGN_MAX_LINES) {
                        int end = Math.min(i + SIGN_MAX_CHARS_PER_LINE, word.length());
                        lines.add(word.substring(i, end));
                        i = end;
                    }
                    continue;
                }

                // The space counts only when the current line already has text.
                int additional = (current.isEmpty() ? 0 : 1) + word.length();
                if (current.length() + additional <= SIGN_MAX_CHARS_PER_LINE) {
                    if (!current.isEmpty()) {
                        current.append(' ');
                    }
                    current.append(word);
                } else {
                    lines.add(current.toString());
                    current.setLength(0);
                    // If the flush reaches the cap, the word that did not fit is dropped.
                    if (lines.size() >= SIGN_MAX_LINES) {
                        break;
                    }
                    current.append(word);
                }
            }

            // The leftover partial line is kept only while the cap has not been reached.
            if (lines.size() < SIGN_MAX_LINES && !current.isEmpty()) {
                lines.add(current.toString());
            }
        }

        // Unfilled slots and explicit empty lines both become empty components.
        class_2561[] out = new class_2561[] { class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473() };
        for (int i = 0; i < Math.min(out.length, lines.size()); i++) {
            String s = lines.get(i);
            out[i] = s.isEmpty() ? class_2561.method_43473() : class_2561.method_43470(s);
        }
        return out;
    }

    /**
     * Ties go to the x axis, and a near-zero vector (both parts under 1e-4) falls back to
     * field_11043. Example: delta (3, 0, -5) has az > ax and a negative z, so the result is
     * field_11043.
     */
    private static class_2350 horizontalToward(class_243 delta) {
        double ax = Math.abs(delta.field_1352);
        double az = Math.abs(delta.field_1350);
        if (ax < 1.0E-4 && az < 1.0E-4) {
            return class_2350.field_11043;
        }
        if (ax >= az) {
            return delta.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        return delta.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    /**
     * Pairs a target position with the prepared state to set there.
     */
    private static final class Placement {
        final class_2338 pos;
        final class_2680 state;

        private Placement(class_2338 pos, class_2680 state) {
            this.pos = pos;
            this.state = state;
        }
    }

    /**
     * First match wins: for non-BASIC tiers the lower ring walls, then the ring corners; then wall
     * spots on base and the two blocks above it; then standing spots around base.
     */
    private Placement findSignPlacement(class_3218 world, class_2338 base, class_2350 towardPlayer) {
        // For non-BASIC shrines, prefer the lower ring walls and its corners first.
        // For BASIC, base is already center.down().
        if (tier != ShrinePattern.Tier.BASIC) {
            Placement lowerRingWall = findLowerRingWallSignPlacement(world, base, towardPlayer);
            if (lowerRingWall != null) {
                return lowerRingWall;
            }

            Placement firstLayerCorner = findFirstLayerCornerStandingSignPlacement(world, base, towardPlayer);
            if (firstLayerCorner != null) {
                return firstLayerCorner;
            }
        }

        Placement wall = findWallSignPlacement(world, base, towardPlayer);
        if (wall != null) {
            return wall;
        }

        return findStandingSignPlacement(world, base, towardPlayer);
    }

    private Placement findWallSignPlacement(class_3218 world, class_2338 base, class_2350 towardPlayer) {
        // Look for a solid support block adjacent to an air space, prioritizing facing the player.
        for (int dy = 0; dy <= 2; dy++) {
            class_2338 support = base.method_10086(dy);
            if (!world.method_8320(support).method_26212(world, support)) {
                continue;
            }

            // Faces are tried with the player-facing side first; the sign takes the first face
            // whose neighbour passes the method_26215 check.
            for (net.minecraft.class_2350 face : orderedFaces(towardPlayer)) {
                class_2338 signPos = support.method_10093(face);
                if (!world.method_8320(signPos).method_26215()) {
                    continue;
                }

                class_2248 signBlock = pick(world.field_9229, WALL_SIGNS);
                // The facing equals the face the sign sits on, so it points away from its support.
                class_2680 signState = signBlock.method_9564().method_11657(class_2551.field_11726, face);
                return new Placement(signPos, signState);
            }
        }

        return null;
    }

    private Placement findLowerRingWallSignPlacement(class_3218 world, class_2338 base, class_2350 towardPlayer) {
        // The ring layer is one below base; its eight neighbours around the center are candidates,
        // and the center itself is skipped.
        class_2338 ringCenter = base.method_10074();

        // Face is the outer loop, so every ring block is tried for the player-facing side before
        // any other side.
        for (class_2350 face : orderedFaces(towardPlayer)) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    // Only faces pointing away from the ring center pass: an edge block such as
                    // (0, -1) has one outward face, and a corner such as (-1, -1) has two.
                    if (!isOutwardFace(dx, dz, face)) {
                        continue;
                    }

                    class_2338 support = ringCenter.method_10069(dx, 0, dz);
                    if (!world.method_8320(support).method_26212(world, support)) {
                        continue;
                    }

                    class_2338 signPos = support.method_10093(face);
                    if (!world.method_8320(signPos).method_26215()) {
                        continue;
                    }

                    class_2248 signBlock = pick(world.field_9229, WALL_SIGNS);
                    class_2680 signState = signBlock.method_9564().method_11657(class_2551.field_11726, face);
                    return new Placement(signPos, signState);
                }
            }
        }

        return null;
    }

    private Placement findFirstLayerCornerStandingSignPlacement(class_3218 world, class_2338 base, class_2350 towardPlayer) {
        // The angle is divided by 22.5, rounded and wrapped into 0..15; 90 gives 4, and -90 gives
        // -4, which floorMod turns into 12.
        int rot = Math.floorMod(Math.round(towardPlayer.method_10144() / 22.5f), 16);
        class_2338 ringCenter = base.method_10074();

        // Only the four diagonal corners are tried, always starting at (-1, -1), whatever the
        // player's direction.
        for (int dx : new int[]{-1, 1}) {
            for (int dz : new int[]{-1, 1}) {
                class_2338 below = ringCenter.method_10069(dx, 0, dz);
                class_2338 pos = below.method_10084();
                // A corner qualifies when the space above it passes method_26215 and the corner
                // block itself is a supporting block.
                if (!world.method_8320(pos).method_26215()) {
                    continue;
                }
                if (!world.method_8320(below).method_26212(world, below)) {
                    continue;
                }

                class_2248 signBlock = pick(world.field_9229, STANDING_SIGNS);
                class_2680 state = signBlock.method_9564().method_11657(class_2508.field_11559, rot);
                return new Placement(pos, state);
            }
        }

        return null;
    }

    private Placement findStandingSignPlacement(class_3218 world, class_2338 base, class_2350 towardPlayer) {
        // Same rotation rule as the corner placement.
        int rot = Math.floorMod(Math.round(towardPlayer.method_10144() / 22.5f), 16);

        // Scan around for a flat surface with a supporting block underneath and air at the sign position.
        for (int dy = 0; dy <= 2; dy++) {
            class_2338 layerBase = base.method_10086(dy);
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    // Each candidate sits one above its layer offset, so heights from base+1 to
                    // base+3 are tried across a 5 by 5 square that skips base's own column.
                    class_2338 pos = layerBase.method_10069(dx, 1, dz);
                    class_2338 below = pos.method_10074();
                    if (!world.method_8320(pos).method_26215()) {
                        continue;
                    }
                    if (!world.method_8320(below).method_26212(world, below)) {
                        continue;
                    }

                    class_2248 signBlock = pick(world.field_9229, STANDING_SIGNS);
                    class_2680 state = signBlock.method_9564().method_11657(class_2508.field_11559, rot);
                    return new Placement(pos, state);
                }
            }
        }

        return null;
    }

    /**
     * Always four entries, starting with the given direction.
     */
    private static net.minecraft.class_2350[] orderedFaces(class_2350 towardPlayer) {
        return new net.minecraft.class_2350[] {
                towardPlayer,
                towardPlayer.method_10170(),
                towardPlayer.method_10160(),
                towardPlayer.method_10153()
        };
    }

    /**
     * Any face outside the four cases returns false.
     */
    private static boolean isOutwardFace(int dx, int dz, class_2350 face) {
        return switch (face) {
            case field_11043 -> dz < 0;
            case field_11035 -> dz > 0;
            case field_11039 -> dx < 0;
            case field_11034 -> dx > 0;
            default -> false;
        };
    }

}
