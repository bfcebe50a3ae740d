package dev.dorrario.alphabelow.horror;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * Tracks visits to chunks.
 * Bounded LRU (max 500 entries). Old entries evicted.
 * Stored as server-side data in {@link HorrorWorldState}.
 */
public final class FalsePresenceChunkTracker {
    /**
     * Once a new chunk pushes the map past 500, the least recently entered chunk is dropped.
     */
    private static final int MAX_ENTRIES = 500;

    /**
     * Every key in visits is also queued once in lruOrder, oldest first. recordChunkEntry and
     * readNbt keep the two in step.
     */
    private final Map<Long, ChunkVisitRecord> visits = new HashMap<>();
    private final ArrayDeque<Long> lruOrder = new ArrayDeque<>();

    /** Record that the player entered this chunk. Updates or creates record. */
    public void recordChunkEntry(long chunkLong, long worldTick) {
        ChunkVisitRecord rec = visits.get(chunkLong);
        if (rec == null) {
            rec = new ChunkVisitRecord(worldTick, worldTick, 1);
            visits.put(chunkLong, rec);
            touchLru(chunkLong);
            // Only a new chunk grows the map, so eviction is checked only on this path.
            evictIfNeeded();
        } else {
            rec.visitCount++;
            rec.lastVisitTick = worldTick;
            touchLru(chunkLong);
        }
    }

    private void touchLru(long chunkLong) {
        // The long is boxed, and removal matches by equals. The scan covers the whole deque, up to
        // 500 entries.
        lruOrder.remove(chunkLong);
        lruOrder.addLast(chunkLong);
    }

    private void evictIfNeeded() {
        while (visits.size() > MAX_ENTRIES && !lruOrder.isEmpty()) {
            long oldest = lruOrder.removeFirst();
            visits.remove(oldest);
        }
    }

    /** Returns true if the chunk has been visited at least twice and enough time has passed since the first visit. */
    public boolean isRevisit(long chunkLong, long worldTick) {
        ChunkVisitRecord rec = visits.get(chunkLong);
        if (rec == null || rec.visitCount < 2) return false;
        int minGap = AlphaBelowConfig.getInstance().fpMinRevisitTicks;
        // The gap is measured from the first visit and must be strictly exceeded. With a gap of
        // 1200 and a first visit at tick 1000, tick 2200 gives false and tick 2201 gives true.
        return (worldTick - rec.firstVisitTick) > minGap;
    }

    public ChunkVisitRecord getRecord(long chunkLong) {
        return visits.get(chunkLong);
    }

    // --- Persistence ---

    public void readNbt(class_2487 tag) {
        visits.clear();
        lruOrder.clear();
        // After loading, eviction order is the saved list order, which writeNbt takes from lruOrder,
        // oldest first. No eviction runs here.
        class_2499 list = tag.method_10554("Chunks", 10); // TAG_COMPOUND
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            long key = c.method_10537("Key");
            ChunkVisitRecord rec = ChunkVisitRecord.fromNbt(c.method_10562("Data"));
            visits.put(key, rec);
            lruOrder.addLast(key);
        }
    }

    public class_2487 writeNbt(class_2487 tag) {
        class_2499 list = new class_2499();
        for (Long key : lruOrder) {
            class_2487 c = new class_2487();
            c.method_10544("Key", key);
            c.method_10566("Data", visits.get(key).writeNbt());
            list.add(c);
        }
        tag.method_10566("Chunks", list);
        return tag;
    }

    /** Encode chunk position as long for map key. */
    public static long chunkKey(class_1923 chunkPos) {
        return chunkPos.method_8324();
    }
}
