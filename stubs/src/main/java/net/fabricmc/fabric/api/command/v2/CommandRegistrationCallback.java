package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

/** Stand-in for Fabric API's CommandRegistrationCallback (registry access and environment are not modelled: null). */
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = Event.create(listeners -> (dispatcher, registryAccess, environment) -> {
        for (CommandRegistrationCallback listener : listeners) {
            listener.register(dispatcher, registryAccess, environment);
        }
    });

    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
