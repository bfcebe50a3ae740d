/*
 * Holds one player's voyager progress and timers, persisted through writeNbt and readNbt. Time in
 * the dimension, shrine interactions and sightings each raise paranoiaLevel, capped at 1.0.
 * getStage turns time and shrine interactions into a VoyagerStage, and callers read and set the
 * remaining timestamps.
 */
package dev.dorrario.alphabelow.voyager;

import net.minecraft.class_2487;

public final class VoyagerPlayerData
{
    private long ticksInDimension;
    private int shrineInteractions;
    private long lastSightingTick;
    private int sightingCount;
    /**
     * Only ever raised here, and capped at 1.0 each time; readNbt restores the saved value as it
     * is.
     */
    private float paranoiaLevel;

    private long lastAidTick;
    private int aidEventsThisSession;

    private long lastNearPresenceTick;
    /**
     * World tick at which a shrine sighting is due; 0 means none is scheduled.
     */
    private long pendingShrineSightingUntil;

    /**
     * Packed block position of the last shrine; 0 is read as none stored.
     */
    private long lastShrinePos;

    private static final int TICKS_PER_MINUTE = 1200;

    /**
     * Stage limits in ticks: 12000 and 48000 are 10 and 40 minutes at TICKS_PER_MINUTE.
     */
    private static final int EARLY_END = 12_000;
    private static final int MID_END = 48_000;

    /**
     * Counts one per call, not per world tick, and every 1200th call adds 0.02 paranoia; after
     * 48000 calls, time alone has given 40 × 0.02 = 0.8.
     */
    public void tickInDimension(long worldTick)
    {
        this.ticksInDimension++;
        if (this.ticksInDimension % TICKS_PER_MINUTE == 0)
        {
            this.paranoiaLevel = Math.min(1.0F, this.paranoiaLevel + 0.02F);
        }
    }

    public VoyagerStage getStage()
    {
        // Any shrine interaction forces LATE, whatever the time spent.
        if (shrineInteractions > 0)
        {
            return VoyagerStage.LATE;
        }
        if (ticksInDimension < EARLY_END)
        {
            return VoyagerStage.EARLY;
        }
        if (ticksInDimension < MID_END)
        {
            return VoyagerStage.MID;
        }
        return VoyagerStage.LATE;
    }

    public long getTicksInDimension()
    {
        return ticksInDimension;
    }

    public int getShrineInteractions()
    {
        return shrineInteractions;
    }

    /**
     * Each interaction adds 0.15 paranoia and, through getStage, makes the stage LATE at once.
     */
    public void addShrineInteraction()
    {
        this.shrineInteractions++;
        this.paranoiaLevel = Math.min(1.0F, this.paranoiaLevel + 0.15F);
    }

    public long getLastSightingTick()
    {
        return lastSightingTick;
    }

    /**
     * Sets the tick the spawn cooldown is measured from, and adds 0.05 paranoia.
     */
    public void recordSighting(long worldTick)
    {
        this.lastSightingTick = worldTick;
        this.sightingCount++;
        this.paranoiaLevel = Math.min(1.0F, this.paranoiaLevel + 0.05F);
    }

    public int getSightingCount()
    {
        return sightingCount;
    }

    public float getParanoiaLevel()
    {
        return paranoiaLevel;
    }

    public long getLastAidTick()
    {
        return lastAidTick;
    }

    public void setLastAidTick(long lastAidTick)
    {
        this.lastAidTick = lastAidTick;
    }

    public int getAidEventsThisSession()
    {
        return aidEventsThisSession;
    }

    public void incrementAidEvents()
    {
        this.aidEventsThisSession++;
    }

    public long getLastNearPresenceTick()
    {
        return lastNearPresenceTick;
    }

    public void setLastNearPresenceTick(long lastNearPresenceTick)
    {
        this.lastNearPresenceTick = lastNearPresenceTick;
    }

    public long getPendingShrineSightingUntil()
    {
        return pendingShrineSightingUntil;
    }

    public void setPendingShrineSightingUntil(long pendingShrineSightingUntil)
    {
        this.pendingShrineSightingUntil = pendingShrineSightingUntil;
    }

    /**
     * Key names must match those in readNbt; a new field needs an entry in both.
     */
    public class_2487 writeNbt()
    {
        class_2487 nbt = new class_2487();
        nbt.method_10544("TicksInDimension", ticksInDimension);
        nbt.method_10569("ShrineInteractions", shrineInteractions);
        nbt.method_10544("LastSightingTick", lastSightingTick);
        nbt.method_10569("SightingCount", sightingCount);
        nbt.method_10548("ParanoiaLevel", paranoiaLevel);
        nbt.method_10544("LastAidTick", lastAidTick);
        nbt.method_10569("AidEvents", aidEventsThisSession);
        nbt.method_10544("LastNearPresenceTick", lastNearPresenceTick);
        nbt.method_10544("PendingShrineSightingUntil", pendingShrineSightingUntil);
        nbt.method_10544("LastShrinePos", lastShrinePos);
        return nbt;
    }

    public void readNbt(class_2487 nbt)
    {
        ticksInDimension = nbt.method_10537("TicksInDimension");
        shrineInteractions = nbt.method_10550("ShrineInteractions");
        lastSightingTick = nbt.method_10537("LastSightingTick");
        sightingCount = nbt.method_10550("SightingCount");
        paranoiaLevel = nbt.method_10583("ParanoiaLevel");
        lastAidTick = nbt.method_10537("LastAidTick");
        aidEventsThisSession = nbt.method_10550("AidEvents");

        lastNearPresenceTick = nbt.method_10537("LastNearPresenceTick");
        pendingShrineSightingUntil = nbt.method_10537("PendingShrineSightingUntil");
        lastShrinePos = nbt.method_10537("LastShrinePos");
    }

    public long getLastShrinePos()
    {
        return lastShrinePos;
    }

    public void setLastShrinePos(long packedPos)
    {
        this.lastShrinePos = packedPos;
    }
}
