package dev.architectury.platform.forge;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Architectury's EventBuses on Forge: a mod hands it its mod bus, which the stand-in registries do not need. */
public final class EventBuses {
    private EventBuses() {
    }

    public static void registerModEventBus(String modId, IEventBus bus) {
    }
}
