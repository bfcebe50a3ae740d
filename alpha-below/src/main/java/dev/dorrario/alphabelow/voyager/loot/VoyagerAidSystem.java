/*
 * Decides whether to give a player a supply gift and then delivers it in one of three ways. tryAid
 * first checks the per-session cap and the gap since the last aid, both kept in VoyagerPlayerData.
 * It then needs at least one of three need flags and a passing random draw before it picks a
 * delivery path. A placed chest gets its contents from a loot table, while the nearby-container
 * and inventory paths use pickGiftStack. The last aid tick and the event count are updated after
 * every delivery attempt, whether or not anything was actually placed.
 */
package dev.dorrario.alphabelow.voyager.loot;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.voyager.VoyagerPlayerData;
import dev.dorrario.alphabelow.voyager.VoyagerSpawnLogic;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2621;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Rare hidden supply caches when the player is in trouble or deep in exploration.
 */
public final class VoyagerAidSystem {
    /**
     * At least 12000 ticks must pass between aids, and no more than 5 aids are counted per
     * session.
     */
    private static final int MIN_INTERVAL_TICKS = 12000;
    private static final int MAX_AID_EVENTS = 5;

    private VoyagerAidSystem() {
    }

    public static void tryAid(
        class_3218 world,
        class_3222 player,
        VoyagerPlayerData data,
        long worldTick
    ) {
        if (data.getAidEventsThisSession() >= MAX_AID_EVENTS) {
            return;
        }
        if (worldTick - data.getLastAidTick() < MIN_INTERVAL_TICKS) {
            return;
        }

        // Any one of these three flags is enough to continue. longExplore needs more than 24000
        // ticks (20 * 60 * 20) in the dimension and a paranoia level above 0.3.
        boolean lowFood = player.method_7344().method_7586() < 6;
        boolean noTorches = !VoyagerAidSystem.hasItem(player, class_1802.field_8810);
        boolean longExplore = data.getTicksInDimension() > 20 * 60 * 20 && data.getParanoiaLevel() > 0.3f;

        if (!lowFood && !noTorches && !longExplore) {
            return;
        }

        // A random draw above 0.35 ends the attempt without touching the cooldown, so the next
        // call may try again at once.
        if (world.field_9229.method_43057() > 0.35f) {
            return;
        }

        // Roll 0 and the final branch both place a chest, and roll 1 fills a nearby container. Any
        // other roll reaches the inventory path only when a second draw is under 0.05.
        int roll = world.field_9229.method_43048(3);
        if (roll == 0) {
            VoyagerAidSystem.placeHiddenChest(world, player);
        } else if (roll == 1) {
            VoyagerAidSystem.insertIntoNearbyChest(world, player, lowFood, noTorches);
        } else if (world.field_9229.method_43057() < 0.05f) {
            VoyagerAidSystem.directInventoryNudge(player, lowFood, noTorches, world);
        } else {
            VoyagerAidSystem.placeHiddenChest(world, player);
        }

        // This is reached after every path, even when no spot or container was found, so a failed
        // placement still uses up the cooldown and one of the 5 events.
        data.setLastAidTick(worldTick);
        data.incrementAidEvents();
    }

    private static boolean hasItem(class_3222 player, class_1792 item) {
        // Checks each slot index from 0 up to the count that method_5439 gives, returning on the
        // first stack that matches.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) {
                return true;
            }
        }
        return false;
    }

    private static void placeHiddenChest(class_3218 world, class_3222 player) {
        Optional<class_2338> pos = VoyagerAidSystem.findChestSpot(world, player);
        if (pos.isEmpty()) {
            return;
        }
        // Flag 3 is passed to method_8652. The loot table is only attached when the block entity
        // at that spot is a class_2621, and its seed is a fresh random long.
        world.method_8652(pos.get(), class_2246.field_10034.method_9564(), 3);
        if (world.method_8321(pos.get()) instanceof class_2621 lootable) {
            lootable.method_11285(AlphaBelowMod.id("chests/voyager_aid"), world.field_9229.method_43055());
        }
    }

    private static Optional<class_2338> findChestSpot(class_3218 world, class_3222 player) {
        class_243 p = player.method_19538();
        class_5819 r = world.field_9229;
        for (int i = 0; i < 24; i++) {
            // Each of the 24 tries picks a random angle and a distance of 10 plus
            // method_43048(11). For example, angle 0 and distance 10 from x 100.5 gives x =
            // floor(110.5) = 110, while z is just the player's z floored.
            double ang = r.method_43058() * Math.PI * 2.0;
            int dist = 10 + r.method_43048(11);
            int x = class_3532.method_15357(p.field_1352 + Math.cos(ang) * dist);
            int z = class_3532.method_15357(p.field_1350 + Math.sin(ang) * dist);
            // The first column with ground near the player's height (below a ceiling, as for a
            // voyager's feet) is used.
            Optional<class_2338> candidate = VoyagerSpawnLogic.findFeetOnGround(world, x, z, class_3532.method_15357(p.field_1351));
            if (candidate.isPresent()) {
                return candidate;
            }
        }
        return Optional.empty();
    }

    private static void insertIntoNearbyChest(class_3218 world, class_3222 player, boolean lowFood, boolean noTorches) {
        class_2338 o = player.method_24515();
        // Scans a box 17 wide, 9 tall and 17 deep around the player's block, with x as the
        // outermost loop, and works on only the first class_2621 it meets.
        for (int dx = -8; dx <= 8; dx++) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -8; dz <= 8; dz++) {
                    class_2338 p = o.method_10069(dx, dy, dz);
                    if (world.method_8321(p) instanceof class_2621 lootable) {
                        int slot = world.field_9229.method_43048(lootable.method_5439());
                        class_1799 cur = lootable.method_5438(slot);
                        class_1799 gift = VoyagerAidSystem.pickGiftStack(world, lowFood, noTorches);
                        if (cur.method_7960()) {
                            lootable.method_5447(slot, gift);
                        } else if (cur.method_7947() + gift.method_7947() <= cur.method_7914() && class_1799.method_31577(cur, gift)) {
                            cur.method_7933(gift.method_7947());
                            lootable.method_5447(slot, cur);
                        }
                        // method_5431 runs and the method returns even when the gift did not fit,
                        // so at most one container is touched per call.
                        lootable.method_5431();
                        return;
                    }
                }
            }
        }
    }

    private static class_1799 pickGiftStack(class_3218 world, boolean lowFood, boolean noTorches) {
        // field_8810 is chosen when only noTorches holds. When both flags hold, a random boolean
        // from method_43056 chooses between it and field_8229. With neither flag set, as on the
        // longExplore path alone, field_20412 is given.
        if (noTorches && (!lowFood || world.field_9229.method_43056())) {
            return new class_1799(class_1802.field_8810, 4 + world.field_9229.method_43048(5));
        }
        if (lowFood) {
            return new class_1799(class_1802.field_8229, 1 + world.field_9229.method_43048(2));
        }
        return new class_1799(class_1802.field_20412, 8 + world.field_9229.method_43048(8));
    }

    private static void directInventoryNudge(class_3222 player, boolean lowFood, boolean noTorches, class_3218 world) {
        class_1799 stack = VoyagerAidSystem.pickGiftStack(world, lowFood, noTorches);
        if (stack.method_7960()) {
            return;
        }
        player.method_31548().method_7394(stack);
    }
}
