/*
 * Runs the server-side lifecycle of lost voyager apparitions in the dimension keyed by
 * ALPHA_WORLD_KEY. Once per server tick, when the feature is enabled and that world is loaded, it
 * caps live voyagers at three. Then, for each player there, it advances their persisted
 * VoyagerPlayerData, runs a 40-tick spawn/despawn check and a 200-tick aid check, and runs the
 * shrine, shrine-sighting and footstep effects every tick. Spawn odds, positions and despawn rules
 * come from VoyagerSpawnLogic, driven by the player's stage and paranoia. Look time and pending
 * footstep drops live in two static maps held only in memory.
 */
package dev.dorrario.alphabelow.voyager;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.voyager.entity.LostVoyagerEntity;
import dev.dorrario.alphabelow.voyager.loot.VoyagerAidSystem;
import dev.dorrario.alphabelow.voyager.shrine.ShrineManager;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public final class LostVoyagerManager
{
    private LostVoyagerManager()
    {
    }

    /**
     * One instance serves every player; each call passes it the shared world state vw and the tick
     * cast to int.
     */
    private static final ShrineManager SHRINE = new ShrineManager();

    /**
     * Per player, the ticks the player has looked at their voyager: 40 for each consecutive
     * 40-tick spawn/despawn check with a look. It drops to 0 on any check without a look.
     */
    private static final Map<UUID, Integer> LOOK_TICKS = new HashMap<>();
    /**
     * Per player, the world tick at which the item drop that follows a footstep fires. While an
     * entry exists, tickNearPresence plays no new footstep.
     */
    private static final Map<UUID, Integer> NEAR_PRESENCE_UNTIL = new HashMap<>();

    public static boolean isInAlphaBelow(class_3222 player)
    {
        return player.method_37908().method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY);
    }

    public static void tick(MinecraftServer server)
    {
        if (!AlphaBelowConfig.getInstance().voyagerEnabled)
        {
            return;
        }

        // Null when the dimension is not loaded; then no player data advances at all.
        class_3218 alpha = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (alpha == null)
        {
            return;
        }
        long wTick = alpha.method_8510();

        // One state object holds every player's data, so all the per-player calls below change the
        // same saved data.
        VoyagerWorldState vw = VoyagerWorldState.get(alpha);

        // Runs before the player loop, so a voyager spawned during this tick is only counted by
        // the next trim.
        trimExcessVoyagers(alpha);

        for (class_3222 player : alpha.method_18456())
        {
            if (!isInAlphaBelow(player))
            {
                continue;
            }

            // A first visit gets all-zero data, which means stage EARLY and no spawn cooldown.
            VoyagerPlayerData data = vw.getOrCreate(player.method_5667());
            data.tickInDimension(wTick);

            // Per-player offset spreads the periodic checks over different ticks
            int off = Math.abs(player.method_5667().hashCode() % 97);

            // off is in 0..96. For example, with off = 13 this check fires when wTick % 40 == 27,
            // and the aid check when wTick % 200 == 187.
            if ((wTick + off) % 40L == 0L)
            {
                tickSpawnAndDespawn(alpha, player, data, wTick);
            }

            if ((wTick + off) % 200L == 0L)
            {
                VoyagerAidSystem.tryAid(alpha, player, data, wTick);
            }

            // These three run every tick. Their own timers decide when anything happens.
            SHRINE.tick(alpha, player, vw, (int) wTick);

            tickShrineSighting(alpha, player, data, wTick);

            tickNearPresence(alpha, player, data, wTick);
        }

        vw.method_80();
    }

    /**
     * Collects voyagers that pass the !method_31481 test and sorts them by field_6012 ascending.
     * It then sets the lowest entries fading until three remain: with five live voyagers, the two
     * with the smallest field_6012 start fading. Fading ones still count until they fail that
     * test, so they can be set fading again on later ticks.
     */
    private static void trimExcessVoyagers(class_3218 world)
    {
        List<LostVoyagerEntity> list = new ArrayList<>();
        for (class_1297 e : world.method_27909())
        {
            if (e instanceof LostVoyagerEntity v && !v.method_31481())
            {
                list.add(v);
            }
        }

        list.sort(Comparator.comparingInt(v -> v.field_6012));
        while (list.size() > 3)
        {
            list.remove(0).setFading(true);
        }
    }

    /**
     * Returns the first live voyager whose target UUID matches the player, or null when there is
     * none.
     */
    private static LostVoyagerEntity findVoyagerFor(class_3218 world, UUID playerId)
    {
        for (class_1297 e : world.method_27909())
        {
            if (e instanceof LostVoyagerEntity v)
            {
                if (!v.method_31481() && v.getTargetPlayerUuid().isPresent() && v.getTargetPlayerUuid().get().equals(playerId))
                {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * With a voyager present, this only decides whether it ends. Without one, it checks the
     * cooldown, rolls the spawn chance and tries to place a new one. Both branches return, so one
     * call never despawns and spawns.
     */
    private static void tickSpawnAndDespawn(class_3218 world, class_3222 player, VoyagerPlayerData data, long wTick)
    {
        LostVoyagerEntity existing = findVoyagerFor(world, player.method_5667());
        VoyagerStage stage = data.getStage();

        if (existing != null)
        {
            // A voyager that is already fading is left alone, and its look time is not counted.
            if (existing.getFadeTicks() > 0)
            {
                return;
            }

            // The limit is the stage lifetime set at spawn, e.g. 220 for MID; expiry skips the
            // look and despawn tests.
            if (existing.field_6012 > existing.getMaxLifetimeTicks())
            {
                existing.setFading(true);
                LOOK_TICKS.remove(player.method_5667());
                return;
            }

            // Resets to 0 on a check without a look. In MID the threshold is 40 plus a random
            // extra; if that check's extra is 25, the first look (40) does not pass but the second
            // consecutive one (80) does.
            int lookTicks = 0;
            if (VoyagerSpawnLogic.isPlayerLookingAt(player, existing.method_33571(), 18.0))
            {
                lookTicks = LOOK_TICKS.getOrDefault(player.method_5667(), 0) + 40;
            }
            LOOK_TICKS.put(player.method_5667(), lookTicks);

            // The turn starts before fading, so a MID or LATE voyager can face the player while it
            // fades.
            if (VoyagerSpawnLogic.shouldDespawn(player, existing, stage, lookTicks, (int) wTick))
            {
                maybeTurnToward(world, player, existing, stage);
                existing.setFading(true);
                LOOK_TICKS.remove(player.method_5667());
            }
            return;
        }

        // No voyager exists, so look time left over from one that vanished some other way is
        // cleared.
        LOOK_TICKS.remove(player.method_5667());

        long last = data.getLastSightingTick();
        // A value of 0 means no sighting yet, so the first spawn skips the cooldown. In MID, with
        // last = 10000 and wTick = 11000, 1000 < 1800 and nothing spawns.
        if (last > 0L && wTick - last < VoyagerSpawnLogic.minCooldownTicks(stage))
        {
            return;
        }

        // Spawns only when the roll is at most the chance: MID with paranoia 0.5 gives 0.10 + 0.02
        // × 0.5 = 0.11.
        if (world.field_9229.method_43058() > VoyagerSpawnLogic.spawnChance(stage, data.getParanoiaLevel()))
        {
            return;
        }

        // If no position is found, nothing is recorded, so the cooldown does not start and the
        // next check, 40 ticks later, can try again.
        VoyagerSpawnLogic.findSpawnPosition(player, stage, world).ifPresent(pos ->
        {
            LostVoyagerEntity v = LostVoyagerEntity.create(AlphaBelowMod.LOST_VOYAGER.get(), world, player.method_5667(), (int) wTick);
            // Centered on the block, with yaw opposite the player's; since candidates lie behind
            // the player, it roughly faces them.
            v.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, player.method_36454() + 180.0F, 0.0F);

            int lifetime = switch (stage)
            {
                case EARLY -> 140;
                case MID -> 220;
                case LATE -> 320;
            };
            v.setMaxLifetimeTicks(lifetime);
            // The sighting, which starts the cooldown and adds paranoia, counts only when the
            // spawn call succeeds.
            if (world.method_8649(v))
            {
                data.recordSighting(wTick);
            }
        });
    }

    /**
     * Gives MID and LATE voyagers a 1-in-20 chance to start turning, and only while the player
     * looks within 22 degrees of it, a wider cone than the 18 degrees used for the look counter.
     */
    private static void maybeTurnToward(class_3218 world, class_3222 player, LostVoyagerEntity v, VoyagerStage stage)
    {
        if (stage == VoyagerStage.EARLY)
        {
            return;
        }

        if (!VoyagerSpawnLogic.isPlayerLookingAt(player, v.method_33571(), 22.0))
        {
            return;
        }

        if (world.field_9229.method_43057() > 0.05f)
        {
            return;
        }

        v.beginTurnTowardPlayer(10);
    }

    /**
     * Fires once when wTick reaches the scheduled tick. The schedule is cleared before the other
     * checks, so a missing shrine, an existing voyager or a look away cancels the sighting rather
     * than postponing it. When it goes through, a short-lived voyager appears one block above the
     * shrine.
     */
    private static void tickShrineSighting(class_3218 world, class_3222 player, VoyagerPlayerData data, long wTick)
    {
        long pending = data.getPendingShrineSightingUntil();
        if (pending <= 0 || wTick < pending)
        {
            return;
        }

        data.setPendingShrineSightingUntil(0L);

        long packed = data.getLastShrinePos();
        // A packed value of 0 is treated as no shrine stored.
        if (packed == 0L)
        {
            return;
        }

        if (findVoyagerFor(world, player.method_5667()) != null)
        {
            return;
        }

        class_2338 shrine = class_2338.method_10092(packed);
        class_243 toShrine = class_243.method_24953(shrine).method_1020(player.method_33571()).method_1029();
        class_243 look = player.method_5828(1.0f);
        // Skips unless the shrine direction is within about 75.5 degrees of the look, since
        // acos(0.25) ≈ 75.5.
        if (look.method_1026(toShrine) < 0.25)
        {
            return;
        }

        LostVoyagerEntity v = LostVoyagerEntity.create(AlphaBelowMod.LOST_VOYAGER.get(), world, player.method_5667(), (int) wTick);
        v.method_5808(shrine.method_10263() + 0.5, shrine.method_10264() + 1, shrine.method_10260() + 0.5, player.method_36454(), 0.0F);
        // 10 plus a random extra, far shorter than the 140 to 320 ticks of a normal sighting.
        v.setMaxLifetimeTicks(10 + world.field_9229.method_43048(10));
        // No sighting is recorded, so this glimpse neither starts the spawn cooldown nor adds
        // paranoia.
        world.method_8649(v);
    }

    /**
     * Works in two phases: a footstep sound behind the player, then, 40 plus a random extra ticks
     * later, an item drop near them. While a drop is pending, nothing else happens here.
     */
    private static void tickNearPresence(class_3218 world, class_3222 player, VoyagerPlayerData data, long wTick)
    {
        UUID id = player.method_5667();

        Integer until = NEAR_PRESENCE_UNTIL.get(id);
        if (until != null)
        {
            if (wTick >= until)
            {
                NEAR_PRESENCE_UNTIL.remove(id);

                class_1799 stack;
                // A coin flip picks either a stack of two of one item or a single one of another.
                if (world.field_9229.method_43056())
                {
                    stack = new class_1799(class_1802.field_8810, 2);
                }
                else
                {
                    stack = new class_1799(class_1802.field_8229, 1);
                }

                // Lands around the player at the player's y, with random x and z offsets scaled by
                // 2.
                class_1542 ent = new class_1542(world,
                    player.method_23317() + world.field_9229.method_43059() * 2.0,
                    player.method_23318(),
                    player.method_23321() + world.field_9229.method_43059() * 2.0,
                    stack);
                ent.method_6988();
                world.method_8649(ent);
            }
            return;
        }

        // At least 2400 ticks must pass between footsteps; since the stored tick starts at 0, the
        // first one needs wTick ≥ 2400.
        if (wTick - data.getLastNearPresenceTick() < 2400L)
        {
            return;
        }

        // Once the cooldown has passed, there is a 3 percent chance each tick.
        if (world.field_9229.method_43057() > 0.03f)
        {
            return;
        }

        // Requires 6000 ticks spent in the dimension, as counted by tickInDimension.
        if (data.getTicksInDimension() < 6000L)
        {
            return;
        }

        // Footstep sound a few blocks behind the player
        class_243 back = player.method_5828(1.0f).method_1021(-1.0).method_1029().method_1021(3.0);
        class_243 soundPos = player.method_19538().method_1019(back);
        world.method_43128(null, soundPos.field_1352, soundPos.field_1351, soundPos.field_1350, AlphaBelowSounds.VOYAGER_FOOTSTEP.get(), class_3419.field_15256, 0.18f, 0.8f + world.field_9229.method_43057() * 0.15f);

        data.setLastNearPresenceTick(wTick);
        // Schedules the drop 40 plus a random extra ticks from now; the entry blocks new footsteps
        // until it fires.
        NEAR_PRESENCE_UNTIL.put(id, (int) wTick + 40 + world.field_9229.method_43048(40));
    }
}
