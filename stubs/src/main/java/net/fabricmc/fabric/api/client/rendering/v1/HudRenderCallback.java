package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

/** Stand-in for Fabric API's HudRenderCallback: called after the game's HUD in every frame. */
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = Event.create(listeners -> (context, tickDelta) -> {
        for (HudRenderCallback listener : listeners) {
            listener.onHudRender(context, tickDelta);
        }
    });

    void onHudRender(class_332 drawContext, float tickDelta);
}
