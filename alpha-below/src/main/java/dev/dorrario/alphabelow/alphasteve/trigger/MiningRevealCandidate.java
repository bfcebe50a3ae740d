/*
 * Immutable result of a qualifying stone break: where it happened, which way the player faced, and
 * the region it falls in.
 */
package dev.dorrario.alphabelow.alphasteve.trigger;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

public record MiningRevealCandidate(
	class_2338 brokenWallBlock,
	class_2350 facingDirection,
	long regionKey
) {
}
