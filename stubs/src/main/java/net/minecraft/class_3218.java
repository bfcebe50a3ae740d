package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerWorld (intermediary class_3218); not the real game. Chunks are
 * generated through the world's chunk generator the first time they are touched; entities sit in a
 * list that every tick walks. Its folder keeps what a stop saves: the persistent states in data/,
 * each generated chunk's changed blocks and block entities in chunks.dat, the entities in entities.dat.
 */
public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_2794 generator;
    private final long seed;
    private final int bottomY;
    private final int height;
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_26 persistentStates;
    private final Path folder;
    /** What the last run saved of each chunk, by chunk position, until the chunk is generated again. */
    private final Map<Long, class_2487> savedChunks = new HashMap<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2794 generator, long seed, class_2874 type) {
        super(key, type, false, seed);
        this.server = server;
        this.generator = generator;
        this.seed = seed;
        this.bottomY = type.comp_651();
        this.height = type.comp_652();
        // Saved data lives in the world folder of the working directory, as the dedicated server keeps it.
        class_2960 id = key.method_29177();
        this.folder = key == field_25179 ? Path.of("world") : Path.of("world", "dimensions", id.method_12836(), id.method_12832());
        this.persistentStates = new class_26(this.folder.resolve("data"));
    }

    public void setTime(long time) {
        this.time = time;
    }

    public class_2794 getGenerator() {
        return this.generator;
    }

    @Override
    public MinecraftServer method_8503() {
        return this.server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    @Override
    public long method_8412() {
        return this.seed;
    }

    @Override
    public int method_31605() {
        return this.height;
    }

    @Override
    public int method_31607() {
        return this.bottomY;
    }

    /** The chunk with its terrain (noise, surface, carvers) generated, without features. */
    public class_2818 terrainChunk(int chunkX, int chunkZ) {
        class_2818 chunk = this.chunks.computeIfAbsent(class_1923.method_8331(chunkX, chunkZ),
                k -> new class_2818(new class_1923(chunkX, chunkZ), this.bottomY, this.height));
        if (chunk.status == 0) {
            chunk.status = 1;
            class_3233 region = new class_3233(this, chunk);
            this.generator.method_12088(Runnable::run, null, null, null, chunk).join();
            this.generator.method_12110(region, null, null, chunk);
            this.generator.method_12108(region, this.seed, null, null, null, chunk, class_2893.class_2894.field_12860);
            chunk.keepGenerationHeightmaps();
        }
        return chunk;
    }

    /** The chunk fully generated: terrain, then its biome's features. */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        class_2818 chunk = terrainChunk(chunkX, chunkZ);
        if (chunk.status == 1) {
            chunk.status = 2;
            this.generator.method_12102(new class_3233(this, chunk), chunk, null);
            class_2487 saved = this.savedChunks.remove(chunk.method_12004().method_8324());
            if (saved != null) {
                chunk.restore(saved, this);
            }
        }
        return chunk;
    }

    private class_2791 chunkAt(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return chunkAt(pos).method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return chunkAt(pos).method_8321(pos);
    }

    // A change to the live world; generation writes through its region and is not printed.
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (!setBlockIn(chunkAt(pos), pos, state)) {
            return false;
        }
        System.out.println("[block] " + pos.method_23854() + ": " + old + " -> " + state);
        chunkAt(pos).changed.put(pos.method_10062(), state);
        return true;
    }

    /** Sets a block in a chunk, creating or dropping the block entity as the block asks. */
    boolean setBlockIn(class_2791 chunk, class_2338 pos, class_2680 state) {
        class_2680 old = chunk.method_12010(pos, state, false);
        if (old == null || old == state) {
            return false;
        }
        if (old.method_26204() != state.method_26204() || !(state.method_26204() instanceof class_2343)) {
            if (chunk.status == 2) {
                old.method_26204().method_9536(old, this, pos, state, false);
            }
            chunk.setBlockEntity(pos, null);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos.method_10062(), state);
                if (blockEntity != null) {
                    blockEntity.method_31662(this);
                    chunk.setBlockEntity(pos, blockEntity);
                }
            }
        }
        return true;
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return chunkAt(new class_2338(x, 0, z)).method_12005(type, x, z) + 1;
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return this.generator.method_12098().method_38109(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2, null);
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || this.entities.contains(entity)) {
            return false;
        }
        join(entity, false);
        return !entity.method_31481();
    }

    /** Adds a spawned or loaded entity, prints it, and lets the entity-load hook decide on it. */
    private void join(class_1297 entity, boolean loaded) {
        this.entities.add(entity);
        if (entity instanceof class_1542 item) {
            System.out.printf("[item] %s%s at %.1f %.1f %.1f%n", loaded ? "Loaded " : "", item.method_6983(), item.method_23317(), item.method_23318(), item.method_23321());
        } else {
            System.out.println("[entity] " + (loaded ? "Loaded " : "Spawned ") + describe(entity));
        }
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    /** Takes the player out of its old world and into this one (the player then is in this world). */
    public void movePlayerIn(class_3222 player) {
        class_1937 from = player.method_37908();
        if (from instanceof class_3218 old && old != this) {
            old.entities.remove(player);
        }
        player.method_51502(this);
        if (!this.entities.contains(player)) {
            this.entities.add(player);
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(player, this);
        }
    }

    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(this.entities);
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : this.entities) {
            if (entity instanceof class_3222 player && !player.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public class_1657 method_18470(UUID uuid) {
        for (class_3222 player : method_18456()) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 entity : this.entities) {
            if (type.isInstance(entity) && !entity.method_31481() && box.method_1006(entity.method_19538())) {
                T cast = type.cast(entity);
                if (predicate.test(cast)) {
                    out.add(cast);
                }
            }
        }
        return out;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[sound] %s at %.1f %.1f %.1f (%s)%n", sound.method_14833(), x, y, z, category.method_14840());
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                 double dx, double dy, double dz, double speed) {
        System.out.printf("[particle] %s x%d at %.1f %.1f %.1f%n", particle, count, x, y, z);
        return count;
    }

    public class_3485 method_14183() {
        return this.server.getStructureTemplateManager();
    }

    public class_26 method_17983() {
        return this.persistentStates;
    }

    /**
     * Saves the world as the game does when it stops, besides its states: each generated chunk (and
     * each saved one not generated again this run), and every entity but the players: its type,
     * position and rotation, then its own data through method_5652.
     */
    public void save() throws IOException {
        Map<Long, class_2487> chunks = new HashMap<>(this.savedChunks);
        this.chunks.forEach((pos, chunk) -> {
            if (chunk.status == 2) {
                chunks.put(pos, chunk.save());
            }
        });
        class_2499 entityList = new class_2499();
        for (class_1297 entity : this.entities) {
            if (!(entity instanceof class_1657) && !entity.method_31481()) {
                class_2487 nbt = new class_2487();
                nbt.method_10582("id", class_7923.field_41177.method_10221(entity.method_5864()).toString());
                nbt.method_10549("X", entity.method_23317());
                nbt.method_10549("Y", entity.method_23318());
                nbt.method_10549("Z", entity.method_23321());
                nbt.method_10548("Yaw", entity.method_36454());
                nbt.method_10548("Pitch", entity.method_36455());
                entity.method_5652(nbt);
                entityList.add(nbt);
            }
        }
        class_2487 chunkRoot = new class_2487();
        class_2499 chunkList = new class_2499();
        chunkList.addAll(chunks.values());
        chunkRoot.method_10566("Chunks", chunkList);
        class_2487 entityRoot = new class_2487();
        entityRoot.method_10566("Entities", entityList);
        Files.createDirectories(this.folder);
        chunkRoot.writeFile(this.folder.resolve("chunks.dat"));
        entityRoot.writeFile(this.folder.resolve("entities.dat"));
    }

    /**
     * Reads what the last run saved: the chunks, each put back when it is generated again, and the
     * entities, made again from their type and their data (method_5749), which join the world as
     * loaded entities, so the entity-load hook decides on them.
     */
    public void load() throws IOException {
        if (Files.exists(this.folder.resolve("chunks.dat"))) {
            for (class_2520 chunk : class_2487.readFile(this.folder.resolve("chunks.dat")).method_10554("Chunks", 10)) {
                this.savedChunks.put(((class_2487) chunk).method_10537("Pos"), (class_2487) chunk);
            }
        }
        if (Files.exists(this.folder.resolve("entities.dat"))) {
            for (class_2520 tag : class_2487.readFile(this.folder.resolve("entities.dat")).method_10554("Entities", 10)) {
                class_2487 nbt = (class_2487) tag;
                class_1297 entity = class_7923.field_41177.method_10223(new class_2960(nbt.method_10558("id"))).method_5883(this);
                entity.method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
                entity.method_5749(nbt);
                join(entity, true);
            }
        }
    }

    /**
     * One server tick of this world: time passes, natural spawning runs in each chunk within two
     * chunks of a player, as the chunk manager ticks them, and every entity ticks, then touches the
     * block at its feet; removed ones leave.
     */
    public void tick() {
        this.time++;
        class_1948.class_5262 info = new class_1948.class_5262(this);
        Set<Long> ticked = new HashSet<>();
        for (class_3222 player : method_18456()) {
            class_1923 at = new class_1923(player.method_24515());
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (ticked.add(class_1923.method_8331(at.field_9181 + dx, at.field_9180 + dz))) {
                        class_1948.method_27821(this, method_8497(at.field_9181 + dx, at.field_9180 + dz), info, true, true, true);
                    }
                }
            }
        }
        for (class_1297 entity : new ArrayList<>(this.entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
                class_2338 feet = entity.method_24515();
                class_2680 state = method_8320(feet);
                state.method_26204().method_9548(state, this, feet, entity);
            }
        }
        this.entities.removeIf(entity -> {
            if (entity.method_31481() && !(entity instanceof class_1542)) {
                System.out.println("[entity] Removed " + describe(entity) + " aged " + entity.field_6012 + " ticks");
            }
            return entity.method_31481();
        });
    }

    private static String describe(class_1297 entity) {
        return String.format("%s%s at %.1f %.1f %.1f", class_7923.field_41177.method_10221(entity.method_5864()),
                entity.method_16914() ? " \"" + entity.method_5476().getString() + "\"" : "", entity.method_23317(), entity.method_23318(), entity.method_23321());
    }
}
