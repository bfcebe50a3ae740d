package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Forge's ServerStoppingEvent. */
public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
