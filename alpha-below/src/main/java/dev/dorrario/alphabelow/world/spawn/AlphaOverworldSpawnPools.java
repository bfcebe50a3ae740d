/*
 * Supplies a fixed entry list for four class_1311 groups and an empty list from method_34990 for
 * every other group. getPool is the only lookup, and each call hands back the same shared
 * constant.
 */
package dev.dorrario.alphabelow.world.spawn;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_5483;
import net.minecraft.class_6012;

/**
 * Overworld mob pools per spawn group.
 */
public final class AlphaOverworldSpawnPools {
	public static final float PLAINS_CREATURE_SPAWN_PROBABILITY = 0.10F;

	/**
	 * Eight entries, each built from an entity type and three ints; like the other lists it is
	 * built once during static initialisation.
	 */
	private static final class_6012<class_5483.class_1964> MONSTER = class_6012.method_34989(
			new class_5483.class_1964(class_1299.field_6079, 100, 4, 4),
			new class_5483.class_1964(class_1299.field_6051, 95, 4, 4),
			new class_5483.class_1964(class_1299.field_6054, 5, 1, 1),
			new class_5483.class_1964(class_1299.field_6137, 100, 4, 4),
			new class_5483.class_1964(class_1299.field_6046, 100, 4, 4),
			new class_5483.class_1964(class_1299.field_6069, 100, 4, 4),
			new class_5483.class_1964(class_1299.field_6091, 10, 1, 4),
			new class_5483.class_1964(class_1299.field_6145, 5, 1, 1));

	private static final class_6012<class_5483.class_1964> CREATURE = class_6012.method_34989(
			new class_5483.class_1964(class_1299.field_6115, 12, 4, 4),
			new class_5483.class_1964(class_1299.field_6093, 10, 4, 4),
			new class_5483.class_1964(class_1299.field_6132, 10, 4, 4),
			new class_5483.class_1964(class_1299.field_6085, 8, 4, 4),
			new class_5483.class_1964(class_1299.field_6139, 5, 2, 6),
			new class_5483.class_1964(class_1299.field_6067, 1, 1, 3));

	private static final class_6012<class_5483.class_1964> AMBIENT = class_6012.method_34989(
			new class_5483.class_1964(class_1299.field_6108, 10, 8, 8));

	private static final class_6012<class_5483.class_1964> UNDERGROUND_WATER = class_6012.method_34989(
			new class_5483.class_1964(class_1299.field_28402, 10, 4, 6));

	private AlphaOverworldSpawnPools() {
	}

	/**
	 * The default branch makes any unlisted group yield an empty list instead of failing, while a
	 * null group throws NullPointerException from the switch itself.
	 */
	public static class_6012<class_5483.class_1964> getPool(class_1311 group) {
		return switch (group) {
			case field_6302 -> MONSTER;
			case field_6294 -> CREATURE;
			case field_6303 -> AMBIENT;
			case field_30092 -> UNDERGROUND_WATER;
			default -> class_6012.method_34990();
		};
	}
}
