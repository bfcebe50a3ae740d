/*
 * Finds shrine patterns near a player and keeps one ShrineSession for each detected position,
 * ticking only the sessions close enough to matter. Each tick first scans a box of positions
 * around the player and asks ShrinePattern.detect for a tier at every untracked one. It then walks
 * the session map, drops sessions that report done, and ticks those within 96 blocks. A newly
 * created session notifies the player and calls ReactiveHorrorManager.scheduleShrineRecognition
 * once.
 */
package dev.dorrario.alphabelow.voyager.shrine;

import dev.dorrario.alphabelow.horror.ReactiveHorrorManager;
import dev.dorrario.alphabelow.voyager.VoyagerWorldState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class ShrineManager {
    /**
     * Keyed by the exact position where ShrinePattern.detect succeeded; the key stays until its
     * session reports done, so that position is not detected again while tracked.
     */
    private final Map<class_2338, ShrineSession> sessions = new HashMap<>();

    public void tick(class_3218 world, class_3222 player, VoyagerWorldState voyagerState, int worldTick) {
        scanForNewShrines(world, player);
        // An explicit iterator lets finished sessions be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<class_2338, ShrineSession>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_2338, ShrineSession> entry = it.next();
            ShrineSession session = entry.getValue();
            if (session.isDone()) {
                it.remove();
                continue;
            }

            // Squared distance is compared with 96 squared (9216) to avoid a square root; a
            // session 100 blocks away gives 10000 and is skipped but kept in the map.
            double distanceSq = player.method_5707(class_243.method_24953(session.getCenter()));
            if (distanceSq > 96.0 * 96.0) {
                // don't tick persistent state when not near
                continue;
            }
            session.tick(world, player, voyagerState, worldTick);
        }
    }

    private void scanForNewShrines(class_3218 world, class_3222 player) {
        class_2338 origin = player.method_24515();
        int px = origin.method_10263();
        int py = origin.method_10264();
        int pz = origin.method_10260();

        // Radius 16 with dy from -2 to 2 gives 33 * 33 * 5 = 5445 candidate positions per tick,
        // minus those already tracked.
        int radius = 16;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // cheap: check a small vertical window around the player
                for (int dy = -2; dy <= 2; dy++) {
                    class_2338 check = new class_2338(px + dx, py + dy, pz + dz);
                    if (sessions.containsKey(check)) {
                        continue;
                    }
                    Optional<ShrinePattern.Tier> tier = ShrinePattern.detect(world, check);
                    if (tier.isPresent()) {
                        // Avoid repeated creation
                        ShrineSession previous = sessions.putIfAbsent(check, new ShrineSession(check, tier.get()));
                        // previous is null only when this position was newly inserted, so the
                        // notification and the recognition scheduling fire once per new session.
                        if (previous == null) {
                            player.method_17356(class_3417.field_14564.comp_349(),
                                    class_3419.field_15256, 0.6f, 0.7f);
                            ReactiveHorrorManager.scheduleShrineRecognition(world, player, check);
                        }
                    }
                }
            }
        }
    }
}
