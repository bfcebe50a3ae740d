package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_3485;
import net.minecraft.class_5321;
import net.minecraft.class_60;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/** Stand-in for Minecraft's MinecraftServer; not the real game. Holds the worlds and ticks them. */
public class MinecraftServer {
    private static final Path LEVEL = Path.of("world", "level.dat");

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_60 lootManager = new class_60();
    private final class_2989 advancementLoader = new class_2989();
    private final class_3485 templates = new class_3485();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private int ticks;

    public void addWorld(class_3218 world) {
        this.worlds.put(world.method_27983(), world);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return this.worlds.get(key);
    }

    /** The Mojang/SRG names of method_3847 and method_3760, for compiling the Forge files; the Forge start remaps their calls. */
    public native ServerLevel m_129880_(class_5321<class_1937> key);

    public native PlayerList m_6846_();

    public class_3218 method_30002() {
        return this.worlds.get(class_1937.field_25179);
    }

    public class_3324 method_3760() {
        return this.playerManager;
    }

    public class_60 method_3857() {
        return this.lootManager;
    }

    public class_2989 method_3851() {
        return this.advancementLoader;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return this.dispatcher;
    }

    public class_3485 getStructureTemplateManager() {
        return this.templates;
    }

    public int method_3780() {
        return this.ticks;
    }

    /** One server tick: every world ticks, then the end-of-tick listeners run. */
    public void tick() {
        for (class_3218 world : this.worlds.values()) {
            world.tick();
        }
        this.ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * Reads what the last run saved: the time in level.dat, so that saved tick stamps stay in step,
     * then each world's chunks and entities.
     */
    public void load() throws IOException {
        if (Files.exists(LEVEL)) {
            long time = class_2487.readFile(LEVEL).method_10562("Data").method_10537("Time");
            for (class_3218 world : this.worlds.values()) {
                world.setTime(time);
            }
        }
        for (class_3218 world : this.worlds.values()) {
            world.load();
        }
    }

    /** Saves each world (its persistent states, chunks and entities) and the time, as the server does when it stops. */
    public void save() throws IOException {
        for (class_3218 world : this.worlds.values()) {
            world.method_17983().save();
            world.save();
        }
        class_2487 data = new class_2487();
        data.method_10544("Time", method_30002().method_8510());
        class_2487 root = new class_2487();
        root.method_10566("Data", data);
        Files.createDirectories(LEVEL.getParent());
        root.writeFile(LEVEL);
    }
}
