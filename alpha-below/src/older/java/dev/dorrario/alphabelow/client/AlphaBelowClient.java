/*
 * Client entry point that registers the Alpha world's dimension effects and an empty sky renderer,
 * a start-of-tick dimension tracker, both entity renderers and a model loading plugin. On each run
 * the plugin clears AlphaModelStore and requests six extra models. After baking, it stores those
 * six keyed by block or chest type and wraps other qualifying models in Alpha wrapper classes.
 */
package dev.dorrario.alphabelow.client;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.client.render.AlphaBakedModelWrapper;
import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.render.AlphaItemBakedModelWrapper;
import dev.dorrario.alphabelow.client.render.AlphaItemTextureMap;
import dev.dorrario.alphabelow.client.render.AlphaModelStore;
import dev.dorrario.alphabelow.client.render.AlphaTextureMap;
import dev.dorrario.alphabelow.client.render.twochar.TwoCharRenderer;
import dev.dorrario.alphabelow.client.render.voyager.LostVoyagerRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1091;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AlphaBelowClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		DimensionRenderingRegistry.registerDimensionEffects(AlphaBelowMod.id("alpha_world_effects"), new AlphaWorldDimensionEffects());
		// Because the registered renderer is empty, nothing is drawn for the sky in the Alpha
		// world.
		DimensionRenderingRegistry.registerSkyRenderer(AlphaBelowMod.ALPHA_WORLD_KEY, (WorldRenderContext context) -> {
		});
		ClientTickEvents.START_CLIENT_TICK.register(AlphaDimensionTracker::tick);
		EntityRendererRegistry.register(AlphaBelowMod.LOST_VOYAGER, LostVoyagerRenderer::new);
		EntityRendererRegistry.register(AlphaBelowMod.TWO_CHAR, TwoCharRenderer::new);
		ModelLoadingPlugin.register(pluginContext -> {
			// The store is cleared on each plugin run, so models baked by an earlier load aren't
			// kept.
			AlphaModelStore.clear();
			pluginContext.addModels(
					AlphaModelStore.ALPHA_GOLD_BLOCK_MODEL,
					AlphaModelStore.ALPHA_IRON_BLOCK_MODEL,
					AlphaModelStore.ALPHA_DIAMOND_BLOCK_MODEL,
					AlphaModelStore.ALPHA_CHEST_SINGLE_MODEL,
					AlphaModelStore.ALPHA_CHEST_LEFT_MODEL,
					AlphaModelStore.ALPHA_CHEST_RIGHT_MODEL
			);
			// The six requested models are stored and returned unchanged, before any of the
			// wrapping checks below.
			pluginContext.modifyModelAfterBake().register((model, context) -> {
				if (model == null) {
					return null;
				}
				class_2960 id = context.id();
				if (AlphaModelStore.ALPHA_GOLD_BLOCK_MODEL.equals(id)) {
					AlphaModelStore.put(class_2246.field_10205, model);
					return model;
				}
				if (AlphaModelStore.ALPHA_IRON_BLOCK_MODEL.equals(id)) {
					AlphaModelStore.put(class_2246.field_10085, model);
					return model;
				}
				if (AlphaModelStore.ALPHA_DIAMOND_BLOCK_MODEL.equals(id)) {
					AlphaModelStore.put(class_2246.field_10201, model);
					return model;
				}
				if (AlphaModelStore.ALPHA_CHEST_SINGLE_MODEL.equals(id)) {
					AlphaModelStore.putChest(class_2745.field_12569, model);
					return model;
				}
				if (AlphaModelStore.ALPHA_CHEST_LEFT_MODEL.equals(id)) {
					AlphaModelStore.putChest(class_2745.field_12574, model);
					return model;
				}
				if (AlphaModelStore.ALPHA_CHEST_RIGHT_MODEL.equals(id)) {
					AlphaModelStore.putChest(class_2745.field_12571, model);
					return model;
				}
				// Only class_1091 ids, which carry a variant string, can be wrapped; every other
				// id passes through.
				if (!(id instanceof class_1091 mid)) {
					return model;
				}
				// For an inventory variant, an item that AlphaItemTextureMap affects gets an item
				// wrapper first. Otherwise a block with the same id gets a block wrapper only if
				// AlphaTextureMap affects it, and a lookup that yields class_2246.field_10124
				// counts as no block.
				if ("inventory".equals(mid.method_4740())) {
					class_1792 item = class_7923.field_41178.method_10223(new class_2960(mid.method_12836(), mid.method_12832()));
					if (AlphaItemTextureMap.isAffected(item)) {
						return new AlphaItemBakedModelWrapper(model, item);
					}
					class_2248 block = class_7923.field_41175.method_10223(new class_2960(mid.method_12836(), mid.method_12832()));
					if (block != class_2246.field_10124 && AlphaTextureMap.isAffected(block)) {
						return new AlphaBakedModelWrapper(model, block);
					}
					return model;
				}
				// This check keeps a model from being wrapped twice.
				if (model instanceof AlphaBakedModelWrapper) {
					return model;
				}
				// Unlike inventory models, every other variant whose id resolves to a block other
				// than class_2246.field_10124 is wrapped, with no AlphaTextureMap check.
				class_2248 block = class_7923.field_41175.method_10223(new class_2960(mid.method_12836(), mid.method_12832()));
				if (block == class_2246.field_10124) {
					return model;
				}
				return new AlphaBakedModelWrapper(model, block);
			});
		});
	}
}
