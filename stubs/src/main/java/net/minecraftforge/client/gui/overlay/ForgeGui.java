package net.minecraftforge.client.gui.overlay;

import net.minecraft.class_329;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for Forge's ForgeGui, the HUD that Forge puts in the client: it draws each overlay
 * between its events on the Forge bus, unless the first is cancelled, and prints it. The bars of
 * the left column stack up from leftHeight pixels above the bottom, ten pixels each.
 */
public class ForgeGui extends class_329 {
    public int leftHeight;

    public void render(GuiGraphics guiGraphics) {
        this.leftHeight = 39;
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(guiGraphics, overlay.type()))) {
                continue;
            }
            System.out.println("[draw] HUD " + overlay.type().id() + (overlay.leftColumn() ? " at left height " + this.leftHeight : ""));
            if (overlay.leftColumn()) {
                this.leftHeight += 10;
            }
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(guiGraphics, overlay.type()));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics));
    }
}
