/*
 * Holds each pile's loot state, a seed and a looted flag, and saves both to NBT. trySpawnLoot sets
 * the looted flag before anything else and seeds a java.util.Random. It then picks one of three
 * fixed item pools and drops 3 to 6 single-item stacks, each scattered up to 2 blocks away on the
 * first non-air block below the pile's height. The same seed always gives the same pool, count,
 * items and positions.
 */
package dev.dorrario.alphabelow.world.remains;

import dev.dorrario.alphabelow.world.registry.AlphaBelowBlockEntities;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public final class PlayerRemainsPileBlockEntity extends class_2586 {
    private static final int MIN_ITEMS = 3;
    private static final int MAX_ITEMS = 6;
    private static final int SCATTER_RADIUS = 2;
    /**
     * Item pools. A drop picks one pool, then draws each item from it independently, so repeats
     * are possible.
     */
    private static final List<class_1792> MINER_POOL = List.of(
        class_1802.field_8387,
        class_1802.field_8713,
        class_1802.field_8810,
        class_1802.field_20412
    );
    private static final List<class_1792> EXPLORER_POOL = List.of(
        class_1802.field_8229,
        class_1802.field_8810,
        class_1802.field_8895,
        class_1802.field_8251
    );
    private static final List<class_1792> BUILDER_POOL = List.of(
        class_1802.field_8406,
        class_1802.field_8118,
        class_1802.field_8831
    );
    private static final List<List<class_1792>> ITEM_POOLS = List.of(MINER_POOL, EXPLORER_POOL, BUILDER_POOL);

    /**
     * Zero counts as unset, and trySpawnLoot then derives a seed from the world seed and the
     * position.
     */
    private long lootSeed;
    private boolean looted;

    public PlayerRemainsPileBlockEntity(class_2338 pos, class_2680 state) {
        super(AlphaBelowBlockEntities.PLAYER_REMAINS_PILE, pos, state);
    }

    /**
     * Marks the entity changed so the new seed is written on the next save.
     */
    public void setLootSeed(long seed) {
        this.lootSeed = seed;
        this.method_5431();
    }

    public boolean trySpawnLoot(class_3218 world, class_2338 pos, class_1657 player) {
        if (looted) {
            return false;
        }
        // Set and marked changed before any item spawns, so any later call returns false at once.
        looted = true;
        this.method_5431();

        // Example: with lootSeed 0, world seed S and packed position P, the seed is S ^ P, so an
        // unset pile still gets a stable roll tied to where it stands.
        long baseSeed = lootSeed != 0L ? lootSeed : (world.method_8412() ^ pos.method_10063());
        Random random = new Random(baseSeed);
        List<class_1792> pool = ITEM_POOLS.get(random.nextInt(ITEM_POOLS.size()));
        // nextInt(4) yields 0 to 3, so count ranges from 3 to 6.
        int count = MIN_ITEMS + random.nextInt((MAX_ITEMS - MIN_ITEMS) + 1);
        int spawnX = pos.method_10263();
        int spawnZ = pos.method_10260();

        for (int i = 0; i < count; i++) {
            class_1792 item = pool.get(random.nextInt(pool.size()));
            class_1799 stack = new class_1799(item);

            // nextInt(5) minus 2 gives an offset from -2 to 2 on each axis, independently per
            // item.
            int offsetX = random.nextInt((SCATTER_RADIUS * 2) + 1) - SCATTER_RADIUS;
            int offsetZ = random.nextInt((SCATTER_RADIUS * 2) + 1) - SCATTER_RADIUS;
            int itemX = spawnX + offsetX;
            int itemZ = spawnZ + offsetZ;
            class_2338.class_2339 groundPos = new class_2338.class_2339(itemX, pos.method_10264(), itemZ);

            // Steps down through air from the pile's height until it reaches a non-air block or
            // the world's bottom limit. The item then spawns one block above that.
            while (groundPos.method_10264() > world.method_31607() && world.method_22347(groundPos)) {
                groundPos.method_10100(0, -1, 0);
            }

            double x = itemX + 0.5;
            double y = groundPos.method_10264() + 1.0;
            double z = itemZ + 0.5;
            class_1542 itemEntity = new class_1542(world, x, y, z, stack);
            itemEntity.method_35190();

            // Small random sideways push, a Gaussian with standard deviation 0.02, and no vertical
            // speed.
            double vx = (random.nextGaussian() * 0.02);
            double vz = (random.nextGaussian() * 0.02);
            itemEntity.method_18800(vx, 0.0, vz);
            world.method_8649(itemEntity);
        }

        return true;
    }

    @Override
    protected void method_11007(net.minecraft.class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10544("LootSeed", lootSeed);
        nbt.method_10556("Looted", looted);
    }

    @Override
    public void method_11014(net.minecraft.class_2487 nbt) {
        super.method_11014(nbt);
        lootSeed = nbt.method_10537("LootSeed");
        looted = nbt.method_10577("Looted");
    }
}
