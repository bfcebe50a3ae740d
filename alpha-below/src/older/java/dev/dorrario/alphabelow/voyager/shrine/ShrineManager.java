/*
 * Keeps the shrine sessions around one player, keyed by anchor position. Each tick first scans a
 * box near the player for new shrines and opens a session for each new anchor. It then walks the
 * map, removing finished sessions and ticking those within 96 blocks. A session stays until it
 * reports done, even if its blocks are broken.
 */
package dev.dorrario.alphabelow.voyager.shrine;

import dev.dorrario.alphabelow.voyager.VoyagerWorldState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ShrineManager {

    /**
     * Entries are removed only once done. A finished anchor whose blocks still stand is found
     * again by a later scan and gets a fresh session.
     */
    private final Map<class_2338, ShrineSession> sessions = new HashMap<>();

    public void tick(class_3218 world, class_3222 player, VoyagerWorldState voyagerState, int worldTick) {
        // Scanning first means a shrine found this tick is also ticked in this call.
        scanForNewShrines(world, player);

        // An explicit iterator lets finished sessions be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<class_2338, ShrineSession>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            ShrineSession s = it.next().getValue();
            if (s.isDone()) {
                it.remove();
                continue;
            }

            // Only tick nearby shrines (96 blocks)
            double distSq = player.method_5707(class_243.method_24953(s.getCenter()));
            // 96 squared is 9216, matching distSq, a squared distance. Shrines out of range keep
            // their state but do not tick, so an away countdown pauses there.
            if (distSq > 96.0 * 96.0) {
                continue;
            }
            s.tick(world, player, voyagerState, worldTick);
        }
    }

    private void scanForNewShrines(class_3218 world, class_3222 player) {
        class_2338 origin = player.method_24515();
        int px = origin.method_10263();
        int py = origin.method_10264();
        int pz = origin.method_10260();
        // dx and dz each take 33 values and dy takes 5, so each tick tests up to 33*33*5 = 5445
        // positions.
        int radius = 16;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    class_2338 check = new class_2338(px + dx, py + dy, pz + dz);
                    // Skipping known anchors keeps a live session from being replaced while it
                    // counts down.
                    if (sessions.containsKey(check)) {
                        continue;
                    }
                    Optional<ShrinePattern.Tier> tier = ShrinePattern.detect(world, check);
                    if (tier.isEmpty()) {
                        continue;
                    }
                    // containsKey was just checked, so this always inserts.
                    sessions.putIfAbsent(check, new ShrineSession(check, tier.get()));
                }
            }
        }
    }
}
