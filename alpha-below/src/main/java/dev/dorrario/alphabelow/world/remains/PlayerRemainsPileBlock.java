/*
 * A block with a block entity that drops loot the first time it is disturbed: method_10123
 * attaches a PlayerRemainsPileBlockEntity, and three triggers (method_9576 with a player,
 * method_9536 when pos changes to another block, and method_9548 with a class_1657 entity) all
 * call expelLoot on the server side. The block entity's looted flag decides whether items appear,
 * so at most one trigger drops loot per block entity, and only the method_9548 path also clears
 * the block afterwards.
 */
package dev.dorrario.alphabelow.world.remains;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class PlayerRemainsPileBlock extends class_2237 implements class_2343 {
	/**
	 * Seven boxes joined by nested method_1084 calls; method_9530 returns this one shape for every
	 * state and position.
	 */
	private static final class_265 OUTLINE = class_259.method_1084(
			class_2248.method_9541(0.0, 0.1, 0.0, 16.0, 0.1, 16.0),
			class_259.method_1084(
					class_2248.method_9541(3.0, 0.1, 3.0, 13.0, 3.1, 13.0),
					class_259.method_1084(
							class_2248.method_9541(7.0, 0.1, 8.0, 15.0, 2.1, 14.0),
							class_259.method_1084(
									class_2248.method_9541(2.0, 0.1, 1.0, 8.0, 1.1, 6.0),
									class_259.method_1084(
											class_2248.method_9541(10.0, 0.1, 2.0, 14.0, 1.1, 5.0),
											class_259.method_1084(
													class_2248.method_9541(1.0, 0.1, 9.0, 5.0, 1.1, 14.0),
													class_2248.method_9541(7.0, 3.1, 5.0, 11.0, 4.1, 9.0)))))));

	public PlayerRemainsPileBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new PlayerRemainsPileBlockEntity(pos, state);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return OUTLINE;
	}

	@Override
	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	/**
	 * Loot only ever comes from the block entity, and the flags decide removal: removeAfterExpel
	 * clears pos only when trySpawnLoot returned true, so an already looted pile stays, while
	 * removeIfMissingBe clears pos when no PlayerRemainsPileBlockEntity sits there.
	 */
	private static void expelLoot(class_3218 world, class_2338 pos, boolean removeAfterExpel, boolean removeIfMissingBe) {
		class_2586 be = world.method_8321(pos);
		if (be instanceof PlayerRemainsPileBlockEntity pile) {
			if (pile.trySpawnLoot(world, pos) && removeAfterExpel) {
				world.method_8650(pos, false);
			}
		} else if (removeIfMissingBe) {
			world.method_8650(pos, false);
		}
	}

	@Override
	public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		if (!world.field_9236 && world instanceof class_3218 serverWorld) {
			expelLoot(serverWorld, pos, false, false);
		}
		super.method_9576(world, pos, state, player);
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		// Runs only when newState's block differs from state's, and before super, so the block
		// entity at pos is still read by expelLoot before the superclass handles the change.
		if (!state.method_27852(newState.method_26204()) && world instanceof class_3218 serverWorld) {
			expelLoot(serverWorld, pos, false, false);
		}
		super.method_9536(state, world, pos, newState, moved);
	}

	@Override
	public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
		if (world.field_9236) {
			return;
		}
		if (world instanceof class_3218 serverWorld) {
			if (!(entity instanceof class_1657)) {
				return;
			}
			// The only caller passing true for both flags: a looted pile is left in place here,
			// while a pile with no matching block entity is removed.
			expelLoot(serverWorld, pos, true, true);
		}
	}
}
