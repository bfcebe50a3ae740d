/*
 * Links the world keyed by class_1937.field_25179 with AlphaBelowMod.ALPHA_WORLD_KEY through
 * Immersive Portals vertical connecting portals, reaching that mod only by reflection. register
 * switches off AlphaTeleportHandler and hooks server start, stop and end-of-tick events. On start,
 * existing connectors are removed and a countdown is armed. The tick handler runs that countdown
 * down and, when it expires, removes the connectors and reconnects them. The static state is
 * shared by all handlers and reset on each start and stop.
 */
package dev.dorrario.alphabelow.compat;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.teleport.AlphaTeleportHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Manages Immersive Portals vertical stack connections between the Overworld and the Alpha dimension.
 *
 * <p>The mod's own teleport handler is disabled while this compat is active; the
 * connecting portals are accessed reflectively so Immersive Portals stays optional.
 */
public final class ImmersivePortalsCompat {

    /**
     * With 5, the connection runs on the sixth end-of-tick after start, as traced in
     * tickPendingPortalSetup.
     */
    private static final int PORTAL_SETUP_DELAY_TICKS = 5;

    private static final Set<UUID> breakthroughGranted = new HashSet<>();

    /**
     * -1 means no setup is pending; zero or more means a countdown is running.
     */
    private static int pendingPortalSetupTicks = -1;

    private ImmersivePortalsCompat() {
    }

    public static void register() {
        // The mod's own teleport handler is switched off before any listener is hooked, leaving
        // transitions to the portals set up here.
        AlphaTeleportHandler.setDisabled(true);

        ServerLifecycleEvents.SERVER_STARTED.register(ImmersivePortalsCompat::onServerStarted);
        ServerLifecycleEvents.SERVER_STOPPING.register(ImmersivePortalsCompat::onServerStopping);
        ServerTickEvents.END_SERVER_TICK.register(ImmersivePortalsCompat::onServerTick);
    }

    private static void onServerStarted(MinecraftServer server) {
        breakthroughGranted.clear();
        pendingPortalSetupTicks = -1;

        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_3218 alphaWorld = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        // If either world is missing, the countdown stays at -1 and no connection is tried this
        // session.
        if (overworld == null || alphaWorld == null) {
            return;
        }

        removeStackPortals();

        // Connecting the stack portals is deferred by a few server ticks.
        pendingPortalSetupTicks = PORTAL_SETUP_DELAY_TICKS;
    }

    private static void onServerStopping(MinecraftServer server) {
        removeStackPortals();
        breakthroughGranted.clear();
        pendingPortalSetupTicks = -1;
    }

    private static void onServerTick(MinecraftServer server) {
        tickPendingPortalSetup(server);

        // Each tick records players for whom method_7325 is false and who stand in the field_25179
        // world within 1.5 of its method_31607 value. For example, with method_31607 at 0, a
        // method_23318 of 1.5 or less qualifies.
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) {
                continue;
            }

            class_3218 world = player.method_51469();
            if (world.method_27983().equals(class_1937.field_25179)
                    && player.method_23318() <= world.method_31607() + 1.5) {
                breakthroughGranted.add(player.method_5667());
            }
        }
    }

    private static void tickPendingPortalSetup(MinecraftServer server) {
        if (pendingPortalSetupTicks < 0) {
            return;
        }

        // Post-decrement tests the old value. From 5, ticks one to five return while it falls to
        // 0; on the sixth, 0 > 0 fails and setup continues.
        if (pendingPortalSetupTicks-- > 0) {
            return;
        }

        pendingPortalSetupTicks = -1;

        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_3218 alphaWorld = server.method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (overworld == null || alphaWorld == null) {
            return;
        }

        // Removes existing connectors before connecting, so connectMutually starts from the same
        // state on every run.
        removeStackPortals();
        invokeStatic("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal",
                "connectMutually",
                new Class<?>[]{class_5321.class, class_5321.class, boolean.class},
                class_1937.field_25179,
                AlphaBelowMod.ALPHA_WORLD_KEY,
                false);
    }

    private static void removeStackPortals() {
        // Without Immersive Portals, both values are the dummy constant, and the invokeStatic
        // calls fail to load the class and do nothing.
        Object floor = enumConstant("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal$ConnectorType", "floor");
        Object ceil = enumConstant("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal$ConnectorType", "ceil");
        // The floor connector is removed from the field_25179 world and the ceil connector from
        // the Alpha world.
        invokeStatic("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal",
                "removeConnectingPortal",
                new Class<?>[]{floor.getClass(), class_5321.class},
                floor,
                class_1937.field_25179);
        invokeStatic("qouteall.imm_ptl.core.portal.global_portals.VerticalConnectingPortal",
                "removeConnectingPortal",
                new Class<?>[]{ceil.getClass(), class_5321.class},
                ceil,
                AlphaBelowMod.ALPHA_WORLD_KEY);
    }

    /**
     * Any reflective failure is swallowed, including a missing class or method or an exception
     * thrown by the target, so the compat silently does nothing without Immersive Portals.
     */
    private static void invokeStatic(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            clazz.getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Returns the named constant, or DummyEnumConstant.INSTANCE when the class cannot be loaded or
     * has no constant of that name, so callers never receive null.
     */
    private static Object enumConstant(String className, String constant) {
        try {
            Class<?> clazz = Class.forName(className);
            Object value = Enum.valueOf(clazz.asSubclass(Enum.class), constant);
            if (value != null) {
                return value;
            }
        } catch (ReflectiveOperationException | IllegalArgumentException ignored) {
        }

        return DummyEnumConstant.INSTANCE;
    }

    private enum DummyEnumConstant {
        INSTANCE
    }
}
