package dev.dorrario.alphabelow.client.render;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.mixin.client.MusicTrackerAccessor;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;

import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_638;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks which dimension the local player is currently in on the client.
 *
 * Two-part job: (1) keep {@code inAlpha} in sync with the client's current world, and
 * (2) reset the music tracker on dimension changes and stop Alpha music outside Alpha,
 * clearing the tracker's current instance as well as stopping the sound itself.
 */
public final class AlphaDimensionTracker {
    private static final Logger LOGGER = LoggerFactory.getLogger("AlphaBelow/DimensionTracker");
    private static volatile boolean inAlpha = false;

    private AlphaDimensionTracker() {}

    /**
     * Meant to be called every client tick. It re-reads the world key each call, so the flag
     * follows world changes and disconnects.
     */
    public static void tick(class_310 client) {
        class_638 world = client.field_1687;
        // With no world the client counts as outside Alpha, so the wrappers fall back to the
        // wrapped models.
        if (world == null) {
            if (inAlpha) {
                LOGGER.info("[AlphaBelow] World became null, clearing inAlpha flag");
            }
            inAlpha = false;
            return;
        }

        boolean nowInAlpha = world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (nowInAlpha != inAlpha) {
            LOGGER.info(
                    "[AlphaBelow] Dimension transition detected: inAlpha {} -> {}, world={}",
                    inAlpha, nowInAlpha, world.method_27983().method_29177());
            // The flag is updated before the calls below, so anything reading isInAlpha during
            // them sees the new value.
            inAlpha = nowInAlpha;
            // On every dimension boundary stop all music and reset the tracker immediately,
            // so the old track does not keep playing into the new dimension.
            client.method_1483().method_4875(null, class_3419.field_15253);
            client.method_1538().method_4859();
            MusicTrackerAccessor accessor = (MusicTrackerAccessor) client.method_1538();
            accessor.setCurrent(null);
            accessor.setTimeUntilNextSong(0);
            // field_1769 can be null here, so the call is guarded.
            if (client.field_1769 != null) {
                client.field_1769.method_3279();
            }
        } else {
            inAlpha = nowInAlpha;
        }

        // This runs on every tick outside Alpha, not only at a transition, so an alpha_below track
        // that starts later is still stopped.
        if (!inAlpha) {
            MusicTrackerAccessor accessor = (MusicTrackerAccessor) client.method_1538();
            class_1113 current = accessor.getCurrent();
            if (current != null) {
                class_2960 currentId = current.method_4775();
                // Any sound in the alpha_below namespace counts, not one specific track.
                if (currentId != null && "alpha_below".equals(currentId.method_12836())) {
                    client.method_1483().method_4875(currentId, class_3419.field_15253);
                    client.method_1538().method_4859();
                    accessor.setCurrent(null);
                    accessor.setTimeUntilNextSong(0);
                }
            }

            // Always force-stop Alpha Game track outside Alpha dimension.
            client.method_1483().method_4875(AlphaBelowSounds.MUSIC_ALPHA_GAME_ID, class_3419.field_15253);
        }
    }

    public static boolean isInAlpha() {
        return inAlpha;
    }
}
