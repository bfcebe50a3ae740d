package dev.dorrario.alphabelow.client.render;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.mixin.client.MusicTrackerAccessor;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_1113;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_638;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple tracker that polls the client world each tick and determines if the
 * player is currently in the Alpha dimension.
 */
public final class AlphaDimensionTracker {

	private static final Logger LOGGER = LoggerFactory.getLogger("AlphaBelow/DimensionTracker");

	/**
	 * This is volatile because isInAlpha is read from rendering code outside the tick thread. Only
	 * tick writes it.
	 */
	private static volatile boolean inAlpha = false;
	/**
	 * A null value means no world has been seen yet, so the first world after a disconnect always
	 * counts as a transition.
	 */
	private static class_5321<class_1937> lastWorldKey = null;

	/**
	 * 100 ticks is 5 seconds at 20 ticks per second.
	 */
	private static final int SAFETY_NET_DURATION = 100; // 5 seconds of safety net
	private static int safetyNetTicksRemaining = 0;

	private AlphaDimensionTracker() {}

	/**
	 * Call once per client tick to update state.
	 */
	public static void tick(class_310 client) {
		class_638 world = client.field_1687;
		// Leaving the world resets everything, including a running safety net.
		if (world == null) {
			if (inAlpha) LOGGER.info("[AlphaBelow] World became null, clearing inAlpha flag");
			inAlpha = false;
			lastWorldKey = null;
			safetyNetTicksRemaining = 0;
			return;
		}
		class_5321<class_1937> currentKey = world.method_27983();
		boolean nowInAlpha = currentKey.equals(AlphaBelowMod.ALPHA_WORLD_KEY);

		// Detect dimension transitions by comparing the world's registry key.
		boolean dimensionChanged = (lastWorldKey == null) || !currentKey.equals(lastWorldKey);
		boolean wasInAlpha = inAlpha;

		if (dimensionChanged) {
			LOGGER.info("[AlphaBelow] Dimension transition detected: world {} -> {}, inAlpha {} -> {}",
				lastWorldKey != null ? lastWorldKey.method_29177() : "<none>", currentKey.method_29177(),
				wasInAlpha, nowInAlpha);

			// Update state for the new world
			inAlpha = nowInAlpha;
			// The music stop and tracker reset below run on every dimension change, not only on
			// Alpha transitions.
			lastWorldKey = currentKey;

			// Stop all music immediately
			client.method_1483().method_4875(null, class_3419.field_15253);

			// Stop music tracker and clear cached song so it picks up the new
			// dimension's music from scratch.
			client.method_1538().method_4859();
			MusicTrackerAccessor musicAccessor = (MusicTrackerAccessor) client.method_1538();
			musicAccessor.setCurrent(null);
			// Setting the wait to zero lets the tracker pick the new dimension's song on its next
			// update.
			musicAccessor.setTimeUntilNextSong(0);

			// Reload world rendering when transitioning between Alpha and non-Alpha
			if (wasInAlpha != nowInAlpha) {
				// The reload happens only when the Alpha state flips, so cached model quads are
				// rebuilt for the new state. A Nether-to-Overworld trip does not reload.
				if (client.field_1769 != null) {
					client.field_1769.method_3279();
				}
			}

			// Start safety net: keep blocking Alpha music for a while after leaving
			if (wasInAlpha && !nowInAlpha) {
				// The safety net starts only when leaving Alpha. Entering Alpha never starts it.
				safetyNetTicksRemaining = SAFETY_NET_DURATION;
			}
		} else {
			inAlpha = nowInAlpha;
		}

		// Safety net: suppress Alpha music for several seconds after leaving.
		if (safetyNetTicksRemaining > 0) {
			// This counts down once per tick from 100 to 0. Each tick stops the known Alpha music
			// ID, plus any current song in the alpha_below namespace.
			safetyNetTicksRemaining--;

			// Kill any Alpha music that leaked through: stop by named sound ID
			client.method_1483().method_4875(AlphaBelowSounds.MUSIC_ALPHA_GAME_ID, class_3419.field_15253);

			// Also clear the music tracker's current song if it is from this mod
			MusicTrackerAccessor acc = (MusicTrackerAccessor) client.method_1538();
			class_1113 current = acc.getCurrent();
			if (current != null) {
				class_2960 id = current.method_4775();
				if (id != null && "alpha_below".equals(id.method_12836())) {
					client.method_1483().method_4875(id, class_3419.field_15253);
					client.method_1538().method_4859();
					acc.setCurrent(null);
				}
			}
		}
	}

	public static boolean isInAlpha() {
		return inAlpha;
	}
}
