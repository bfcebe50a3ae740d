/*
 * Keeps a map from player UUID to TwoCharPlayerData for one world and registers it in that world's
 * persistent data under DATA_KEY. get loads the state through fromNbt or creates an empty one.
 * getOrCreate adds entries on first use. readNbt and method_75 convert the map to and from a
 * Players list of compounds, each holding an Id and a Data tag.
 */
package dev.dorrario.alphabelow.twochar;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public final class TwoCharWorldState extends class_18 {
    public static final String DATA_KEY = "alpha_below_two_char";

    private final Map<UUID, TwoCharPlayerData> players = new HashMap<>();

    public static TwoCharWorldState get(class_3218 world) {
        return world.method_17983().method_17924(TwoCharWorldState::fromNbt, TwoCharWorldState::new, DATA_KEY);
    }

    private static TwoCharWorldState fromNbt(class_2487 nbt) {
        TwoCharWorldState state = new TwoCharWorldState();
        state.readNbt(nbt);
        return state;
    }

    public TwoCharPlayerData getOrCreate(UUID playerId) {
        // A new entry starts with all counters at zero.
        return players.computeIfAbsent(playerId, u -> new TwoCharPlayerData());
    }

    public void readNbt(class_2487 nbt) {
        // The map is cleared first, so a load replaces entries rather than merging them.
        this.players.clear();
        // 10 is the NBT compound tag type, so the entries of any other type are not returned.
        class_2499 list = nbt.method_10554("Players", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            UUID id = entry.method_25926("Id");
            TwoCharPlayerData data = new TwoCharPlayerData();
            data.readNbt(entry.method_10562("Data"));
            this.players.put(id, data);
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (Map.Entry<UUID, TwoCharPlayerData> e : this.players.entrySet()) {
            class_2487 entry = new class_2487();
            entry.method_25927("Id", e.getKey());
            entry.method_10566("Data", e.getValue().writeNbt());
            list.add(entry);
        }
        nbt.method_10566("Players", list);
        return nbt;
    }

    @Override
    public void method_80() { super.method_80(); }
}
