package dev.architectury.platform.forge;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Architectury's EventBuses on Forge: the mod bus of each mod id. */
public final class EventBuses {
    private static final Map<String, IEventBus> BUSES = new HashMap<>();

    private EventBuses() {
    }

    public static void registerModEventBus(String modId, IEventBus bus) {
        BUSES.put(modId, bus);
    }
}
