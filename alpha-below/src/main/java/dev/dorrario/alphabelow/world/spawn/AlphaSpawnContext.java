package dev.dorrario.alphabelow.world.spawn;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_3218;

/**
 * Tracks, per thread and with nesting depth, the server world currently being processed, so overworld
 * mob spawns can be injected for the Alpha world.
 */
public final class AlphaSpawnContext {
	/**
	 * Thread-local, so worlds processed on different threads never see each other's context.
	 */
	private static final ThreadLocal<class_3218> WORLD = new ThreadLocal<>();
	private static final ThreadLocal<Integer> DEPTH = new ThreadLocal<>();

	private AlphaSpawnContext() {
	}

	/**
	 * Only the outermost enter sets the world. Nested enters keep the outer world and just count
	 * depth.
	 */
	public static void enter(class_3218 world) {
		int depth = DEPTH.get() == null ? 0 : DEPTH.get();
		if (depth == 0) {
			WORLD.set(world);
		}
		DEPTH.set(depth + 1);
	}

	/**
	 * Each enter needs a matching leave. At depth 1, or with no enter, both values are cleared so
	 * nothing lingers on the thread.
	 */
	public static void leave() {
		Integer depth = DEPTH.get();
		if (depth == null || depth <= 1) {
			DEPTH.remove();
			WORLD.remove();
		} else {
			DEPTH.set(depth - 1);
		}
	}

	/**
	 * False outside any enter, in any other dimension, or when config disables mob spawning.
	 */
	public static boolean shouldInjectOverworldSpawns() {
		class_3218 world = WORLD.get();
		return world != null
				&& world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)
				&& AlphaBelowConfig.getInstance().allowMobSpawning;
	}
}
