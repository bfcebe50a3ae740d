package qouteall.imm_ptl.core.portal.global_portals;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * Stand-in for Immersive Portals' VerticalConnectingPortal; not the real mod. No portal is drawn or
 * crossed: it keeps which world's floor or ceiling connects to which world, and prints changes.
 */
public final class VerticalConnectingPortal {
    public enum ConnectorType { floor, ceil }

    private static final Map<String, class_5321<class_1937>> CONNECTIONS = new LinkedHashMap<>();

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
}
