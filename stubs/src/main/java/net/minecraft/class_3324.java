/*
 * Players enter only through addPlayer, without the game's connection and join handling.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft's PlayerManager (intermediary class_3324); not the real game. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public void addPlayer(class_3222 player) {
        this.players.add(player);
    }

    public List<class_3222> method_14571() {
        return this.players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : this.players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }
}
