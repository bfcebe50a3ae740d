/*
 * Links the overworld and the alpha world with vertical connecting portals once a server starts.
 * The start handler clears its static state, checks that both worlds exist, removes old connectors
 * and arms a five-tick countdown. The per-tick handler runs that countdown until the connectors
 * are rebuilt, then walks the online players to note who reaches the overworld's low bound. The
 * stop handler removes the connectors and resets everything, so nothing carries from one server
 * run into the next in the same process.
 */
package dev.dorrario.alphabelow.compat;

import dev.dorrario.alphabelow.AlphaBelowMod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal;

public final class ImmersivePortalsCompat {
    private static final int PORTAL_SETUP_DELAY_TICKS = 5;
    /**
     * Players are keyed by method_5667(). Being a set, it holds each player at most once, and it
     * is emptied on every start and stop.
     */
    private static final Set<UUID> breakthroughGranted = new HashSet<>();
    /**
     * Holds the countdown to the portal setup. -1 means no setup is pending.
     */
    private static int pendingPortalSetupTicks = -1;

    private ImmersivePortalsCompat() {
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(ImmersivePortalsCompat::onServerStarted);
        ServerLifecycleEvents.SERVER_STOPPING.register(ImmersivePortalsCompat::onServerStopping);
        ServerTickEvents.END_SERVER_TICK.register(ImmersivePortalsCompat::onServerTick);
    }

    private static void onServerStarted(MinecraftServer server) {
        breakthroughGranted.clear();
        pendingPortalSetupTicks = -1;
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_3218 alphaWorld = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (overworld == null || alphaWorld == null) {
            return;
        }
        // If either world is missing, the code returns before this line, so nothing is scheduled
        // and the counter stays at -1.
        removeStackPortals();
        pendingPortalSetupTicks = PORTAL_SETUP_DELAY_TICKS;
    }

    private static void onServerStopping(MinecraftServer server) {
        removeStackPortals();
        breakthroughGranted.clear();
        pendingPortalSetupTicks = -1;
    }

    private static void onServerTick(MinecraftServer server) {
        tickPendingPortalSetup(server);
        for (class_3222 player : server.method_3760().method_14571()) {
            // Players for which method_7325() is true are skipped entirely.
            if (player.method_7325()) {
                continue;
            }
            class_3218 world = player.method_51469();
            if (world.method_27983().equals(class_1937.field_25179)) {
                // A player is recorded once method_23318() is at most 1.5 above
                // world.method_31607().
                if (player.method_23318() <= world.method_31607() + 1.5 &&
                        !breakthroughGranted.contains(player.method_5667())) {
                    breakthroughGranted.add(player.method_5667());
                }
                continue;
            }
            if (world.method_27983().equals(AlphaBelowMod.ALPHA_WORLD_KEY)) {
            }
        }
    }

    private static void tickPendingPortalSetup(MinecraftServer server) {
        if (pendingPortalSetupTicks < 0) {
            return;
        }
        // This is a post-decrement. From 5, the check passes on five ticks (values 5 through 1),
        // and setup runs on the sixth tick after start.
        if (pendingPortalSetupTicks-- > 0) {
            return;
        }
        pendingPortalSetupTicks = -1;

        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_3218 alphaWorld = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        // The worlds are looked up again because the setup runs ticks after the start-time check.
        if (overworld == null || alphaWorld == null) {
            return;
        }
        // Clearing the overworld floor and alpha world ceiling connectors first means
        // connectMutually starts with neither slot occupied.
        removeStackPortals();
        VerticalConnectingPortal.connectMutually(class_1937.field_25179, AlphaBelowMod.ALPHA_WORLD_KEY, false);
    }

    private static void removeStackPortals() {
        VerticalConnectingPortal.removeConnectingPortal(
            VerticalConnectingPortal.ConnectorType.floor,
            class_1937.field_25179
        );
        VerticalConnectingPortal.removeConnectingPortal(
            VerticalConnectingPortal.ConnectorType.ceil,
            AlphaBelowMod.ALPHA_WORLD_KEY
        );
    }
}
