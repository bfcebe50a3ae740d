/*
 * Picks how a spawned Alpha Steve reacts to a player. It weights candidate states by the player's
 * distance and by which terrain spots the searches find around the entity, then draws one at
 * random. States the player data marks as recently used get lower weights, and the pick is
 * recorded back into that data.
 */
package dev.dorrario.alphabelow.alphasteve.spawn;

import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.state.AlphaStevePlayerData;
import dev.dorrario.alphabelow.alphasteve.state.AlphaSteveState;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class AlphaSteveReactionSelector {
	private AlphaSteveReactionSelector() {}

	public static AlphaSteveState choose(class_3218 world, class_3222 player, AlphaSteveEntity entity, AlphaStevePlayerData data) {
		// Insertion order is kept, so both passes in weightedPick walk the entries in the same
		// order and their cumulative ranges match.
		Map<AlphaSteveState, Integer> weights = new LinkedHashMap<>();
		double distance = player.method_5739(entity);
		boolean hasPillar = AlphaSteveTerrainUtil.findPillarPlan(world, entity.method_24515()).isPresent();
		boolean hasCover = AlphaSteveTerrainUtil.findCoverPos(world, entity.method_24515(), player, 4).isPresent();
		boolean hasRetreat = AlphaSteveTerrainUtil.findRetreatPos(world, entity.method_24515(), player, 6).isPresent();

		if(hasRetreat) weights.put(AlphaSteveState.RETREAT_PATH, 35);
		if(hasCover) weights.put(AlphaSteveState.COVER_VANISH, distance < 6.0D ? 35 : 25);
		// FREEZE_STARE is always added, so the map is never empty. For example, at distance 10
		// with cover found, cover weighs 25 and stare weighs 20.
		weights.put(AlphaSteveState.FREEZE_STARE, distance >= 6.0D && distance <= 16.0D ? 20 : 10);
		if(entity.getState() == AlphaSteveState.AMBIENT_CAVE_WORK && distance >= 8.0D) weights.put(AlphaSteveState.IGNORE_AND_WORK, 10);
		if(hasPillar) weights.put(AlphaSteveState.GENERIC_PILLAR_ESCAPE, 7);
		if(distance <= 6.0D && hasRetreat) weights.put(AlphaSteveState.SHORT_APPROACH, 3);

		AlphaSteveState selected = weightedPick(world, weights, data);
		data.pushReaction(selected);
		return selected;
	}

	private static AlphaSteveState weightedPick(class_3218 world, Map<AlphaSteveState, Integer> weights, AlphaStevePlayerData data) {
		int total = 0;
		for(Map.Entry<AlphaSteveState, Integer> entry : weights.entrySet()) {
			int weight = entry.getValue();
			// Halving never goes below 1, so a weight of 3 drops to 1 and a weight of 35 drops to
			// 17.
			if(data.recentlyUsed(entry.getKey())) weight = Math.max(1, weight / 2);
			total += weight;
		}
		if(total <= 0) return AlphaSteveState.FREEZE_STARE;

		// Example: with weights 35, 25 and 20 the total is 80. A roll of 50 passes the first
		// cursor of 35 and stops at 60, which picks the second entry.
		int roll = world.field_9229.method_43048(total);
		int cursor = 0;
		for(Map.Entry<AlphaSteveState, Integer> entry : weights.entrySet()) {
			int weight = entry.getValue();
			if(data.recentlyUsed(entry.getKey())) weight = Math.max(1, weight / 2);
			cursor += weight;
			if(roll < cursor) return entry.getKey();
		}
		return AlphaSteveState.FREEZE_STARE;
	}
}
