/*
 * Runs the per-tick server logic for two-char entities in the alpha world, and does nothing unless
 * the config flag is on and that world exists. Each tick it first fades the entities in that world
 * beyond two. Then, for each player there, it adds a tick to that player's persisted counters and
 * checks that player's existing two-chars for closeness and staring. On a staggered 60-tick
 * schedule per player it also tries a spawn. Tiers, rolls and placement come from
 * TwoCharSpawnLogic. The counters that gate spawning live in the TwoCharWorldState attached to the
 * alpha world.
 */
package dev.dorrario.alphabelow.twochar;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class TwoCharManager {
    private TwoCharManager() {}

    public static void tick(MinecraftServer server) {
        if (!AlphaBelowConfig.getInstance().twoCharEnabled) return;
        class_3218 alpha = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (alpha == null) return;
        long wTick = alpha.method_8510();

        TwoCharWorldState ws = TwoCharWorldState.get(alpha);

        // Cap total entities: allow at most 2 in this world at once
        trimExcess(alpha);

        for (class_3222 player : alpha.method_18456()) {
            // Players whose current world key is not the alpha key are skipped, so only players
            // actually there accrue dimension ticks or get spawns.
            if (!player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) continue;
            TwoCharPlayerData data = ws.getOrCreate(player.method_5667());
            data.addAlphaTick();

            // Manage existing two-chars for this player
            tickExisting(alpha, player);

            // Throttle spawn logic heavy work
            int off = Math.abs(player.method_5667().hashCode() % 61);
            // The offset is 0 to 60, so each player gets one spawn check every 60 ticks at their
            // own phase. For example, an offset of 17 fires when wTick mod 60 is 43.
            if (((wTick + off) % 60) == 0) {
                trySpawn(alpha, player, data, wTick);
            }
        }

        // Called once after the loop rather than once per player, so it covers every counter
        // changed this tick.
        ws.method_80();
    }

    /**
     * Sorts by field_6012 descending and fades all but the two with the smallest values, so the
     * oldest go first. Fading entities still count until they are removed, so they can be marked
     * again.
     */
    private static void trimExcess(class_3218 world) {
        List<TwoCharEntity> list = new ArrayList<>();
        for (class_1297 e : world.method_27909()) {
            // Entities for which method_31481 is true are left out, so only live or fading ones
            // count toward the cap of two.
            if (e instanceof TwoCharEntity t && !t.method_31481()) list.add(t);
        }
        list.sort(Comparator.comparingInt(a -> -a.field_6012));
        while (list.size() > 2) {
            list.remove(0).setFading(true);
        }
    }

    private static List<TwoCharEntity> listTwoCharFor(class_3218 world, UUID playerId) {
        List<TwoCharEntity> out = new ArrayList<>();
        for (class_1297 e : world.method_27909()) {
            // An entity with no target UUID never matches any player, so only trimExcess can fade
            // it.
            if (e instanceof TwoCharEntity t && !t.method_31481() && t.getTargetPlayerUuid().isPresent()
                    && t.getTargetPlayerUuid().get().equals(playerId)) {
                out.add(t);
            }
        }
        return out;
    }

    private static void tickExisting(class_3218 world, class_3222 player) {
        List<TwoCharEntity> list = listTwoCharFor(world, player.method_5667());
        if (list.isEmpty()) return;

        for (TwoCharEntity existing : list) {
            // Entities already fading are skipped, so they are not marked again and their stare
            // count is not touched.
            if (existing.getFadeTicks() > 0) continue;
            double distSq = player.method_5858(existing);
            // 625 is 25 squared. A player at 24 blocks makes it fade immediately, while one at 26
            // blocks falls through to the stare check.
            if (distSq < 625.0) { // < 25 blocks: vanish
                existing.setFading(true);
                existing.setStareTicks(0);
                continue;
            }

            // If the player looks at it, count stare ticks. Otherwise reset them
            if (TwoCharSpawnLogic.isPlayerLookingAt(player, existing.method_33571(), 18.0)) {
                existing.setStareTicks(existing.getStareTicks() + 1);
            } else {
                existing.setStareTicks(0);
            }

            // The count must exceed 40, so it takes 41 consecutive looking ticks, and a single
            // tick looking away resets it to 0.
            if (existing.getStareTicks() > 40) { // about 2s of continuous stare
                existing.setFading(true);
                existing.setStareTicks(0);
            }
        }
    }

    private static void trySpawn(class_3218 world, class_3222 player, TwoCharPlayerData data, long wTick) {
        List<TwoCharEntity> existing = listTwoCharFor(world, player.method_5667());
        // A new batch waits until every entity targeting this player, including fading ones, has
        // been removed.
        if (!existing.isEmpty()) return;

        TwoCharSpawnLogic.DistanceTier tier = TwoCharSpawnLogic.tierFor(player);
        if (tier == TwoCharSpawnLogic.DistanceTier.NONE) return;
        if (data.getTicksInDimensionTotal() < TwoCharSpawnLogic.MIN_TICKS_IN_DIMENSION) return;

        long last = data.getLastSightingTick();
        int cooldown = TwoCharSpawnLogic.minCooldownTicks(tier);
        // A last tick of 0 is treated as never sighted and skips the cooldown. For example, a
        // TIER3 sighting at tick 10000 blocks spawns until tick 13600.
        if (last > 0 && (wTick - last) < cooldown) return;

        // The roll passes with probability equal to the tier chance. For TIER1 that is 0.003 per
        // 60-tick check, about one success per 333 checks or 20000 ticks once the other gates
        // pass.
        if (world.field_9229.method_43058() > TwoCharSpawnLogic.spawnRollChance(tier)) return;

        int spawnCount = 1;
        // TIER3 gets 2 spawns 5% of the time. TIER4 gets 3 when r is below 0.02, 2 when r is from
        // 0.02 to 0.12, and 1 otherwise.
        if (tier == TwoCharSpawnLogic.DistanceTier.TIER3 && world.field_9229.method_43057() < 0.05f) spawnCount = 2;
        else if (tier == TwoCharSpawnLogic.DistanceTier.TIER4) {
            float r = world.field_9229.method_43057();
            if (r < 0.02f) spawnCount = 3;
            else if (r < 0.12f) spawnCount = 2;
        }

        // Stop at the first spawn that fails
        boolean any = false;
        // spawnSingle is evaluated only while i is below spawnCount. A batch of 3 exceeds the
        // world cap, and trimExcess fades the extra one on the next tick.
        for (int i = 0; i < spawnCount && spawnSingle(world, player, tier); i++) {
            any = true;
        }
        // The cooldown is restarted only when at least one entity was actually added.
        if (any) data.recordSighting(wTick);
    }

    private static boolean spawnSingle(class_3218 world, class_3222 player, TwoCharSpawnLogic.DistanceTier tier) {
        Optional<class_2338> opt = TwoCharSpawnLogic.findSpawnPosition(player, world, world.field_9229);
        if (opt.isEmpty()) return false;
        class_2338 pos = opt.get();

        TwoCharBehavior behavior = TwoCharSpawnLogic.rollBehavior(tier, player, world.field_9229);
        TwoCharEntity e = TwoCharEntity.create(AlphaBelowMod.TWO_CHAR.get(), world, player.method_5667(), behavior, tier, world.field_9229);
        // The entity is placed at the center of the block column, takes the player's yaw and gets
        // a pitch of 0.
        e.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, player.method_36454(), 0.0f);

        if (behavior == TwoCharBehavior.WALK) {
            e.pickWalkDirectionNotToward(player, world.field_9229);
        }

        // Align facing relative to the player for the spawn
        e.alignFacingForSpawn(player);

        // The result of method_8649 is what trySpawn uses to decide whether to continue the batch
        // and record a sighting.
        return world.method_8649(e);
    }
}
