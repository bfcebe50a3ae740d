/*
 * Server entry point that loads config, then registers blocks, items, sounds, features, entity
 * types, world-generation codecs, one teleport mechanism, a command and event listeners. The
 * static fields register features and entity types during class initialization, so they exist
 * before onInitialize runs. Registry keys for the Alpha world, dimension and placed features are
 * all built in the mod namespace through id. Immersive Portals detection is cached once in
 * onInitialize and decides which teleport registration runs. After setup, entity loads in the
 * Alpha world prune non-persistent mobs, and each server tick drives the voyager and two-char
 * managers.
 */
package dev.dorrario.alphabelow;

import dev.dorrario.alphabelow.compat.ImmersivePortalsCompat;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.twochar.TwoCharEntity;
import dev.dorrario.alphabelow.twochar.TwoCharManager;
import dev.dorrario.alphabelow.voyager.LostVoyagerManager;
import dev.dorrario.alphabelow.voyager.entity.LostVoyagerEntity;
import dev.dorrario.alphabelow.world.feature.BedrockCeilingFeature;
import dev.dorrario.alphabelow.world.feature.FloatingTreeFeature;
import dev.dorrario.alphabelow.world.feature.MysteriousShaftFeature;
import dev.dorrario.alphabelow.world.feature.MysteriousStoneFeature;
import dev.dorrario.alphabelow.world.feature.MysteriousStoneFeatureConfig;
import dev.dorrario.alphabelow.world.feature.PlayerRemainsFeature;
import dev.dorrario.alphabelow.world.gen.AlphaBiomeSource;
import dev.dorrario.alphabelow.world.gen.AlphaChunkGenerator;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlockEntities;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;
import dev.dorrario.alphabelow.world.registry.AlphaBelowItems;
import dev.dorrario.alphabelow.world.registry.AlphaBelowSounds;
import dev.dorrario.alphabelow.world.structure.AlphaStructures;
import dev.dorrario.alphabelow.world.teleport.AlphaTeleport;
import dev.dorrario.alphabelow.world.teleport.AlphaTeleportHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2874;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_6796;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class AlphaBelowMod implements ModInitializer {
	public static final String MOD_ID = "alpha_below";

	/**
	 * Set once in onInitialize and read through isImmersivePortalsPresent; it stays false until
	 * onInitialize has run.
	 */
	private static boolean immersivePortalsPresent;

	/**
	 * The world and dimension keys share the path alpha_world but sit in different registries, so
	 * they don't clash; the dimension type uses its own path.
	 */
	public static final class_5321<class_1937> ALPHA_WORLD_KEY = class_5321.method_29179(class_7924.field_41223, id("alpha_world"));
	public static final class_5321<class_5363> ALPHA_DIMENSION_KEY = class_5321.method_29179(class_7924.field_41224, id("alpha_world"));
	public static final class_5321<class_2874> ALPHA_DIMENSION_TYPE_KEY = class_5321.method_29179(class_7924.field_41241, id("alpha_world_type"));

	/**
	 * Each feature here uses the shared config codec class_3111.field_24893, except the stone
	 * feature, which takes MysteriousStoneFeatureConfig.CODEC.
	 */
	public static final class_3031<class_3111> FLOATING_TREE_FEATURE = class_2378.method_10230(
			class_7923.field_41144,
			id("alpha_floating_tree"),
			new FloatingTreeFeature(class_3111.field_24893)
	);
	public static final class_3031<class_3111> BEDROCK_CEILING_FEATURE = class_2378.method_10230(
			class_7923.field_41144,
			id("alpha_bedrock_ceiling"),
			new BedrockCeilingFeature(class_3111.field_24893)
	);

	public static final class_3031<class_3111> PLAYER_REMAINS_FEATURE = class_2378.method_10230(
			class_7923.field_41144,
			id("alpha_player_remains"),
			new PlayerRemainsFeature(class_3111.field_24893)
	);

	public static final class_3031<class_3111> MYSTERIOUS_SHAFT_FEATURE = class_2378.method_10230(
			class_7923.field_41144,
			id("mysterious_shaft"),
			new MysteriousShaftFeature(class_3111.field_24893)
	);

	public static final class_3031<MysteriousStoneFeatureConfig> MYSTERIOUS_STONE_FEATURE = class_2378.method_10230(
			class_7923.field_41144,
			id("mysterious_stone"),
			new MysteriousStoneFeature(MysteriousStoneFeatureConfig.CODEC)
	);

	/**
	 * Only keys are built for these placed features; of the three, only the shaft key is used in
	 * this file, for the overworld biome modification.
	 */
	public static final class_5321<class_6796> MYSTERIOUS_STONE_PLACED_KEY = class_5321.method_29179(
			class_7924.field_41245,
			id("mysterious_stone")
	);
	public static final class_5321<class_6796> MYSTERIOUS_SHAFT_PLACED_KEY = class_5321.method_29179(
			class_7924.field_41245,
			id("mysterious_shaft")
	);

	public static final class_5321<class_6796> RUBY_ORE_PLACED_KEY = class_5321.method_29179(
			class_7924.field_41245,
			id("ruby_ore")
	);

	/**
	 * Both entity types use the same 0.6 by 1.8 size, 96-block tracking range and tracked update
	 * rate of 2; they differ only in id and constructor.
	 */
	public static final class_1299<LostVoyagerEntity> LOST_VOYAGER = class_2378.method_10230(
			class_7923.field_41177,
			id("lost_voyager"),
			FabricEntityTypeBuilder.create(class_1311.field_17715, LostVoyagerEntity::new)
					.dimensions(class_4048.method_18385(0.6F, 1.8F))
					.trackRangeBlocks(96)
					.trackedUpdateRate(2)
					.build()
	);

	public static final class_1299<TwoCharEntity> TWO_CHAR = class_2378.method_10230(
			class_7923.field_41177,
			id("two_char"),
			FabricEntityTypeBuilder.create(class_1311.field_17715, TwoCharEntity::new)
					.dimensions(class_4048.method_18385(0.6F, 1.8F))
					.trackRangeBlocks(96)
					.trackedUpdateRate(2)
					.build()
	);

	@Override
	public void onInitialize() {
		AlphaBelowConfig.load();
		// The result is cached before the branch below reads it, so the teleport choice and later
		// isImmersivePortalsPresent calls agree.
		immersivePortalsPresent = FabricLoader.getInstance().isModLoaded("immersive_portals");

		AlphaBelowBlocks.register();
		AlphaBelowItems.register();
		AlphaBelowBlockEntities.register();
		AlphaBelowSounds.register();

		// Each custom entity type needs default attributes; both use the builder from
		// class_1308.method_26828 with nothing added.
		FabricDefaultAttributeRegistry.register(LOST_VOYAGER, class_1308.method_26828().method_26866());
		FabricDefaultAttributeRegistry.register(TWO_CHAR, class_1308.method_26828().method_26866());
		AlphaStructures.register();
		// The codecs are registered under these ids so dimension data can name the chunk generator
		// and biome source.
		class_2378.method_10230(class_7923.field_41157, id("alpha_chunk_generator"), AlphaChunkGenerator.CODEC);
		class_2378.method_10230(class_7923.field_41156, id("alpha_biome_source"), AlphaBiomeSource.CODEC);

		// Exactly one teleport mechanism is registered: the Immersive Portals integration when
		// that mod is loaded, otherwise the mod's own handler.
		if (immersivePortalsPresent) {
			ImmersivePortalsCompat.register();
		} else {
			AlphaTeleportHandler.register();
		}
		// Adds the shaft placed feature to every biome matched by foundInOverworld, at generation
		// step class_2893.class_2895.field_13176.
		BiomeModifications.addFeature(
			BiomeSelectors.foundInOverworld(),
			class_2893.class_2895.field_13176,
			MYSTERIOUS_SHAFT_PLACED_KEY
		);

		// /alpha requires permission level 2 and teleports the player from the command source;
		// returning 1 reports one success.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(class_2170.method_9247("alpha")
				.requires(source -> source.method_9259(2))
				.executes(context -> {
					class_3222 player = context.getSource().method_9207();
					AlphaTeleport.teleportToAlpha(player);
					return 1;
				}));
		});

		// The two managers tick in registration order at the end of each server tick, voyager
		// first.
		ServerEntityEvents.ENTITY_LOAD.register(AlphaBelowMod::onEntityLoad);
		ServerTickEvents.END_SERVER_TICK.register(LostVoyagerManager::tick);
		ServerTickEvents.END_SERVER_TICK.register(TwoCharManager::tick);
	}

	// In the Alpha world, non-persistent mobs other than the mod's own entities are discarded on load.
	private static void onEntityLoad(class_1297 entity, class_3218 world) {
		// The check compares the world's registry key, so entities in every other dimension are
		// left alone.
		if (!world.method_27983().equals(ALPHA_WORLD_KEY)) {
			return;
		}
		// The mod's own entity types return here, before the mob check can remove them.
		if (entity instanceof LostVoyagerEntity) {
			return;
		}
		if (entity instanceof TwoCharEntity) {
			return;
		}
		// Entities that aren't class_1308 are never touched; a mob for which method_5947 is true
		// is kept, and any other mob is removed via method_31472.
		if (entity instanceof class_1308 mob) {
			if (!mob.method_5947()) {
				mob.method_31472();
			}
			return;
		}
	}

	/**
	 * For example, id("ruby_ore") gives the identifier alpha_below:ruby_ore.
	 */
	public static class_2960 id(String path) {
		return new class_2960(MOD_ID, path);
	}

	public static boolean isImmersivePortalsPresent() {
		return immersivePortalsPresent;
	}

	/**
	 * Same teleport as the /alpha command, but without its permission check.
	 */
	public static void teleportToAlpha(class_3222 player) {
		AlphaTeleport.teleportToAlpha(player);
	}
}
