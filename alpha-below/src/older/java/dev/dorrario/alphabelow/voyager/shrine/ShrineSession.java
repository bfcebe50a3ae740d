/*
 * Runs one shrine's offering for a player. The session starts in NEAR and watches for item
 * entities on the shrine while the player is within 32 blocks. Once an offer has been seen and the
 * player moves beyond that range, a random countdown starts. It runs only while the player stays
 * away and is cancelled if they return. When it ends, resolve plays two sounds and values the
 * items still lying there against a per-tier threshold. An accepted offer is consumed for loot and
 * a sign; a rejected one may lose part of a stack and gets a different sign. The session then
 * reports done so ShrineManager drops it.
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
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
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

    private static final String[] MESSAGES_ACCEPT = {
            "...thank you.",
            "...I remember this.",
            "...it's been so long."
    };

    private static final String[] MESSAGES_REJECT = {
            "Not enough.",
            "You'll need more than this.",
            "Don't stay here.",
            "Leave while you can.",
            "I was here before you."
    };

    private final class_2338 center;
    private final ShrinePattern.Tier tier;

    private Phase phase = Phase.NEAR;
    /**
     * -1 means no countdown is running. The value only matters in AWAY_COUNTDOWN.
     */
    private int awayTimer = -1;
    /**
     * Set once items are seen while the player is near, and never cleared. An offer picked up
     * afterwards still lets the countdown start.
     */
    private boolean hadOfferNear = false;

    private enum Phase {
        NEAR,
        AWAY_COUNTDOWN,
        DONE,
    }

    /**
     * Records the player's position on each tick, so placeSign can face the sign toward where the
     * player last stood. Holds field_1353 until the first tick.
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
        // Near means within 32 blocks. ShrineManager stops ticking beyond 96, so 32 to 96 blocks
        // counts as away, and farther out the session freezes.
        boolean near = distSq <= (32.0 * 32.0);
        lastPlayerPos = player.method_19538();

        if (phase == Phase.NEAR) {
            if (near && hasOfferItems(world)) {
                hadOfferNear = true;
            }
            if (hadOfferNear && !near) {
                phase = Phase.AWAY_COUNTDOWN;
                // method_43048(1800) yields 0 to 1799, so the countdown lasts 600 to 2399 ticks.
                awayTimer = 600 + world.field_9229.method_43048(30 * 60);
            }
            return;
        }

        // AWAY_COUNTDOWN
        if (phase == Phase.AWAY_COUNTDOWN) {
            // Returning restores NEAR but leaves hadOfferNear true, so the next departure draws a
            // fresh countdown even if the items are gone.
            if (near) {
                phase = Phase.NEAR;
                awayTimer = -1;
                return;
            }
            awayTimer--;
            // resolve sets DONE first, so a countdown that reaches zero resolves only once.
            if (awayTimer <= 0) {
                resolve(world, player, worldState, worldTick);
            }
        }
    }

    /**
     * The box is 7 wide and runs from 2 below to 4 above the center. Only entities that fail
     * method_31481 and lie within 3.5 blocks of the center count, so the box corners outside that
     * radius are excluded.
     */
    private boolean hasOfferItems(class_3218 world) {
        double r = 3.5;
        class_243 c = class_243.method_24953(center);
        class_238 box = new class_238(c.field_1352 - r, c.field_1351 - 2.0, c.field_1350 - r, c.field_1352 + r,
                c.field_1351 + 4.0, c.field_1350 + r);
        return !world.method_8390(class_1542.class, box,
                e -> !e.method_31481() && e.method_5707(class_243.method_24953(center)) <= r * r).isEmpty();
    }

    private void resolve(class_3218 world, class_3222 player, VoyagerWorldState worldState, int worldTick) {
        phase = Phase.DONE;

        class_243 soundPos = class_243.method_24953(center);
        world.method_43128(null, soundPos.field_1352, soundPos.field_1351, soundPos.field_1350,
                AlphaBelowSounds.VOYAGER_SIGN, class_3419.field_15256, 0.25f, 1.0f);

        // The offset comes from the full player-minus-center vector scaled to length 2. Only its x
        // and z are applied, so the horizontal shift is below 2 when the player is well above or
        // below the shrine.
        class_243 footOffset = player.method_19538().method_1020(soundPos).method_1029().method_1021(2.0);
        world.method_43128(null, soundPos.field_1352 + footOffset.field_1352, soundPos.field_1351,
                soundPos.field_1350 + footOffset.field_1350, AlphaBelowSounds.VOYAGER_FOOTSTEP, class_3419.field_15256,
                0.20f, 0.85f + world.field_9229.method_43057() * 0.1f);

        // Items are gathered again here, so the verdict uses what lies on the shrine now, not what
        // hadOfferNear saw.
        List<class_1542> items = collectOfferItems(world);

        int value = valueOffer(items);
        // Example: one stack of 3 field_8620 items is worth 24. That clears BASIC (4) and PILLAR
        // (12) but not ADVANCED (28).
        int threshold = switch (tier) {
            case BASIC -> 4;
            case PILLAR -> 12;
            case ADVANCED -> 28;
        };

        boolean accept = !items.isEmpty() && value >= threshold;
        if (accept) {
            for (class_1542 e : items) {
                e.method_31472();
            }
            dropLoot(world, player);
            placeSign(world, pick(world.field_9229, MESSAGES_ACCEPT));

            // Request shrine flavor events.
            VoyagerPlayerData data = worldState.getOrCreate(player.method_5667());
            // Both player-record updates come before method_80 is called on worldState.
            data.addShrineInteraction();
            data.setLastShrinePos(center.method_10063());
            worldState.method_80();

            // A 2% roll sets a sighting deadline 600 ticks after worldTick.
            if (world.field_9229.method_43057() < 0.02f) {
                data.setPendingShrineSightingUntil(worldTick + 600);
            }
        } else {
            // Prank: sometimes take part of an offered stack.
            if (world.field_9229.method_43057() < 0.35f) {
                if (!items.isEmpty()) {
                    class_1542 victim = items.get(world.field_9229.method_43048(items.size()));
                    class_1799 stack = victim.method_6983();
                    if (!stack.method_7960()) {
                        if (stack.method_7947() > 1) {
                            stack.method_7934(world.field_9229.method_43048(stack.method_7947()));
                        } else {
                            victim.method_31472();
                        }
                    }
                }
            }
            placeSign(world, pick(world.field_9229, MESSAGES_REJECT));
        }
    }

    /**
     * Uniform pick over the array. The pool must not be empty.
     */
    private static String pick(class_5819 random, String[] pool) {
        return pool[random.method_43048(pool.length)];
    }

    /**
     * Uses the same filter as hasOfferItems, copied into a new ArrayList that resolve can iterate
     * while it removes entities.
     */
    private List<class_1542> collectOfferItems(class_3218 world) {
        double r = 3.5;
        class_243 c = class_243.method_24953(center);
        class_238 box = new class_238(c.field_1352 - r, c.field_1351 - 2.0, c.field_1350 - r, c.field_1352 + r,
                c.field_1351 + 4.0, c.field_1350 + r);
        return new ArrayList<>(world.method_8390(class_1542.class, box,
                e -> !e.method_31481() && e.method_5707(class_243.method_24953(center)) <= r * r));
    }

    /**
     * Each non-empty stack adds its count times the weight of the first test it matches, with 1 as
     * the fallback. Example: two field_8477 items plus five unmatched items give 2*24 + 5 = 53.
     */
    private int valueOffer(List<class_1542> items) {
        int v = 0;
        for (class_1542 e : items) {
            class_1799 s = e.method_6983();
            if (s.method_7960()) {
                continue;
            }

            if (s.method_19267()) {
                v += 2 * s.method_7947();
                continue;
            }
            if (s.method_31574(class_1802.field_8810)) {
                v += s.method_7947();
                continue;
            }
            if (s.method_31574(class_1802.field_8713) || s.method_31574(class_1802.field_8665)) {
                v += 2 * s.method_7947();
                continue;
            }

            if (s.method_31574(class_1802.field_8620)) {
                v += 8 * s.method_7947();
                continue;
            }
            if (s.method_31574(class_1802.field_8695)) {
                v += 6 * s.method_7947();
                continue;
            }
            if (s.method_31574(class_1802.field_8477)) {
                v += 24 * s.method_7947();
                continue;
            }
            if (s.method_31574(class_1802.field_8687)) {
                v += 10 * s.method_7947();
                continue;
            }

            v += s.method_7947();
        }
        return v;
    }

    private void dropLoot(class_3218 world, class_3222 player) {
        // Each tier has its own loot table id; PILLAR uses the id ending in improved.
        class_2960 lootId = switch (tier) {
            case BASIC -> AlphaBelowMod.id("chests/voyager_shrine_basic");
            case PILLAR -> AlphaBelowMod.id("chests/voyager_shrine_improved");
            case ADVANCED -> AlphaBelowMod.id("chests/voyager_shrine_advanced");
        };

        class_52 table = world.method_8503().method_3857().getLootTable(lootId);
        // The context carries the block center above the shrine as position and the player as the
        // second parameter, built with field_1179.
        class_8567 ctx = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, class_243.method_24953(center.method_10084()))
                .method_51874(class_181.field_1226, player)
                .method_51875(class_173.field_1179);

        List<class_1799> stacks = new ArrayList<>();
        table.method_51882(ctx, stacks::add);

        // Every stack spawns at that same point above the center, and method_6988 is called on
        // each entity before it is added.
        class_243 drop = class_243.method_24953(center.method_10084());
        for (class_1799 stack : stacks) {
            if (stack.method_7960()) {
                continue;
            }
            class_1542 ent = new class_1542(world, drop.field_1352, drop.field_1351, drop.field_1350, stack);
            ent.method_6988();
            world.method_8649(ent);
        }
    }

    private void placeSign(class_3218 world, String line1) {
        // The sign faces the side of the shrine where the player was last seen.
        class_2350 signFaces = horizontalToward(lastPlayerPos.method_1020(class_243.method_24953(center)));
        class_2338 signPos = findSignAnchor(world, signFaces);
        // If no spot has a valid support, no sign is placed and nothing else happens.
        if (signPos == null) {
            return;
        }

        class_2680 signState = class_2246.field_10187.method_9564().method_11657(class_2551.field_11726, signFaces);
        // Flag 3 is passed. A false result returns before any text is written.
        if (!world.method_8652(signPos, signState, 3)) {
            return;
        }

        class_2586 be = world.method_8321(signPos);
        // Text is only written when the placed block entity is a class_2625. Only the first front
        // line carries the message; the filtered copy shows the same lines.
        if (be instanceof class_2625 sign) {
            class_2561[] front = new class_2561[] {class_2561.method_43470(line1), class_2561.method_43473(),
                    class_2561.method_43473(), class_2561.method_43473()};
            class_8242 text = new class_8242(front, front, class_1767.field_7963, false);
            sign.method_49840(text, true);
            sign.method_5431();
        }
    }

    /**
     * Uses the axis with the larger absolute offset, with ties going to x. Example: delta (3, y,
     * -5) picks z, which is negative, giving field_11043. A horizontal delta near zero also gives
     * field_11043.
     */
    private static class_2350 horizontalToward(class_243 delta) {
        double ax = Math.abs(delta.field_1352);
        double az = Math.abs(delta.field_1350);
        if (ax < 0.0001 && az < 0.0001) {
            return class_2350.field_11043;
        }
        if (ax >= az) {
            return delta.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        return delta.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    /**
     * Tries 1, 2 and then 3 blocks above the center, one step toward signFaces. A spot is used
     * when the support one step back passes method_26212 and the spot itself passes method_26215.
     * Returns null after three failures.
     */
    private class_2338 findSignAnchor(class_3218 world, class_2350 signFaces) {
        for (int dy = 0; dy <= 2; dy++) {
            class_2338 signPos = center.method_10086(1 + dy).method_10093(signFaces);
            class_2338 support = signPos.method_10093(signFaces.method_10153());
            class_2680 supportState = world.method_8320(support);
            if (!supportState.method_26212(world, support)) {
                continue;
            }
            if (!world.method_8320(signPos).method_26215()) {
                continue;
            }
            return signPos;
        }
        return null;
    }
}
