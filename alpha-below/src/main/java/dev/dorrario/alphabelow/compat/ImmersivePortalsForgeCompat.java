/*
 * Links the overworld and the Alpha world through reflective calls into Immersive Portals'
 * vertical connecting portals, and keeps a set of player UUIDs. register disables
 * AlphaTeleportHandler and hooks three server listeners, which share the static state below.
 * Server start clears that state, removes old floor and ceil connectors and arms a short
 * countdown. The end-of-tick listener counts it down, then removes the connectors again and
 * connects the two levels mutually. Server stop removes the connectors and resets everything, and
 * because the reflective helpers swallow lookup failures, a missing target class leaves every call
 * a no-op.
 */
package dev.dorrario.alphabelow.compat;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.teleport.AlphaTeleportHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public final class ImmersivePortalsForgeCompat {
    /**
     * With a value of 5 the connection is made on the sixth end-of-tick after server start: the
     * counter values 5, 4, 3, 2 and 1 each return early, and 0 runs the setup.
     */
    private static final int PORTAL_SETUP_DELAY_TICKS = 5;
    /**
     * Holds the UUIDs of players recorded by onServerTick; a UUID is added once and stays until
     * the set is cleared at server start or stop.
     */
    private static final Set<UUID> breakthroughGranted = new HashSet<>();
    /**
     * -1 means no setup is pending; any value of 0 or more is a countdown consumed by
     * tickPendingPortalSetup.
     */
    private static int pendingPortalSetupTicks = -1;
    /**
     * Guards register, so repeated calls add no duplicate listeners.
     */
    private static boolean registered;

    private ImmersivePortalsForgeCompat() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        // The mod's own teleport handler is switched off whenever this compat is registered,
        // before any listener is added.
        AlphaTeleportHandler.setDisabled(true);
        MinecraftForge.EVENT_BUS.addListener(ImmersivePortalsForgeCompat::onServerStarted);
        MinecraftForge.EVENT_BUS.addListener(ImmersivePortalsForgeCompat::onServerStopping);
        MinecraftForge.EVENT_BUS.addListener(ImmersivePortalsForgeCompat::onServerTick);
    }

    private static void onServerStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        // State is reset first, so a second server started in the same process begins with no
        // recorded players and no stale countdown, even when the level checks below fail.
        breakthroughGranted.clear();
        pendingPortalSetupTicks = -1;
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        ServerLevel alphaWorld = server.m_129880_(AlphaBelowMod.ALPHA_WORLD_KEY);
        // If either level lookup returns null, nothing is scheduled and the countdown stays at -1.
        if (overworld == null || alphaWorld == null) {
            return;
        }
        removeStackPortals();
        pendingPortalSetupTicks = PORTAL_SETUP_DELAY_TICKS;
    }

    private static void onServerStopping(ServerStoppingEvent event) {
        removeStackPortals();
        breakthroughGranted.clear();
        pendingPortalSetupTicks = -1;
    }

    private static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase runs, so the countdown moves exactly once per server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = event.getServer();
        tickPendingPortalSetup(server);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_5833_()) {
                continue;
            }
            ServerLevel world = player.m_284548_();
            if (!world.m_46472_().equals(Level.f_46428_)) {
                continue;
            }
            // A player qualifies at or below 1.5 blocks above m_141937_ of their level. With -64
            // the threshold is -62.5, so y -63 is recorded and y -62 is not.
            if (player.m_20186_() <= world.m_141937_() + 1.5D
                    && !breakthroughGranted.contains(player.m_20148_())) {
                breakthroughGranted.add(player.m_20148_());
            }
        }
    }

    private static void tickPendingPortalSetup(MinecraftServer server) {
        if (pendingPortalSetupTicks < 0) {
            return;
        }
        // The post-decrement tests the old value, so a counter of 1 returns after becoming 0,
        // while a counter of 0 falls through.
        if (pendingPortalSetupTicks-- > 0) {
            return;
        }
        // Setting -1 here makes the setup run only once per arming.
        pendingPortalSetupTicks = -1;
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        ServerLevel alphaWorld = server.m_129880_(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (overworld == null || alphaWorld == null) {
            return;
        }
        // The connectors are removed again right before connectMutually, so it runs with the floor
        // and ceil connectors just removed.
        removeStackPortals();
        // The trailing false is passed as the boolean argument of connectMutually; if the class or
        // method is not found, invokeStatic ignores it.
        invokeStatic("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal",
                "connectMutually",
                new Class<?>[]{ResourceKey.class, ResourceKey.class, boolean.class},
                Level.f_46428_, AlphaBelowMod.ALPHA_WORLD_KEY, false);
    }

    private static void removeStackPortals() {
        Object floor = enumConstant("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal$ConnectorType",
                "floor");
        Object ceil = enumConstant("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal$ConnectorType",
                "ceil");
        // The parameter types come from the constants' runtime classes. When enumConstant fell
        // back to the placeholder, the method lookup fails and this call is skipped.
        invokeStatic("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal",
                "removeConnectingPortal",
                new Class<?>[]{floor.getClass(), ResourceKey.class}, floor, Level.f_46428_);
        invokeStatic("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal",
                "removeConnectingPortal",
                new Class<?>[]{ceil.getClass(), ResourceKey.class}, ceil, AlphaBelowMod.ALPHA_WORLD_KEY);
    }

    /**
     * Calls a public static method found by exact parameter types. Any
     * ReflectiveOperationException is discarded and nothing is returned, including a missing
     * class, a missing method, or an exception thrown inside the target.
     */
    private static void invokeStatic(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            clazz.getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Looks up an enum constant by name. It returns the placeholder when the class is not found or
     * when Enum.valueOf rejects the name with IllegalArgumentException.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumConstant(String className, String constant) {
        try {
            Class<?> clazz = Class.forName(className);
            Object value = Enum.valueOf(clazz.asSubclass(Enum.class), constant);
            if (value != null) {
                return value;
            }
        } catch (ReflectiveOperationException | IllegalArgumentException ignored) {
        }
        // Placeholder so that a later reflective lookup simply fails instead of throwing on null
        return DummyEnumConstant.INSTANCE;
    }

    private enum DummyEnumConstant {
        INSTANCE;
    }
}
