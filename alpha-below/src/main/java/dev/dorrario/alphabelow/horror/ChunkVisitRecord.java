package dev.dorrario.alphabelow.horror;

import net.minecraft.class_2487;

/**
 * Persistent record of visits to a chunk.
 */
public final class ChunkVisitRecord {
    /** Game tick of the very first time this chunk was entered. */
    public long firstVisitTick;

    /** Game tick of the most recent entry into this chunk. */
    public long lastVisitTick;

    /** How many times this chunk has been entered. */
    public int visitCount;

    public ChunkVisitRecord() {}

    public ChunkVisitRecord(long firstVisitTick, long lastVisitTick, int visitCount) {
        this.firstVisitTick = firstVisitTick;
        this.lastVisitTick = lastVisitTick;
        this.visitCount = visitCount;
    }

    /**
     * Key names must match fromNbt: First, Last and Count.
     */
    public class_2487 writeNbt() {
        class_2487 tag = new class_2487();
        tag.method_10544("First", firstVisitTick);
        tag.method_10544("Last", lastVisitTick);
        tag.method_10569("Count", visitCount);
        return tag;
    }

    /**
     * Expects the layout written by writeNbt, with longs under First and Last and an int under
     * Count.
     */
    public static ChunkVisitRecord fromNbt(class_2487 tag) {
        return new ChunkVisitRecord(
                tag.method_10537("First"),
                tag.method_10537("Last"),
                tag.method_10550("Count")
        );
    }
}
