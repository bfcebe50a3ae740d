package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.architectury.event.events.common.BlockEvent;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_173;
import net.minecraft.class_181;
import net.minecraft.class_243;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1863;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3233;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8567;

/**
 * Stand-in for the dedicated server's start; not the real game. Like Fabric Loader it reads
 * fabric.mod.json and runs the main entrypoints, then builds the overworld and every dimension in
 * data/(ns)/dimension, lets one operator join, and runs the lines of standard input as that
 * player's chat commands (host commands in the README). When input ends, the worlds' saved data
 * is written to the world folder, and read back at the next start.
 */
public final class Main {
    /**
     * The seed is fixed, so every start builds the same worlds, while the game's server takes its
     * seed from the server properties, or a random one when none is set.
     */
    private static final long SEED = 20100630L;
    private static final double REACH = 3.0;

    private static Map<class_2960, class_2874> dimensionTypes;
    private static final Map<class_2960, JsonObject> DIMENSIONS = new TreeMap<>();
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final class_1863 RECIPES = new class_1863();
    private static class_6880<class_1959> plains;

    public static void main(String[] args) throws Exception {
        class_3222 player = start(true);
        play(player, line -> run(player, line));
        System.out.println("[server] Stopping after " + player.method_5682().method_3780() + " ticks");
    }

    /** Hands each line of standard input to the handler, then stops the player's server and saves its worlds. */
    public static void play(class_3222 player, Consumer<String> handler) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each line runs as the player's own command, while the game's dedicated server console
        // runs its input with the server's own command source.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (!line.isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line);
                handler.accept(line);
            }
        }
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(player.method_5682());
        player.method_5682().save();
    }

    /**
     * Like Fabric Loader: reads every fabric.mod.json and calls their main entrypoints, then reads the
     * data (biomes, dimension types, dimensions). The registries are the game's, so this runs once.
     */
    public static synchronized void loadMods() throws IOException, ReflectiveOperationException {
        if (dimensionTypes != null) {
            return;
        }
        // Each fabric.mod.json on the class path is an installed mod, and all are known before any entrypoint runs.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                FabricLoader.getInstance().addMod(mod.get("id").getAsString(), mod.get("version").getAsString());
                MODS.add(mod);
            }
        }
        for (String entry : entrypoints("main")) {
            ((ModInitializer) Class.forName(entry).getDeclaredConstructor().newInstance()).onInitialize();
        }
        printCreativeTabs("fabric", tab -> {
            FabricItemGroupEntries entries = new FabricItemGroupEntries(new ArrayList<>());
            ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
            return entries.added();
        });
        loadData();
    }

    /** Builds the creative tabs that the mods fill, each through the loader's event, and prints their entries. */
    public static void printCreativeTabs(String loader, Function<class_5321<class_1761>, List<class_1792>> build) {
        for (class_5321<class_1761> tab : List.of(class_7706.field_40195, class_7706.field_41060, class_7706.field_40202, class_7706.field_41062)) {
            System.out.println("[" + loader + "] Creative tab " + tab.method_29177() + ": "
                    + build.apply(tab).stream().map(item -> class_7923.field_41178.method_10221(item).toString()).toList());
        }
    }

    /** Reads the data of every mod (biomes, dimension types, dimensions, features, structures); another loader calls it after loading its mods. */
    public static synchronized void loadData() throws IOException {
        class_2378<class_1959> biomes = class_7923.getOrCreate(class_7924.field_41236);
        loadData("worldgen/biome", (id, json) -> class_2378.method_10230(biomes, id, class_1959.field_24677.decode(json)));
        plains = biomes.add(class_5321.method_29179(class_7924.field_41236, new class_2960("plains")),
                class_1959.field_24677.decode(new JsonObject()));
        Map<class_2960, class_2874> types = new TreeMap<>();
        loadData("dimension_type", (id, json) -> types.put(id, class_2378.method_10230(class_7923.getOrCreate(class_7924.field_41241), id, class_2874.field_24756.decode(json))));
        loadData("dimension", (id, json) -> DIMENSIONS.put(id, json.getAsJsonObject()));
        loadData("recipes", RECIPES::add);
        class_3031.field_13517.getClass();
        // The vanilla items too are registered before anything reads them by id (loot tables, /drop).
        class_1802.field_8880.getClass();
        loadData("worldgen/configured_feature", (id, json) -> class_2378.method_10230(class_7923.getOrCreate(class_7924.field_41239), id, class_2975.field_24833.decode(json)));
        loadData("worldgen/placed_feature", (id, json) -> class_2378.method_10230(class_7923.getOrCreate(class_7924.field_41245), id, class_6796.field_36415.decode(json)));
        loadData("worldgen/structure", (id, json) -> {
            String type = json.getAsJsonObject().get("type").getAsString();
            class_7151<?> structureType = class_7923.getOrCreate(class_7924.field_41231).method_10223(new class_2960(type));
            if (structureType == null) {
                throw new IllegalArgumentException("Unknown structure type " + type + " in " + id);
            }
            class_2378.method_10230(class_7923.getOrCreate(class_7924.field_41246), id, structureType.method_41621().decode(json));
        });
        dimensionTypes = types;
    }

    /**
     * Builds a server: the overworld and, when asked, each data dimension with the generator that
     * its registered codec decodes; registers the commands and lets one operator join the overworld.
     */
    public static class_3222 start(boolean dataDimensions) throws IOException, ReflectiveOperationException {
        loadMods();
        MinecraftServer server = new MinecraftServer();
        server.addWorld(new class_3218(server, class_1937.field_25179, new OverworldGenerator(plains), SEED, class_2874.OVERWORLD));
        for (Map.Entry<class_2960, JsonObject> dimension : dataDimensions ? DIMENSIONS.entrySet() : Map.<class_2960, JsonObject>of().entrySet()) {
            class_2874 type = dimensionTypes.get(new class_2960(dimension.getValue().get("type").getAsString()));
            server.addWorld(new class_3218(server, class_5321.method_29179(class_7924.field_41223, dimension.getKey()),
                    class_2794.field_24746.decode(dimension.getValue().get("generator")), SEED, type));
        }
        server.load();
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandDispatcher(), null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_3218 overworld = server.method_30002();
        class_3222 player = new class_3222(server, overworld, "Player");
        server.method_3760().addPlayer(player);
        // The player joins on top of the column at 0, 0, at block centre 0.5, 0.5, without the
        // spawn point and spawn radius search that the game applies to a joining player.
        player.method_5814(0.5, overworld.method_8624(class_2902.class_2903.field_13197, 0, 0), 0.5);
        overworld.movePlayerIn(player);
        System.out.println("[server] Player joined " + overworld.method_27983().method_29177() + " at " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321());
        return player;
    }

    /** Runs one input line as the player: a host command, or a command through the dispatcher. */
    public static void run(class_3222 player, String line) {
        MinecraftServer server = player.method_5682();
        try {
            if (!hostCommand(server, player, line.split("\\s+"))) {
                server.getCommandDispatcher().execute(line.startsWith("/") ? line.substring(1) : line, player.method_5671());
            }
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("[error] " + e);
            e.printStackTrace(System.out);
        }
    }

    private static boolean hostCommand(MinecraftServer server, class_3222 player, String[] words) {
        switch (words[0]) {
            case "/tick" -> {
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < n; i++) {
                    server.tick();
                }
            }
            case "/tp" -> {
                class_3218 world = player.method_51469();
                // x y z, optionally after a world and before yaw and pitch.
                int at = words.length % 2 == 0 ? 1 : 2;
                // Unlike the game's /tp, there is no target entity, a world may be named first,
                // and relative ~ coordinates are not read: they fail to parse and the error is
                // printed.
                if (at == 2) {
                    world = server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(words[1])));
                    if (world == null) {
                        System.out.println("[error] No world " + words[1]);
                        return true;
                    }
                }
                boolean turns = words.length > at + 3;
                player.method_14251(world, Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]),
                        turns ? Float.parseFloat(words[at + 3]) : player.method_36454(), turns ? Float.parseFloat(words[at + 4]) : player.method_36455());
            }
            case "/use" -> {
                if (words.length == 1) {
                    // No block named: the player uses the held item.
                    class_1799 stack = player.method_5998(class_1268.field_5808);
                    System.out.println("[use] " + (stack.method_7960() ? "nothing in hand"
                            : stack.method_7909() + ": " + stack.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808).result()));
                    return true;
                }
                // A right click on the block: Fabric's callback first, then the block's own use unless the callback decided.
                class_2338 pos = blockPos(words);
                class_2680 state = player.method_37908().method_8320(pos);
                class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
                class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, hit);
                // When both the callback and the block pass, the game goes on to the held item's
                // use on the block, and a sneaking player holding items skips the block's use;
                // here neither of these happens.
                if (result == class_1269.field_5811) {
                    result = state.method_26204().method_9534(state, player.method_37908(), pos, player, class_1268.field_5808, hit);
                }
                System.out.println("[feedback] Used " + state + " at " + pos.method_23854() + (result == class_1269.field_5811 ? ", nothing happened" : ""));
            }
            case "/attack" -> {
                // The player hits the nearest living entity within reach, as a survival player's attack does.
                class_1309 target = null;
                // The target is the nearest living entity within 3 blocks wherever the player
                // looks, while the game's attack hits only the entity under the crosshair.
                for (class_1309 entity : player.method_51469().method_8390(class_1309.class, new class_238(player.method_23317() - REACH, player.method_23318() - REACH,
                        player.method_23321() - REACH, player.method_23317() + REACH, player.method_23318() + REACH, player.method_23321() + REACH),
                        entity -> entity != player && entity.method_5732() && player.method_5858(entity) <= REACH * REACH)) {
                    if (target == null || player.method_5858(entity) < player.method_5858(target)) {
                        target = entity;
                    }
                }
                if (target == null) {
                    System.out.println("[feedback] Nothing to hit within reach");
                    return true;
                }
                // The damage is a flat 1.0, without the weapon, attack cooldown, critical and
                // enchantment scaling of the game's player attack.
                boolean hurt = target.method_5643(new class_1282("player", player), 1.0f);
                player.method_7350();
                System.out.println("[feedback] Hit " + target + (hurt ? "" : ", which took no damage"));
            }
            case "/drop" -> {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(words[1]));
                if (item == null) {
                    System.out.println("[error] Unknown item " + words[1]);
                    return true;
                }
                // Items do not fall here, so the stack comes to rest where a throw lands: two blocks ahead, at the player's feet.
                double yaw = Math.toRadians(player.method_36454());
                player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317() - Math.sin(yaw) * 2.0, player.method_23318(),
                        player.method_23321() + Math.cos(yaw) * 2.0, new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1)));
            }
            case "/summon" -> {
                class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(words[1]));
                if (type == null) {
                    System.out.println("[error] Unknown entity " + words[1]);
                    return true;
                }
                class_1297 entity = type.method_5883(player.method_37908());
                if (entity == null) {
                    System.out.println("[error] The stand-in cannot create " + words[1]);
                    return true;
                }
                // The entity is placed two blocks east of the player at yaw 0 and pitch 0; the
                // game's /summon uses the given position or the sender's, and reads NBT where this
                // reads only the word persistent.
                entity.method_5808(player.method_23317() + 2, player.method_23318(), player.method_23321(), 0, 0);
                if (words.length > 2 && words[2].equals("persistent") && entity instanceof class_1308 mob) {
                    mob.method_5971();
                }
                player.method_37908().method_8649(entity);
                System.out.println("[summon] " + words[1] + (entity.method_31481() ? " was discarded on load" : " is loaded") + " in "
                        + player.method_37908().method_27983().method_29177());
            }
            case "/place" -> place(player, words[1], new class_2960(words[2]));
            case "/setblock" -> {
                // A block id, and its state's properties in brackets: minecraft:chest[facing=east,type=left].
                String[] spec = words[4].split("[\\[\\]]");
                // Unlike the game's /setblock, the coordinates are plain integers with no ~, and
                // there is no replace, keep or destroy mode.
                class_2248 block = class_7923.field_41175.method_10223(new class_2960(spec[0]));
                if (block == null) {
                    System.out.println("[error] Unknown block " + spec[0]);
                    return true;
                }
                class_2680 state = block.method_9564();
                for (String property : spec.length > 1 ? spec[1].split(",") : new String[0]) {
                    state = state.with(property.split("=")[0], property.split("=")[1]);
                }
                player.method_37908().method_8652(blockPos(words), state, 3);
                System.out.println("[feedback] Changed the block at " + blockPos(words).method_23854());
            }
            case "/break" -> {
                class_2338 pos = blockPos(words);
                class_2680 state = player.method_37908().method_8320(pos);
                if (BlockEvent.BREAK.invoker().breakBlock(player.method_37908(), pos, state, player, null).isFalse()) {
                    System.out.println("[feedback] The break was cancelled");
                    return true;
                }
                state.method_26204().method_9576(player.method_37908(), pos, state, player);
                player.method_37908().method_8650(pos, false);
                // A survival player's break drops the block's loot table.
                class_2960 block = class_7923.field_41175.method_10221(state.method_26204());
                class_243 center = class_243.method_24953(pos);
                // The game reads the block's own loot table id, which its settings may point
                // elsewhere, and its break gives the roll the block state and tool; here the id is
                // always blocks/ plus the block's path, and the roll gets only the origin and the
                // player.
                server.method_3857().getLootTable(new class_2960(block.method_12836(), "blocks/" + block.method_12832())).method_51882(
                        new class_8567.class_8568(player.method_51469()).method_51874(class_181.field_24424, center).method_51874(class_181.field_1226, player)
                                .method_51875(class_173.field_1179),
                        stack -> player.method_37908().method_8649(new class_1542(player.method_37908(), center.field_1352, center.field_1351, center.field_1350, stack)));
                System.out.println("[feedback] Broke " + state + " at " + pos.method_23854());
            }
            case "/give" -> {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(words[2]));
                if (item == null) {
                    System.out.println("[error] Unknown item '" + words[2] + "'");
                    return true;
                }
                // The target word is not read, so the item always goes to this player, and a part
                // that does not fit is not dropped, while the game's /give resolves its target and
                // drops what is left over.
                player.method_31548().method_7394(new class_1799(item, words.length > 3 ? Integer.parseInt(words[3]) : 1));
            }
            case "/damage" -> {
                // The target is @s or @e[type=id], the nearest entity of that type.
                class_1297 target = words[1].equals("@s") ? player : null;
                // When several entities match, the nearest is taken, while the game's /damage
                // takes one target and fails when a selector matches more than one; an attacker is
                // never set, and the damage type keeps only its path.
                class_1299<?> type = target != null ? null
                        : class_7923.field_41177.method_10223(new class_2960(words[1].replaceAll("^@e\\[type=(.*)]$", "$1")));
                for (class_1297 entity : player.method_51469().method_27909()) {
                    if (entity.method_5864() == type && (target == null || player.method_5858(entity) < player.method_5858(target))) {
                        target = entity;
                    }
                }
                if (target == null) {
                    System.out.println("[error] No entity was found");
                    return true;
                }
                String damageType = words.length > 3 ? new class_2960(words[3]).method_12832() : "generic";
                target.method_5643(new class_1282(damageType, null), Float.parseFloat(words[2]));
                System.out.println("[feedback] Applied " + words[2] + " damage to " + class_1299.method_5890(target.method_5864()));
            }
            case "/time" -> System.out.println("[feedback] The time is " + player.method_37908().method_8532() % 24000);
            case "/sprint" -> player.method_5728(true);
            case "/status" -> System.out.printf("[status] health %.1f/%.1f, %s, sprinting %s, attack cooldown %.2f%n", player.method_6032(),
                    player.method_6063(), player.method_7344(), player.method_5624(), player.method_7261(0.0F));
            case "/where" -> {
                class_2338 feet = player.method_24515();
                System.out.printf("[where] %s at %.1f %.1f %.1f, standing on %s, biome %s%n", player.method_37908().method_27983().method_29177(),
                        player.method_23317(), player.method_23318(), player.method_23321(), player.method_37908().method_8320(feet.method_10074()),
                        player.method_37908().method_23753(feet).method_40230().map(key -> key.method_29177().toString()).orElse("?"));
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private static class_2338 blockPos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /**
     * Like the game's /place feature and /place structure, at the player's position; a feature is
     * placed as chunk generation places it, through the player's chunk.
     */
    private static void place(class_3222 player, String kind, class_2960 id) {
        class_3218 world = player.method_51469();
        class_2338 at = player.method_24515();
        // The random is seeded from the world seed and the position, so a /place repeats at one
        // spot, while the game's /place feature uses the world's running random.
        class_5819 random = class_5819.method_43049(world.method_8412() ^ at.method_10063());
        if (kind.equals("feature")) {
            class_2975<?, ?> feature = class_7923.getOrCreate(class_7924.field_41239).method_10223(id);
            if (feature == null) {
                System.out.println("[error] There is no configured feature " + id);
            } else if (feature.method_12862(new class_3233(world, world.method_8497(at.method_10263() >> 4, at.method_10260() >> 4)),
                    world.getGenerator(), random, at)) {
                System.out.println("[feedback] Placed feature " + id + " at " + at.method_23854());
            } else {
                System.out.println("[error] Failed to place feature " + id);
            }
            return;
        }
        class_3195 structure = class_7923.getOrCreate(class_7924.field_41246).method_10223(id);
        if (structure == null) {
            System.out.println("[error] There is no structure " + id);
            return;
        }
        class_1923 chunk = new class_1923(at);
        Optional<class_3195.class_7150> position = structure.method_41610(new class_3195.class_7149(world.getGenerator(), null, random, chunk, world));
        if (position.isEmpty()) {
            System.out.println("[error] Failed to place structure " + id);
            return;
        }
        for (class_3443 piece : position.get().method_41620().method_35474()) {
            class_3341 box = piece.method_14935();
            for (int cx = box.method_35415() >> 4; cx <= box.method_35418() >> 4; cx++) {
                for (int cz = box.method_35417() >> 4; cz <= box.method_35420() >> 4; cz++) {
                    class_1923 pieceChunk = new class_1923(cx, cz);
                    class_3341 chunkBox = new class_3341(pieceChunk.method_8326(), world.method_31607(), pieceChunk.method_8328(),
                            pieceChunk.method_8327(), world.method_31600() - 1, pieceChunk.method_8329());
                    piece.method_14931(new class_3233(world, world.method_8497(cx, cz)), null, world.getGenerator(), random, chunkBox, pieceChunk, position.get().comp_571());
                }
            }
        }
        System.out.println("[feedback] Generated structure " + id + " at " + position.get().comp_571().method_23854());
    }

    public interface DataReader {
        void read(class_2960 id, JsonElement json);
    }

    /** Reads every data/(ns)/(folder)/(path).json on the class path, in id order. */
    public static void loadData(String folder, DataReader reader) throws IOException {
        Map<class_2960, Path> found = new TreeMap<>();
        Enumeration<URL> roots = Main.class.getClassLoader().getResources("data");
        for (URL url : Collections.list(roots)) {
            Path data = toPath(url, "data");
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.toList()) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                            String path = dir.relativize(file).toString().replace('\\', '/');
                            found.put(new class_2960(ns.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)), file);
                        }
                    }
                }
            }
        }
        for (Map.Entry<class_2960, Path> entry : found.entrySet()) {
            try (Reader r = Files.newBufferedReader(entry.getValue())) {
                reader.read(entry.getKey(), JsonParser.parseReader(r));
            }
        }
    }

    /** The folder that a class path resource URL names, in a directory or a jar. */
    public static Path toPath(URL url, String folder) throws IOException {
        try {
            URI uri = url.toURI();
            if ("jar".equals(uri.getScheme())) {
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(uri, Map.of());
                } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(uri);
                }
                return fs.getPath(folder);
            }
            return Path.of(uri);
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** The recipes of the data packs, which the server sends to a client that joins. */
    public static class_1863 recipes() {
        return RECIPES;
    }

    /** The class names every installed mod lists under that entrypoint key, mod by mod. */
    public static List<String> entrypoints(String key) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonArray entries = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
            for (JsonElement entry : entries == null ? new JsonArray() : entries) {
                names.add(entry.getAsString());
            }
        }
        return names;
    }
}
