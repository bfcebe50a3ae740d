package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3300;

/** Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: called with the resources on each reload. */
public interface SimpleSynchronousResourceReloadListener {
    void method_14491(class_3300 manager);
}
