/*
 * Client-only wiring, entered through init from the common entry point. It installs the HUD
 * overlay listeners and the config screen factory. It then hooks mod-bus events for dimension
 * effects, block render layers, extra models, post-bake model wrapping and entity renderers, plus
 * a game-bus client tick. Models go through AlphaModelWrapHelper in two steps: the models it names
 * are added before baking, and afterwards every baked model in the map is passed through it.
 * AlphaDimensionTracker is advanced once per client tick.
 */
package dev.dorrario.alphabelow.forge;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.client.AlphaBelowBlockRenderLayers;
import dev.dorrario.alphabelow.client.AlphaWorldDimensionEffects;
import dev.dorrario.alphabelow.client.config.AlphaBelowConfigScreens;
import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaModelStore;
import dev.dorrario.alphabelow.client.render.AlphaModelWrapHelper;
import dev.dorrario.alphabelow.client.render.alphasteve.AlphaSteveRenderer;
import dev.dorrario.alphabelow.client.render.twochar.TwoCharRenderer;
import dev.dorrario.alphabelow.client.render.voyager.LostVoyagerRenderer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class AlphaBelowForgeClient {
    private AlphaBelowForgeClient() {
    }

    /**
     * Must receive the mod event bus, and must run before the loading events it listens for are
     * posted; listeners added later miss those events.
     */
    public static void init(IEventBus modBus) {
        AlphaHudOverlayHandler.register();
        registerConfigScreen();
        modBus.addListener(AlphaBelowForgeClient::onRegisterDimensionEffects);
        modBus.addListener(AlphaBelowForgeClient::onClientSetup);
        modBus.addListener(AlphaBelowForgeClient::onRegisterAdditionalModels);
        modBus.addListener(AlphaBelowForgeClient::onModifyBakingResult);
        modBus.addListener(AlphaBelowForgeClient::onRegisterRenderers);
        MinecraftForge.EVENT_BUS.addListener(AlphaBelowForgeClient::onClientTick);
    }

    private static void registerConfigScreen() {
        // The factory ignores the Minecraft instance and builds the screen from the parent screen
        // only.
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(
                        (minecraft, parent) -> AlphaBelowConfigScreens.createConfigScreen(parent)
                )
        );
    }

    private static void onRegisterDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
        // The effects are registered under the id AlphaBelowMod.id("alpha_world_effects"), which a
        // dimension type must reference for them to apply.
        event.register(AlphaBelowMod.id("alpha_world_effects"), new AlphaWorldDimensionEffects());
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers render layer registration to the main thread instead of running it
        // inside parallel mod setup.
        event.enqueueWork(AlphaBelowBlockRenderLayers::register);
    }

    private static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Passes event::register so the helper can add each extra model location it needs baked.
        AlphaModelWrapHelper.registerAdditionalModels(event::register);
    }

    private static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        // The store is emptied on every bake before any model is wrapped, because this event fires
        // again whenever models are rebaked.
        AlphaModelStore.clear();
        Map<ResourceLocation, BakedModel> models = event.getModels();
        for (Map.Entry<ResourceLocation, BakedModel> entry : models.entrySet()) {
            // setValue replaces each value in the event's map in place, which is allowed while
            // iterating entrySet because no keys change. Every model, not only this mod's, goes
            // through wrapAfterBake.
            entry.setValue((BakedModel) AlphaModelWrapHelper.wrapAfterBake(entry.getValue(), entry.getKey()));
        }
    }

    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(AlphaBelowMod.LOST_VOYAGER.get(), LostVoyagerRenderer::new);
        event.registerEntityRenderer(AlphaBelowMod.TWO_CHAR.get(), TwoCharRenderer::new);
        event.registerEntityRenderer(AlphaBelowMod.ALPHA_STEVE.get(), AlphaSteveRenderer::new);
    }

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase runs, so the tracker advances once per client tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        AlphaDimensionTracker.tick(Minecraft.m_91087_());
    }
}
