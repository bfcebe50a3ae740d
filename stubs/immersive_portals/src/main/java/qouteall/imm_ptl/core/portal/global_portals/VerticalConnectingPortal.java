package qouteall.imm_ptl.core.portal.global_portals;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Immersive Portals' VerticalConnectingPortal; not the real mod. No portal is drawn: it
 * keeps which world's floor or ceiling connects to which world, prints changes, and each server tick
 * moves a player who has passed a connected floor or ceiling into the other world, as going through
 * the portal does. As the stand-in mod's main entrypoint it hooks that tick.
 */
public final class VerticalConnectingPortal implements ModInitializer {
    public enum ConnectorType { floor, ceil }

    private static final Map<String, class_5321<class_1937>> CONNECTIONS = new LinkedHashMap<>();

    @Override
    public void onInitialize() {
        ServerTickEvents.END_SERVER_TICK.register(VerticalConnectingPortal::movePlayers);
    }

    public static void connectMutually(class_5321<class_1937> upper, class_5321<class_1937> lower, boolean respectSpaceRatio) {
        CONNECTIONS.put(ConnectorType.floor + " " + upper.method_29177(), lower);
        CONNECTIONS.put(ConnectorType.ceil + " " + lower.method_29177(), upper);
        System.out.println("[portal] " + upper.method_29177() + " floor <-> " + lower.method_29177() + " ceiling");
    }

    public static void removeConnectingPortal(ConnectorType type, class_5321<class_1937> world) {
        if (CONNECTIONS.remove(type + " " + world.method_29177()) != null) {
            System.out.println("[portal] removed " + type + " of " + world.method_29177());
        }
    }

    /** A player below the floor comes out as far below the other world's ceiling, one above the ceiling as far above its floor. */
    static void movePlayers(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            class_3218 world = player.method_51469();
            double below = world.method_31607() - player.method_23318();
            double above = player.method_23318() - world.method_31600();
            ConnectorType type = below > 0 ? ConnectorType.floor : ConnectorType.ceil;
            class_5321<class_1937> to = CONNECTIONS.get(type + " " + world.method_27983().method_29177());
            if ((below > 0 || above >= 0) && to != null) {
                class_3218 target = server.method_3847(to);
                player.method_14251(target, player.method_23317(), below > 0 ? target.method_31600() - below : target.method_31607() + above,
                        player.method_23321(), player.method_36454(), player.method_36455());
                System.out.println("[portal] player went through the " + type + " of " + world.method_27983().method_29177() + " to "
                        + to.method_29177() + " at " + player.method_23318());
            }
        }
    }
}
