/*
 * Holds a long seed and a looted flag for one remains pile and turns them into a single scatter of
 * item entities. trySpawnLoot sets looted before spawning, so only the first call drops items; it
 * seeds one Random and draws the pool, the count, each item, each offset and each velocity from it
 * in a fixed order, so the same seed repeats the same choices. Both fields are written and read
 * under the keys LootSeed and Looted.
 */
package dev.dorrario.alphabelow.world.remains;

import dev.dorrario.alphabelow.world.registry.AlphaBelowBlockEntities;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1542;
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

	private static final List<class_1792> MINER_POOL = List.of(
			class_1802.field_8387,
			class_1802.field_8713,
			class_1802.field_8810,
			class_1802.field_20412);
	private static final List<class_1792> EXPLORER_POOL = List.of(
			class_1802.field_8229,
			class_1802.field_8810,
			class_1802.field_8895,
			class_1802.field_8251);
	private static final List<class_1792> BUILDER_POOL = List.of(
			class_1802.field_8406,
			class_1802.field_8118,
			class_1802.field_8831);

	/**
	 * The list index (0, 1 or 2) is the first draw; every item is then picked from that one list,
	 * so a single drop never mixes lists.
	 */
	private static final List<List<class_1792>> ITEM_POOLS = List.of(MINER_POOL, EXPLORER_POOL, BUILDER_POOL);

	private long lootSeed;
	private boolean looted;

	public PlayerRemainsPileBlockEntity(class_2338 pos, class_2680 state) {
		super(AlphaBelowBlockEntities.PLAYER_REMAINS_PILE.get(), pos, state);
	}

	public void setLootSeed(long seed) {
		this.lootSeed = seed;
		method_5431();
	}

	/**
	 * Spawns loot items near the block position if not already looted.
	 * Uses the stored lootSeed for deterministic selection (same seed -> same item category).
	 */
	public boolean trySpawnLoot(class_3218 world, class_2338 pos) {
		if (looted) {
			return false;
		}
		// looted is set before any item is spawned, so every later call returns false at the check
		// above.
		looted = true;
		method_5431();

		// A lootSeed of 0 counts as unset and falls back to world.method_8412() xor
		// pos.method_10063(); a stored seed that happens to be 0 takes the same fallback.
		long baseSeed = lootSeed != 0L
				? lootSeed
				: (world.method_8412() ^ pos.method_10063());
		Random random = new Random(baseSeed);

		List<class_1792> pool = ITEM_POOLS.get(random.nextInt(ITEM_POOLS.size()));
		// nextInt(4) gives 0 to 3, so count runs from 3 to 6 inclusive.
		int count = MIN_ITEMS + random.nextInt((MAX_ITEMS - MIN_ITEMS) + 1);

		int spawnX = pos.method_10263();
		int spawnZ = pos.method_10260();

		for (int i = 0; i < count; i++) {
			class_1792 item = pool.get(random.nextInt(pool.size()));
			class_1799 stack = new class_1799(item);

			// nextInt(5) - 2 gives -2 to 2 on each axis, spreading items over a 5 by 5 area of
			// columns centred on pos; two items may share a column.
			int offsetX = random.nextInt(SCATTER_RADIUS * 2 + 1) - SCATTER_RADIUS;
			int offsetZ = random.nextInt(SCATTER_RADIUS * 2 + 1) - SCATTER_RADIUS;
			int itemX = spawnX + offsetX;
			int itemZ = spawnZ + offsetZ;

			class_2338.class_2339 groundPos = new class_2338.class_2339(itemX, pos.method_10264(), itemZ);
			// Walks down from pos's y while method_22347 holds and y is above method_31607(); the
			// item then appears one above where the walk stopped, at the column centre.
			while (groundPos.method_10264() > world.method_31607() && world.method_22347(groundPos)) {
				groundPos.method_10100(0, -1, 0);
			}

			double x = itemX + 0.5;
			double y = groundPos.method_10264() + 1.0;
			double z = itemZ + 0.5;

			class_1542 itemEntity = new class_1542(world, x, y, z, stack);
			itemEntity.method_35190();
			double vx = (random.nextGaussian() * 0.02);
			double vz = (random.nextGaussian() * 0.02);
			itemEntity.method_18800(vx, 0.0, vz);
			world.method_8649(itemEntity);
		}

		return true;
	}

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		nbt.method_10544("LootSeed", lootSeed);
		nbt.method_10556("Looted", looted);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		lootSeed = nbt.method_10537("LootSeed");
		looted = nbt.method_10577("Looted");
	}
}
