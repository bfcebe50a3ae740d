package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.launch.WeavingLauncher;
import net.minecraft.class_1269;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.Main;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.loading.ClientModLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.Remapper;
import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * Stand-in for FML, the Forge start: the dedicated server, or the client with the argument
 * "client"; not the real FML. Started from the class path, it has the weaving launcher run it again
 * with the mixin configs that the manifests name (MixinConfigs) and a class loader that maps the
 * Forge files' Mojang and SRG names to the intermediary ones of the stand-ins, as the table
 * mojang-srg-to-intermediary.tsv gives them; as Architectury's transform does for a Forge jar, the
 * expect-platform calls then go to the forge package's implementation. Woven, it reads each
 * META-INF/mods.toml, constructs the @Mod class of each mod with its mod bus, has the host's hooks
 * post the Forge bus's events, posts the mod-bus events, applies the biome modifiers in
 * data/(ns)/forge/biome_modifier, and runs the server start (net.minecraft.server.Main) or the
 * client's (net.minecraftforge.client.loading.ClientModLoader).
 */
public final class FMLLoader {
    private static Dist dist;

    private FMLLoader() {
    }

    public static Dist getDist() {
        return dist;
    }

    public static void main(String[] args) throws Throwable {
        boolean client = args.length > 0 && args[0].equals("client");
        if (FMLLoader.class.getClassLoader() == WeavingLauncher.class.getClassLoader()) {
            List<String> configs = new ArrayList<>();
            for (URL url : Collections.list(FMLLoader.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    configs.addAll(names == null ? List.of() : List.of(names.split(",")));
                }
            }
            WeavingLauncher.launch(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER, FMLLoader.class.getName(), args, configs, remapper());
            return;
        }
        dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        loadMods();
        if (client) {
            ClientModLoader.begin();
        }
        Main.loadData();
        Main.loadData("forge/biome_modifier", (id, json) -> applyBiomeModifier(json.getAsJsonObject()));
        if (client) {
            ClientModLoader.run();
        } else {
            Main.main(args);
        }
    }

    /** Posts an event on every mod's bus, mod by mod. */
    public static void postToMods(Event event) {
        for (ModContainer mod : ModList.get().getMods()) {
            mod.getEventBus().post(event);
        }
    }

    /** The mods of every mods.toml, each constructed through its @Mod class, then the common mod-bus events. */
    private static void loadMods() throws Exception {
        Map<String, String> modClasses = new HashMap<>();
        for (URL url : Collections.list(FMLLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                ModList.get().add(new ModContainer(mod.get("modId"), mod.get("version")));
            }
            findModClasses(Main.toPath(url, "/META-INF/mods.toml").getParent().getParent(), modClasses);
        }
        hookEvents();
        for (ModContainer mod : ModList.get().getMods()) {
            ModLoadingContext.get().setActiveContainer(mod);
            Class.forName(modClasses.get(mod.getModId())).getDeclaredConstructor().newInstance();
            System.out.println("[forge] Constructed " + mod.getModId() + " " + mod.getModInfo().getVersion());
        }
        ModLoadingContext.get().setActiveContainer(null);
        postToMods(new EntityAttributeCreationEvent());
        Main.printCreativeTabs("forge", tab -> {
            BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
            postToMods(contents);
            return contents.getEntries();
        });
    }

    /** Finds, as FML's scan does, the @Mod classes under a mod's root and their mod ids. */
    private static void findModClasses(Path root, Map<String, String> modClasses) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String className;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.className = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        return !descriptor.equals("Lnet/minecraftforge/fml/common/Mod;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                modClasses.put((String) value, className);
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
    }

    /** Where the game posts Forge's events, the stand-in host has these hooks. */
    private static void hookEvents() {
        IEventBus bus = MinecraftForge.EVENT_BUS;
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> bus.post(new RegisterCommandsEvent(dispatcher)));
        ServerLifecycleEvents.SERVER_STARTED.register(server -> bus.post(new ServerStartedEvent(server)));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> bus.post(new ServerStoppingEvent(server)));
        ServerTickEvents.END_SERVER_TICK.register(server -> bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server)));
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> bus.post(new EntityJoinLevelEvent(entity, world)));
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            bus.post(new PlayerInteractEvent.RightClickBlock(player, (Level) world, hitResult));
            return class_1269.field_5811;
        });
    }

    /** A forge:add_features modifier adds its placed feature at its step to the biomes it names (a biome, or the overworld's). */
    private static void applyBiomeModifier(JsonObject modifier) {
        if (!modifier.get("type").getAsString().equals("forge:add_features")) {
            throw new IllegalArgumentException("Unknown biome modifier type " + modifier.get("type"));
        }
        String biomes = modifier.get("biomes").getAsString();
        class_2893.class_2895 step = Arrays.stream(class_2893.class_2895.values())
                .filter(value -> value.method_15434().equals(modifier.get("step").getAsString())).findFirst().orElseThrow();
        BiomeModifications.addFeature(biomes.equals("#minecraft:is_overworld") ? BiomeModifications.Context::overworld : context -> context.biomeId().equals(biomes),
                step, class_5321.method_29179(class_7924.field_41245, new class_2960(modifier.get("features").getAsString())));
    }

    /** The Forge files' class and member names as the stand-ins' (the host's own, whose members the table names by SRG name). */
    private static Remapper remapper() throws Exception {
        Map<String, String> classes = new HashMap<>();
        Map<String, String> members = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(FMLLoader.class.getResourceAsStream("/mojang-srg-to-intermediary.tsv"), StandardCharsets.UTF_8))) {
            in.readLine();
            for (String line; (line = in.readLine()) != null; ) {
                String[] row = line.split("\t", -1);
                if (row[0].equals("class")) {
                    classes.put(row[1].replace('.', '/'), row[3].replace('.', '/'));
                } else {
                    members.put(row[1], row[3]);
                    classes.put(row[2].replace('.', '/'), row[4].replace('.', '/'));
                }
            }
        }
        return new Remapper() {
            @Override
            public String map(String internalName) {
                return classes.getOrDefault(internalName, internalName.replaceFirst("/fabric/(\\w+Impl)$", "/forge/$1"));
            }

            @Override
            public String mapMethodName(String owner, String name, String descriptor) {
                return members.getOrDefault(name, name);
            }

            @Override
            public String mapFieldName(String owner, String name, String descriptor) {
                return members.getOrDefault(name, name);
            }
        };
    }
}
