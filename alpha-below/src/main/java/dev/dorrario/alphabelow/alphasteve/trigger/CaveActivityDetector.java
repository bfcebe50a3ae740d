/*
 * Judges whether a server player stands in a cave from the light level of one fixed light type at
 * their block position and from the six blocks touching that position. The light test runs first
 * and fails fast.
 */
package dev.dorrario.alphabelow.alphasteve.trigger;

import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class CaveActivityDetector {
	private CaveActivityDetector() {
	}

	public static boolean isPlayerInCave(class_3222 player) {
		class_3218 world = player.method_51469();
		class_2338 pos = player.method_24515();
		// Light above 3 rules out a cave at once, skipping the neighbour scan.
		if (world.method_8314(class_1944.field_9284, pos) > 3) {
			return false;
		}

		int airNeighbors = 0;
		int solidNeighbors = 0;

		for (class_2338 sample : new class_2338[]{
			pos.method_10095(),
			pos.method_10072(),
			pos.method_10078(),
			pos.method_10067(),
			pos.method_10084(),
			pos.method_10074()
		}) {
			class_2680 state = world.method_8320(sample);
			// Air is tested first; a non-air block that fails the second state check counts toward
			// neither total.
			if (state.method_26215()) {
				airNeighbors++;
			} else if (state.method_26216(world, sample)) {
				solidNeighbors++;
			}
		}

		// Needs both enough open space and enough walls: 3 air and 2 solid gives true, 4 air and 1
		// solid gives false.
		return airNeighbors >= 2 && solidNeighbors >= 2;
	}
}
