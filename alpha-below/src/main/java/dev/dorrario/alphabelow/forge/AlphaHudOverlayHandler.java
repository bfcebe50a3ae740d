/*
 * Adjusts the in-game HUD for players under Alpha rules and draws a version watermark after every
 * GUI render. A pre-overlay listener cancels vanilla overlays based on AlphaDimensionRules checks
 * and sets the left-side height before health is drawn. A post-overlay listener draws the Alpha
 * armor bar right after the health overlay.
 */
package dev.dorrario.alphabelow.forge;

import dev.dorrario.alphabelow.AlphaDimensionRules;
import dev.dorrario.alphabelow.client.render.AlphaHudRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public final class AlphaHudOverlayHandler {
    private AlphaHudOverlayHandler() {
    }

    public static void register() {
        MinecraftForge.EVENT_BUS.addListener(AlphaHudOverlayHandler::onOverlayPre);
        MinecraftForge.EVENT_BUS.addListener(AlphaHudOverlayHandler::onOverlayPost);
        MinecraftForge.EVENT_BUS.addListener(AlphaHudOverlayHandler::onRenderGuiPost);
    }

    private static void onRenderGuiPost(RenderGuiEvent.Post event) {
        AlphaHudRenderer.renderAlphaVersionWatermark(event.getGuiGraphics(), Minecraft.m_91087_());
    }

    private static void onOverlayPre(RenderGuiOverlayEvent.Pre event) {
        Player player = getLocalPlayer();
        if (player == null) {
            return;
        }

        // Armor is checked before the survival rule, so the vanilla armor overlay is cancelled for
        // any player using the Alpha armor HUD, whatever usesAlphaSurvival returns.
        if (AlphaDimensionRules.usesAlphaArmorHud(player) && isOverlay(event, VanillaGuiOverlay.ARMOR_LEVEL)) {
            event.setCanceled(true);
            return;
        }

        if (!AlphaDimensionRules.usesAlphaSurvival(player)) {
            return;
        }

        // The food and experience overlays are suppressed only when Alpha survival applies.
        if (isOverlay(event, VanillaGuiOverlay.FOOD_LEVEL)
                || isOverlay(event, VanillaGuiOverlay.EXPERIENCE_BAR)) {
            event.setCanceled(true);
            return;
        }

        // During the health pre-event the left stack height is forced to 32; this takes effect
        // only when the GUI is a ForgeGui.
        if (isOverlay(event, VanillaGuiOverlay.PLAYER_HEALTH)) {
            if (Minecraft.m_91087_().f_91065_ instanceof ForgeGui forgeGui) {
                forgeGui.leftHeight = 32;
            }
        }
    }

    private static void onOverlayPost(RenderGuiOverlayEvent.Post event) {
        Player player = getLocalPlayer();
        if (player == null || !AlphaDimensionRules.usesAlphaArmorHud(player)) {
            return;
        }

        // The armor bar is drawn once per frame, after PLAYER_HEALTH only.
        if (!isOverlay(event, VanillaGuiOverlay.PLAYER_HEALTH)) {
            return;
        }

        AlphaHudRenderer.renderAlphaArmorBar(event.getGuiGraphics(), player);
    }

    private static boolean isOverlay(RenderGuiOverlayEvent event, VanillaGuiOverlay vanilla) {
        // Compares the event's overlay with the vanilla overlay's type using equals.
        return event.getOverlay().equals(vanilla.type());
    }

    private static Player getLocalPlayer() {
        // May return null; both overlay listeners then return early.
        return Minecraft.m_91087_().f_91074_;
    }
}
