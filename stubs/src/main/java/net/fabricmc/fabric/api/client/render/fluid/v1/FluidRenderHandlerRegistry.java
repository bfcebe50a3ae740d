package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3611;

/** Stand-in for Fabric API's FluidRenderHandlerRegistry. */
public final class FluidRenderHandlerRegistry {
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();

    private final Map<class_3611, FluidRenderHandler> handlers = new HashMap<>();

    public void register(class_3611 still, class_3611 flow, FluidRenderHandler handler) {
        handlers.put(still, handler);
        handlers.put(flow, handler);
        // Each registration prints a line to standard output, which Fabric API's registry does
        // not.
        System.out.println("[client] Fluid render handler for " + still + " and " + flow);
    }

    public FluidRenderHandler get(class_3611 fluid) {
        return handlers.get(fluid);
    }
}
