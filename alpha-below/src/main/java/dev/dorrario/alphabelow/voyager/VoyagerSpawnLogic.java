/*
 * Supplies the per-stage numbers and geometry tests for voyager spawning and despawning.
 * findSpawnPosition samples points in a distance ring behind the player, drops each one to
 * standing ground with findFeetOnGround, and rejects points the player looks toward or whose line
 * of sight is blocked. isPlayerLookingAt is the cone test shared with LostVoyagerManager, and
 * shouldDespawn combines distance, sustained looking and movement toward the voyager.
 */
package dev.dorrario.alphabelow.voyager;

import dev.dorrario.alphabelow.voyager.entity.LostVoyagerEntity;

import java.util.Optional;
import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_4050;

public final class VoyagerSpawnLogic
{
    private VoyagerSpawnLogic()
    {
    }

    /**
     * Minimum ticks between sightings: EARLY 3600, MID 1800, LATE 600.
     */
    public static int minCooldownTicks(VoyagerStage stage)
    {
        return switch (stage)
        {
            case EARLY -> 3600;
            case MID -> 1800;
            case LATE -> 600;
        };
    }

    /**
     * Paranoia is clamped to 0..1, so the LATE chance ranges from 0.14 to 0.17.
     */
    public static double spawnChance(VoyagerStage stage, float paranoia)
    {
        float clamped = class_3532.method_15363(paranoia, 0.0F, 1.0F);
        return switch (stage)
        {
            case EARLY -> 0.06 + (0.01 * clamped);
            case MID -> 0.10 + (0.02 * clamped);
            case LATE -> 0.14 + (0.03 * clamped);
        };
    }

    /**
     * Together with maxDistanceBlocks this gives the spawn ring: 28 to 48 blocks in EARLY, 15 to
     * 28 in LATE.
     */
    public static int minDistanceBlocks(VoyagerStage stage)
    {
        return switch (stage)
        {
            case EARLY -> 28;
            case MID -> 22;
            case LATE -> 15;
        };
    }

    public static int maxDistanceBlocks(VoyagerStage stage)
    {
        return switch (stage)
        {
            case EARLY -> 48;
            case MID -> 40;
            case LATE -> 28;
        };
    }

    public static Optional<class_2338> findSpawnPosition(class_3222 player, VoyagerStage stage, class_3218 world)
    {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        double lookYaw = Math.atan2(-look.field_1352, look.field_1350);

        int minD = minDistanceBlocks(stage);
        int maxD = maxDistanceBlocks(stage);

        // Seeded from the world tick and the player's UUID, so the same player on the same tick
        // gets the same candidates.
        Random rnd = new Random(world.method_8510() ^ player.method_5667().getMostSignificantBits());

        for (int attempt = 0; attempt < 48; attempt++)
        {
            // A whole distance from minD to maxD inclusive; Math.max keeps the bound passed to
            // nextInt positive.
            double dist = minD + rnd.nextInt(Math.max(1, (maxD - minD) + 1));

            // Offset around the direction behind the player
            double angleOffset = (rnd.nextDouble() - 0.5) * Math.PI * 1.25 + Math.PI;
            // The offset spans π ± 0.625π, so candidates fall within 112.5 degrees on either side
            // of straight behind the look; an offset of exactly π is directly behind.
            double yaw = lookYaw + angleOffset;

            // Uses the same atan2 convention as lookYaw, so a yaw equal to lookYaw points along
            // the look.
            double dx = -Math.sin(yaw) * dist;
            double dz = Math.cos(yaw) * dist;

            int px = class_3532.method_15357(player.method_23317());
            int pz = class_3532.method_15357(player.method_23321());
            int tx = px + class_3532.method_15357(dx);
            int tz = pz + class_3532.method_15357(dz);

            Optional<class_2338> feet = findFeetOnGround(world, tx, tz, class_3532.method_15357(player.method_23318()));
            if (feet.isEmpty())
            {
                continue;
            }

            class_2338 pos = feet.get();

            class_243 target = class_243.method_24953(pos).method_1031(0.0, player.method_18377(class_4050.field_18076).field_18068 * 0.5, 0.0);
            // Rejects points within 30 degrees of the look, so the voyager does not appear in
            // view.
            if (isPlayerLookingAt(player, target, 30.0))
            {
                continue;
            }

            class_239 hit = world.method_17742(new class_3959(eye, target, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
            // Keeps the point when the ray reaches it unblocked, or stops within a method_1025
            // value of 16 from it.
            if (hit.method_17783() != class_239.class_240.field_1333 && hit.method_17784().method_1025(target) > 16.0)
            {
                continue;
            }

            return Optional.of(pos);
        }

        // After 48 rejected attempts, no spawn happens on this check.
        return Optional.empty();
    }

    /**
     * Scans 49 heights, from centerY + 16 down to centerY − 32, and returns the first (so the
     * highest) spot where the block below passes method_26212 and both the spot and the block
     * above pass method_26215. Returns empty if none does.
     */
    public static Optional<class_2338> findFeetOnGround(class_3218 world, int x, int z, int centerY)
    {
        class_2338.class_2339 cursor = new class_2338.class_2339(x, centerY + 8, z);
        for (int dy = 16; dy >= -32; dy--)
        {
            cursor.method_10103(x, centerY + dy, z);

            class_2680 below = world.method_8320(cursor.method_10074());

            class_2680 here = world.method_8320(cursor);
            class_2680 above = world.method_8320(cursor.method_10084());
            if (below.method_26212(world, cursor.method_10074())
                && here.method_26215() && above.method_26215())
            {
                return Optional.of(cursor.method_10062());
            }
        }
        return Optional.empty();
    }

    /**
     * Compares the dot product of the look and the direction to the target with the cosine of the
     * limit; at 18 degrees the dot must be at least about 0.951.
     */
    public static boolean isPlayerLookingAt(class_3222 player, class_243 targetPos, double maxAngleDegrees)
    {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 to = targetPos.method_1020(eye).method_1029();

        double dot = look.method_1026(to);
        double cosMax = Math.cos(maxAngleDegrees * (Math.PI / 180.0));
        return dot >= cosMax;
    }

    public static double distanceSq(class_3222 player, LostVoyagerEntity entity)
    {
        return player.method_5858(entity);
    }

    /**
     * Any listed condition ends the sighting. In EARLY and MID that is being within 20 blocks,
     * looking past the threshold, or moving toward the voyager; in LATE it is being within 15
     * blocks or a look past 80 plus a random extra. In EARLY any single look check is enough,
     * since lookTicks moves in steps of 40 and 40 > 10.
     */
    public static boolean shouldDespawn(class_3222 player, LostVoyagerEntity voyager, VoyagerStage stage, int lookTicks, int worldAgeTicks)
    {
        double distSq = distanceSq(player, voyager);

        boolean looking = isPlayerLookingAt(player, voyager.method_33571(), 18.0);

        return switch (stage)
        {
            case EARLY -> distSq < 20.0 * 20.0
                || (looking && lookTicks > 10)
                || movingToward(player, voyager, 0.25);
            case MID -> distSq < 20.0 * 20.0
                || (looking && lookTicks > (40 + voyager.method_6051().method_43048(40)))
                || movingToward(player, voyager, 0.20);
            case LATE -> distSq < 15.0 * 15.0
                || (looking && lookTicks > (80 + voyager.method_6051().method_43048(80)));
        };
    }

    /**
     * Standing still (squared speed under 1.0e-4) never counts. Otherwise the motion must point
     * within acos(minDot) of the voyager: about 75.5 degrees for 0.25 and 78.5 degrees for 0.20.
     */
    private static boolean movingToward(class_3222 player, LostVoyagerEntity voyager, double minDot)
    {
        class_243 vel = player.method_18798();
        if (vel.method_1027() < 1.0e-4)
        {
            return false;
        }

        class_243 toVoyager = voyager.method_19538().method_1020(player.method_19538()).method_1029();
        return vel.method_1029().method_1026(toVoyager) > minDot;
    }

    public static int maxLookPersistTicks(VoyagerStage stage)
    {
        return switch (stage)
        {
            case EARLY -> 0;
            case MID -> 40;
            case LATE -> 80;
        };
    }
}
