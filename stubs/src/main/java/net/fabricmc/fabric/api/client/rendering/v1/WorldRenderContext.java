package net.fabricmc.fabric.api.client.rendering.v1;

/** Stand-in for Fabric API's WorldRenderContext; the stand-in's context carries nothing the mod reads. */
public interface WorldRenderContext {
}
