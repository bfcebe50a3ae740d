/*
 * Holds one player's persisted two-char counters: ticks spent in the alpha world, the world tick
 * of the last successful spawn batch, and a sighting count, written and read under the same three
 * NBT keys.
 */
package dev.dorrario.alphabelow.twochar;

import net.minecraft.class_2487;

public final class TwoCharPlayerData {
    private long ticksInDimensionTotal;
    /**
     * A value of 0 means no sighting yet, and trySpawn then skips the cooldown check.
     */
    private long lastSightingTick;
    private int sightingCount;

    public void addAlphaTick() { this.ticksInDimensionTotal++; }
    public long getTicksInDimensionTotal() { return this.ticksInDimensionTotal; }
    public long getLastSightingTick() { return this.lastSightingTick; }

    public void recordSighting(long worldTick) { this.lastSightingTick = worldTick; this.sightingCount++; }
    public int getSightingCount() { return this.sightingCount; }

    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10544("TicksInDimensionTotal", this.ticksInDimensionTotal);
        nbt.method_10544("LastSightingTick", this.lastSightingTick);
        nbt.method_10569("SightingCount", this.sightingCount);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        // The keys must match those in writeNbt exactly, or the loaded counters start from the tag
        // getter's default instead of the saved value.
        this.ticksInDimensionTotal = nbt.method_10537("TicksInDimensionTotal");
        this.lastSightingTick = nbt.method_10537("LastSightingTick");
        this.sightingCount = nbt.method_10550("SightingCount");
    }
}
