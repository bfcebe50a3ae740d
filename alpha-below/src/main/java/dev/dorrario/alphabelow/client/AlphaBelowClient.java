/*
 * Client entry point that wires the alpha dimension's visuals: dimension effects, an empty sky
 * renderer, a per-tick dimension tracker, a HUD watermark, renderers for three entities, custom
 * fluid sprites and model wrapping. The tracker's state is shared, and the fluid handlers read it
 * to pick their textures.
 */
package dev.dorrario.alphabelow.client;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaHudRenderer;
import dev.dorrario.alphabelow.client.render.AlphaModelStore;
import dev.dorrario.alphabelow.client.render.AlphaModelWrapHelper;
import dev.dorrario.alphabelow.client.render.alphasteve.AlphaSteveRenderer;
import dev.dorrario.alphabelow.client.render.twochar.TwoCharRenderer;
import dev.dorrario.alphabelow.client.render.voyager.LostVoyagerRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

public final class AlphaBelowClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		AlphaBelowBlockRenderLayers.register();
		DimensionRenderingRegistry.registerDimensionEffects(
			AlphaBelowMod.id("alpha_world_effects"),
			new AlphaWorldDimensionEffects()
		);
		// Empty sky renderer suppresses the default sky in the alpha dimension
		DimensionRenderingRegistry.registerSkyRenderer(AlphaBelowMod.ALPHA_WORLD_KEY, context -> {
		});
		// Refreshes the tracker at the start of every client tick; AlphaFabricFluidRegistration
		// and other readers depend on isInAlpha staying current.
		ClientTickEvents.START_CLIENT_TICK.register(AlphaDimensionTracker::tick);
		// Draws the version watermark on every HUD render; tickDelta is not used.
		HudRenderCallback.EVENT.register((context, tickDelta) ->
			AlphaHudRenderer.renderAlphaVersionWatermark(context, class_310.method_1551()));

		EntityRendererRegistry.register(AlphaBelowMod.LOST_VOYAGER.get(), LostVoyagerRenderer::new);
		EntityRendererRegistry.register(AlphaBelowMod.TWO_CHAR.get(), TwoCharRenderer::new);
		EntityRendererRegistry.register(AlphaBelowMod.ALPHA_STEVE.get(), AlphaSteveRenderer::new);
		AlphaFabricFluidRegistration.register();
		// The plugin runs on each model load, clearing the store before the extra models are added
		// and wrapped.
		ModelLoadingPlugin.register(pluginContext -> {
			AlphaModelStore.clear();
			AlphaModelWrapHelper.registerAdditionalModels(pluginContext::addModels);
			// Every baked model passes through wrapAfterBake with its id, and the returned model
			// is the one that gets used.
			pluginContext.modifyModelAfterBake().register((model, context) ->
				AlphaModelWrapHelper.wrapAfterBake(model, context.id()));
		});
	}
}
