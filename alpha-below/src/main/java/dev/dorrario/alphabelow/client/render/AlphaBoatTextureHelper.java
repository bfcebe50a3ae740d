package dev.dorrario.alphabelow.client.render;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Shared helper that maps vanilla boat/chest-boat texture identifiers to
 * their {@code alpha_below:textures/entity/boat/<name>.png} equivalents when
 * the player is in the Alpha dimension.
 */
public final class AlphaBoatTextureHelper {

	private AlphaBoatTextureHelper() {
	}

	/**
	 * Apply {@link #maybeSwapBoatTexture} to the first element of a {@code Pair}.
	 * Returns the input unchanged in every case other than: we are in the Alpha
	 * dimension AND the pair's first element is a vanilla boat texture AND a
	 * matching Alpha texture exists.
	 */
	public static Object applyBoatTextureSwap(Object mapGetResult) {
		// The parameter is an Object because it holds a raw map lookup result. Null and anything
		// other than a Pair whose first element is an identifier pass through untouched.
		if (!(mapGetResult instanceof Pair)) return mapGetResult;
		Pair<?, ?> pair = (Pair<?, ?>) mapGetResult;
		Object first = pair.getFirst();
		if (!(first instanceof class_2960)) return mapGetResult;
		class_2960 vanilla = (class_2960) first;
		class_2960 swapped = maybeSwapBoatTexture(vanilla);
		if (swapped == null) return mapGetResult; // unchanged
		// A new Pair is built, and the second element carries over unchanged.
		return Pair.of(swapped, pair.getSecond());
	}

	/**
	 * If the player is in the Alpha dimension and {@code vanilla} is a vanilla
	 * boat texture (either {@code minecraft:textures/entity/boat/<variant>.png}
	 * or {@code minecraft:textures/entity/chest_boat/<variant>.png}) and a
	 * matching Alpha texture resource exists, return the swapped identifier.
	 * Returns {@code null} otherwise so the caller can keep the vanilla
	 * identifier untouched.
	 */
	public static class_2960 maybeSwapBoatTexture(class_2960 vanilla) {
		if (!AlphaDimensionTracker.isInAlpha()) return null;
		if (vanilla == null || !"minecraft".equals(vanilla.method_12836())) return null;

		String path = vanilla.method_12832();
		String boatPrefix = "textures/entity/boat/";
		String chestPrefix = "textures/entity/chest_boat/";

		class_2960 alphaId;
		if (path.startsWith(boatPrefix)) {
			// For example, minecraft:textures/entity/boat/oak.png becomes
			// alpha_below:textures/entity/boat/oak.png.
			alphaId = new class_2960("alpha_below", path); // path already starts with textures/entity/boat/
		} else if (path.startsWith(chestPrefix)) {
			// Chest-boat variants reuse the plain boat texture of the same name.
			String file = path.substring(chestPrefix.length());
			// For example, textures/entity/chest_boat/birch.png becomes
			// alpha_below:textures/entity/boat/birch.png.
			alphaId = new class_2960("alpha_below", boatPrefix + file);
		} else {
			return null;
		}

		// The resource manager is queried on every call. If no Alpha file exists, null is returned
		// so the vanilla texture stays.
		if (class_310.method_1551().method_1478().method_14486(alphaId).isEmpty()) {
			return null;
		}
		return alphaId;
	}
}
