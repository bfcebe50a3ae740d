/*
 * Acts as the central entry point of the mod. Static fields queue features, entity types, a
 * chunk-generator codec and a biome-source codec on Architectury deferred registers, and init
 * submits them once before it loads config, registers the other registries and hooks block-break
 * events. registerCommands, onServerTick and onEntityLoad are static hooks that fan out to the
 * teleport, horror and encounter managers. The resource keys and the id helper give the rest of
 * the mod one namespace, and onEntityLoad clears non-persistent mobs from the Alpha World unless
 * config permits them.
 */
package dev.dorrario.alphabelow;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.serialization.Codec;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import dev.dorrario.alphabelow.alphasteve.AlphaSteveManager;
import dev.dorrario.alphabelow.alphasteve.entity.AlphaSteveEntity;
import dev.dorrario.alphabelow.alphasteve.lore.chicken.CaveChickenEncounterManager;
import dev.dorrario.alphabelow.command.AlphaBelowDebugCommands;
import dev.dorrario.alphabelow.config.AlphaBelowConfig;
import dev.dorrario.alphabelow.horror.ReactiveHorrorManager;
import dev.dorrario.alphabelow.horror.presence.FalsePresenceManager;
import dev.dorrario.alphabelow.twochar.TwoCharEntity;
import dev.dorrario.alphabelow.twochar.TwoCharManager;
import dev.dorrario.alphabelow.voyager.LostVoyagerManager;
import dev.dorrario.alphabelow.voyager.entity.LostVoyagerEntity;
import dev.dorrario.alphabelow.world.feature.BedrockCeilingFeature;
import dev.dorrario.alphabelow.world.feature.FloatingTreeFeature;
import dev.dorrario.alphabelow.world.feature.MysteriousShaftFeature;
import dev.dorrario.alphabelow.world.feature.PetrifiedCobblestoneFeature;
import dev.dorrario.alphabelow.world.feature.PetrifiedCobblestoneFeatureConfig;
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

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_1966;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_6796;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class AlphaBelowMod {
    public static final String MOD_ID = "alpha_below";
    /**
     * The world key and the dimension key share the path alpha_world but sit in different
     * registries, so they name distinct entries. ALPHA_WORLD_KEY is the one that onEntityLoad and
     * AlphaDimensionRules compare against to detect the Alpha World.
     */
    public static final class_5321<class_1937> ALPHA_WORLD_KEY = class_5321.method_29179(class_7924.field_41223, id("alpha_world"));
    public static final class_5321<class_5363> ALPHA_DIMENSION_KEY =
        class_5321.method_29179(class_7924.field_41224, id("alpha_world"));
    public static final class_5321<class_2874> ALPHA_DIMENSION_TYPE_KEY =
        class_5321.method_29179(class_7924.field_41241, id("alpha_world_type"));
    /**
     * Each deferred register only collects suppliers until its register() call in init, and the
     * RegistrySupplier fields below cannot be resolved before that.
     */
    private static final DeferredRegister<class_3031<?>> FEATURES = DeferredRegister.create(MOD_ID, class_7924.field_41267);
    private static final DeferredRegister<class_1299<?>> ENTITY_TYPES = DeferredRegister.create(MOD_ID, class_7924.field_41266);
    private static final DeferredRegister<Codec<? extends class_2794>> CHUNK_GENERATORS =
        DeferredRegister.create(MOD_ID, class_7924.field_41260);
    private static final DeferredRegister<Codec<? extends class_1966>> BIOME_SOURCES =
        DeferredRegister.create(MOD_ID, class_7924.field_41253);
    /**
     * Four features share the config instance class_3111.field_24893. Only the mysterious stone
     * feature below is built from its own config codec.
     */
    public static final RegistrySupplier<class_3031<class_3111>> FLOATING_TREE_FEATURE =
        FEATURES.register("alpha_floating_tree", () -> new FloatingTreeFeature(class_3111.field_24893));
    public static final RegistrySupplier<class_3031<class_3111>> BEDROCK_CEILING_FEATURE =
        FEATURES.register("alpha_bedrock_ceiling", () -> new BedrockCeilingFeature(class_3111.field_24893));
    public static final RegistrySupplier<class_3031<class_3111>> PLAYER_REMAINS_FEATURE =
        FEATURES.register("alpha_player_remains", () -> new PlayerRemainsFeature(class_3111.field_24893));
    public static final RegistrySupplier<class_3031<class_3111>> MYSTERIOUS_SHAFT_FEATURE =
        FEATURES.register("mysterious_shaft", () -> new MysteriousShaftFeature(class_3111.field_24893));
    public static final RegistrySupplier<class_3031<PetrifiedCobblestoneFeatureConfig>> MYSTERIOUS_STONE_FEATURE =
        FEATURES.register("mysterious_stone", () -> new PetrifiedCobblestoneFeature(PetrifiedCobblestoneFeatureConfig.CODEC));
    /**
     * Only keys are built for these placed features, and nothing in this class registers under
     * them. The stone key shares the path mysterious_stone with the feature above but names an
     * entry in a different registry.
     */
    public static final class_5321<class_6796> MYSTERIOUS_STONE_PLACED_KEY =
        class_5321.method_29179(class_7924.field_41245, id("mysterious_stone"));
    public static final class_5321<class_6796> MYSTERIOUS_SHAFT_PLACED_KEY =
        class_5321.method_29179(class_7924.field_41245, id("mysterious_shaft"));
    public static final class_5321<class_6796> RUBY_ORE_PLACED_KEY =
        class_5321.method_29179(class_7924.field_41245, id("ruby_ore"));
    /**
     * All three entity types use the same builder chain with the size arguments 0.6 and 1.8. The
     * id string passed to method_5905 is the namespaced form, for example
     * alpha_below:lost_voyager.
     */
    public static final RegistrySupplier<class_1299<LostVoyagerEntity>> LOST_VOYAGER = ENTITY_TYPES.register("lost_voyager",
        () -> class_1299.class_1300.method_5903(LostVoyagerEntity::new, class_1311.field_17715)
            .method_17687(0.6F, 1.8F)
            .method_5905(id("lost_voyager").toString()));
    public static final RegistrySupplier<class_1299<TwoCharEntity>> TWO_CHAR = ENTITY_TYPES.register("two_char",
        () -> class_1299.class_1300.method_5903(TwoCharEntity::new, class_1311.field_17715)
            .method_17687(0.6F, 1.8F)
            .method_5905(id("two_char").toString()));
    public static final RegistrySupplier<class_1299<AlphaSteveEntity>> ALPHA_STEVE = ENTITY_TYPES.register("alpha_steve",
        () -> class_1299.class_1300.method_5903(AlphaSteveEntity::new, class_1311.field_17715)
            .method_17687(0.6F, 1.8F)
            .method_27299(96)
            .method_27300(1)
            .method_5905(id("alpha_steve").toString()));
    /**
     * Both suppliers return the existing static CODEC object rather than building a new one, so
     * the registered entry is that same codec instance.
     */
    public static final RegistrySupplier<Codec<AlphaChunkGenerator>> ALPHA_CHUNK_GENERATOR =
        CHUNK_GENERATORS.register("alpha_chunk_generator", () -> AlphaChunkGenerator.CODEC);
    public static final RegistrySupplier<Codec<AlphaBiomeSource>> ALPHA_BIOME_SOURCE =
        BIOME_SOURCES.register("alpha_biome_source", () -> AlphaBiomeSource.CODEC);
    /**
     * Guards init so that any call after the first returns at once without registering anything a
     * second time.
     */
    private static boolean initialized;

    private AlphaBelowMod() {
    }

    public static void init() {
        if (initialized) {
            return;
        }
        // The flag is set before any registration work, so if a later step throws, a second init
        // call will not retry it.
        initialized = true;

        FEATURES.register();
        ENTITY_TYPES.register();
        CHUNK_GENERATORS.register();
        BIOME_SOURCES.register();
        // Config is loaded before the registries and the block-break handler that follow, so
        // anything those steps read from AlphaBelowConfig sees the loaded values.
        AlphaBelowConfig.load();
        AlphaBelowBlocks.register();
        AlphaBelowItems.register();
        AlphaBelowBlockEntities.register();
        AlphaBelowSounds.register();
        AlphaStructures.register();
        registerCommonEventHandlers();
    }

    /**
     * Registers a literal alpha command whose requires predicate admits only sources passing
     * method_9259(2), then adds the debug commands to the same dispatcher.
     */
    public static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("alpha")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                // method_9207 resolves the command source to the player that gets teleported, and
                // returning 1 reports a single success to Brigadier.
                class_3222 player = context.getSource().method_9207();
                AlphaTeleport.teleportToAlpha(player);
                return 1;
            }));
        AlphaBelowDebugCommands.register(dispatcher);
    }

    /**
     * Calls each subsystem's tick with the same server in a fixed order, with teleport handling
     * first and cave-chicken encounters last. If one manager throws, the managers after it do not
     * run for that call.
     */
    public static void onServerTick(MinecraftServer server) {
        AlphaTeleportHandler.tick(server);
        LostVoyagerManager.tick(server);
        TwoCharManager.tick(server);
        FalsePresenceManager.tick(server);
        ReactiveHorrorManager.tick(server);
        AlphaSteveManager.tick(server);
        CaveChickenEncounterManager.tick(server);
    }

    /**
     * Removes non-persistent mobs that load into the Alpha World, unless the config
     * allows mob spawning or entity roaming. The mod's own Lost Voyager, Two-Char and
     * Alpha Steve entities are always kept.
     */
    public static void onEntityLoad(class_1297 entity, class_3218 world) {
        // The world check comes first, so entities outside the Alpha World return before the
        // config is read.
        if (!world.method_27983().equals(ALPHA_WORLD_KEY)) {
            return;
        }
        if (entity instanceof LostVoyagerEntity || entity instanceof TwoCharEntity || entity instanceof AlphaSteveEntity) {
            return;
        }
        // If either allowMobSpawning or allowEntityRoaming is true, nothing is removed.
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        if (config.allowMobSpawning || config.allowEntityRoaming) {
            return;
        }
        // Only class_1308 instances are candidates, and every other entity stays. For example,
        // with both flags false, a class_1308 whose method_5947 returns false is passed to
        // method_31472, while one returning true is kept.
        if (entity instanceof class_1308 mob && !mob.method_5947()) {
            mob.method_31472();
        }
    }

    /**
     * Namespaces a path under MOD_ID, so id("alpha_world") gives alpha_below:alpha_world. All the
     * resource keys above are built with it.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    /**
     * Registers the event handlers shared by every loader.
     */
    private static void registerCommonEventHandlers() {
        // Block-break observers drive both the Reactive Horror subsystem and the
        // Alpha Steve manager.
        BlockEvent.BREAK.register((world, pos, state, player, xp) -> {
            ReactiveHorrorManager.onBlockBreak(world, player, pos, state);
            AlphaSteveManager.onBlockBreak(world, player, pos, state);
            // Both managers see every break, with reactive horror first. Returning pass leaves the
            // break uncancelled and lets other listeners run.
            return EventResult.pass();
        });
    }
}
