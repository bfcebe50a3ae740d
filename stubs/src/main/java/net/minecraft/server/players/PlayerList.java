package net.minecraft.server.players;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * Mojang-named twin of class_3324 (PlayerList, SRG members), for compiling the Forge files; not
 * the real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class PlayerList {
    private PlayerList() {
    }

    public native List<ServerPlayer> m_11314_();
}
