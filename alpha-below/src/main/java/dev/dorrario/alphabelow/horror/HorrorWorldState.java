package dev.dorrario.alphabelow.horror;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

/**
 * Persistent server-side store for all horror-related state,
 * kept in the world's persistent state storage.
 */
public final class HorrorWorldState extends class_18 {
    /**
     * Saved state is looked up under this key. Renaming it leaves existing worlds starting from a
     * fresh HorrorWorldState.
     */
    public static final String DATA_KEY = "alpha_below_horror";

    private final Map<UUID, HorrorPlayerData> players = new HashMap<>();
    private final FalsePresenceChunkTracker chunkTracker = new FalsePresenceChunkTracker();

    /** The last game tick at which any horror event was triggered globally. */
    private long lastGlobalEventTick;

    // --- Access ---

    public static HorrorWorldState get(class_3218 level) {
        // Uses fromNbt when data is saved under DATA_KEY, otherwise the no-arg constructor.
        return level.method_17983().method_17924(
                HorrorWorldState::fromNbt,
                HorrorWorldState::new,
                DATA_KEY
        );
    }

    /** Factory used by the persistent state storage to load saved state. */
    private static HorrorWorldState fromNbt(class_2487 nbt) {
        HorrorWorldState state = new HorrorWorldState();
        state.readNbt(nbt);
        return state;
    }

    /** Get or create per-player horror data. */
    public HorrorPlayerData getOrCreate(UUID playerId) {
        // The first lookup stores a new entry, so reading a player's data also adds them to the
        // saved Players list.
        return players.computeIfAbsent(playerId, u -> new HorrorPlayerData());
    }

    public FalsePresenceChunkTracker getChunkTracker() {
        return chunkTracker;
    }

    /**
     * One value shared by all players, separate from each HorrorPlayerData's lastEventTick.
     */
    public long getLastGlobalEventTick() {
        return lastGlobalEventTick;
    }

    public void setLastGlobalEventTick(long lastGlobalEventTick) {
        this.lastGlobalEventTick = lastGlobalEventTick;
    }

    // --- Persistence (NBT) ---

    /** Load mutable horror state from the persisted compound. */
    public void readNbt(class_2487 nbt) {
        // players is cleared, but the chunk tracker is replaced only when ChunkVisits is present.
        // Without that key, earlier tracker contents remain.
        players.clear();
        class_2499 list = nbt.method_10554("Players", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            UUID id = entry.method_25926("Id");
            HorrorPlayerData data = new HorrorPlayerData();
            data.readNbt(entry.method_10562("Data"));
            players.put(id, data);
        }

        lastGlobalEventTick = nbt.method_10537("LastGlobalEventTick");
        // Saves without ChunkVisits still load, keeping the tracker as it is.
        if (nbt.method_10545("ChunkVisits")) {
            chunkTracker.readNbt(nbt.method_10562("ChunkVisits"));
        }
    }

    /** Serialize mutable horror state into the world data compound. */
    public class_2487 method_75(class_2487 nbt) {
        // Players
        class_2499 list = new class_2499();
        for (Map.Entry<UUID, HorrorPlayerData> e : players.entrySet()) {
            class_2487 entry = new class_2487();
            entry.method_25927("Id", e.getKey());
            entry.method_10566("Data", e.getValue().writeNbt());
            list.add(entry);
        }
        nbt.method_10566("Players", list);

        // Global event throttle tick
        nbt.method_10544("LastGlobalEventTick", lastGlobalEventTick);

        // Chunk tracker
        class_2487 chunkNbt = new class_2487();
        // The tracker writes into its own compound nested under ChunkVisits, which is the layout
        // readNbt reads back.
        chunkTracker.writeNbt(chunkNbt);
        nbt.method_10566("ChunkVisits", chunkNbt);
        return nbt;
    }

    @Override
    public void method_80() {
        super.method_80();
    }
}
