/*
 * Fabric entry point that connects the shared mod code to the loader's events when the mod starts.
 * onInitialize first runs AlphaBelowMod.init, then registers default attributes for three entity
 * types, adds ruby items and block items to four creative tab entry lists, and adds the shaft
 * placed feature to overworld biomes. It also forwards command registration, entity load, end of
 * server tick and block use callbacks to shared handlers. The hooks registered here run later,
 * whenever the loader raises each event, not during onInitialize itself.
 */
package dev.dorrario.alphabelow.fabric;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;
import dev.dorrario.alphabelow.world.registry.AlphaBelowItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1308;
import net.minecraft.class_2893;
import net.minecraft.class_7706;

public class AlphaBelowFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Runs before every step below, since each of them reads entries or keys exposed by
        // AlphaBelowMod and its registry holders.
        AlphaBelowMod.init();

        // Register Immersive Portals compatibility if it is installed
        if (FabricLoader.getInstance().isModLoaded("immersive_portals")) {
            // Reached only when the loader reports immersive_portals, so the compat code runs only
            // alongside that mod.
            dev.dorrario.alphabelow.compat.ImmersivePortalsCompat.register();
        }

        // Register entity attributes
        FabricDefaultAttributeRegistry.register(AlphaBelowMod.LOST_VOYAGER.get(),
                class_1308.method_26828());
        // All three entity types get the same attribute builder from class_1308.method_26828.
        FabricDefaultAttributeRegistry.register(AlphaBelowMod.TWO_CHAR.get(),
                class_1308.method_26828());
        FabricDefaultAttributeRegistry.register(AlphaBelowMod.ALPHA_STEVE.get(),
                class_1308.method_26828());

        // --- Creative mode tab integration ---
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(AlphaBelowItems.RUBY.get());
        });
        // Each modifyEntriesEvent callback runs when that tab's entries are built, not when it is
        // registered here.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(AlphaBelowItems.RUBY_SWORD.get());
            entries.method_45421(AlphaBelowItems.RUBY_AXE.get());
            entries.method_45421(AlphaBelowItems.RUBY_HELMET.get());
            entries.method_45421(AlphaBelowItems.RUBY_CHESTPLATE.get());
            entries.method_45421(AlphaBelowItems.RUBY_LEGGINGS.get());
            entries.method_45421(AlphaBelowItems.RUBY_BOOTS.get());
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(AlphaBelowItems.RUBY_PICKAXE.get());
            entries.method_45421(AlphaBelowItems.RUBY_SHOVEL.get());
            entries.method_45421(AlphaBelowItems.RUBY_HOE.get());
        });
        // The tab lists the block item holders, not the blocks themselves.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(entries -> {
            entries.method_45421(AlphaBelowBlocks.MYSTERIOUS_STONE_ITEM.get());
            entries.method_45421(AlphaBelowBlocks.RUBY_ORE_ITEM.get());
            entries.method_45421(AlphaBelowBlocks.RUBY_BLOCK_ITEM.get());
        });

        // --- Worldgen: add the mysterious shaft feature to overworld biomes ---
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                AlphaBelowMod.MYSTERIOUS_SHAFT_PLACED_KEY
        );

        // --- Event registrations ---

        // Commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> AlphaBelowMod.registerCommands(dispatcher));

        // Entity load hook
        ServerEntityEvents.ENTITY_LOAD.register((entity, serverWorld) -> AlphaBelowMod.onEntityLoad(entity, serverWorld));

        // Server tick hook
        ServerTickEvents.END_SERVER_TICK.register(AlphaBelowMod::onServerTick);

        // Reactive horror: this callback fires when a player right-clicks a block.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) ->
                dev.dorrario.alphabelow.horror.ReactiveHorrorManager.onUseBlock(player, world, hitResult));
    }
}
