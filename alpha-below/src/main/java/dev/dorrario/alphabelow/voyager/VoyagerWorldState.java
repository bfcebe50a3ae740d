/*
 * Saves every player's VoyagerPlayerData in one data object per world under DATA_KEY. get returns
 * the world's object, loaded with fromNbt when saved data exists or created empty otherwise.
 * Callers change entries in place through getOrCreate, and method_75 writes a Players list of Id
 * and Data compounds that readNbt reads back.
 */
package dev.dorrario.alphabelow.voyager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public final class VoyagerWorldState extends class_18
{
    public static final String DATA_KEY = "alpha_below_lost_voyager";

    /**
     * Entries are added by getOrCreate and never removed here, so the data stays for players who
     * are offline.
     */
    private final Map<UUID, VoyagerPlayerData> players = new HashMap<>();

    public static VoyagerWorldState get(class_3218 world)
    {
        return world.method_17983().method_17924(VoyagerWorldState::fromNbt, VoyagerWorldState::new, DATA_KEY);
    }

    private static VoyagerWorldState fromNbt(class_2487 nbt)
    {
        VoyagerWorldState state = new VoyagerWorldState();
        state.readNbt(nbt);
        return state;
    }

    public VoyagerPlayerData getOrCreate(UUID playerId)
    {
        return players.computeIfAbsent(playerId, id -> new VoyagerPlayerData());
    }

    public void readNbt(class_2487 nbt)
    {
        // Cleared first, so reading replaces the map instead of merging into it.
        players.clear();
        // 10 = compound tag type
        class_2499 list = nbt.method_10554("Players", 10);
        for (int i = 0; i < list.size(); i++)
        {
            class_2487 entry = list.method_10602(i);
            UUID id = entry.method_25926("Id");
            VoyagerPlayerData data = new VoyagerPlayerData();
            data.readNbt(entry.method_10562("Data"));
            players.put(id, data);
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt)
    {
        class_2499 list = new class_2499();
        for (Map.Entry<UUID, VoyagerPlayerData> mapEntry : players.entrySet())
        {
            class_2487 entry = new class_2487();
            // The Id and Data keys must match those that readNbt looks up.
            entry.method_25927("Id", mapEntry.getKey());
            entry.method_10566("Data", mapEntry.getValue().writeNbt());
            list.add(entry);
        }
        nbt.method_10566("Players", list);
        return nbt;
    }

    @Override
    public void method_80()
    {
        super.method_80();
    }
}
