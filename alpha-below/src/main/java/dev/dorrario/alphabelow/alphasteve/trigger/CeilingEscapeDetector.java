/*
 * Looks for the mod's mysterious stone in a 5x5 column centred on the player, scanning only the
 * topmost layers of the world and returning on the first match.
 */
package dev.dorrario.alphabelow.alphasteve.trigger;

import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class CeilingEscapeDetector {
	private CeilingEscapeDetector() {
	}

	public static boolean hasMysteriousStonePatchAbove(class_3222 player) {
		class_3218 world = player.method_51469();
		class_2338 base = player.method_24515();
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				// Scans down from one below the top Y for at most eight layers, but never below
				// ten blocks above the player: with top 320 and feet at 305 it checks 319 to 315,
				// while feet at 315 leave an empty range and the method returns false.
				for (int y = world.method_31600() - 1; y >= Math.max(base.method_10264() + 10, world.method_31600() - 8); y--) {
					class_2338 check = new class_2338(base.method_10263() + dx, y, base.method_10260() + dz);
					if (world.method_8320(check).method_27852(AlphaBelowBlocks.MYSTERIOUS_STONE.get())) {
						return true;
					}
				}
			}
		}

		return false;
	}
}
