package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Fabric Loader's FabricLoader. The stand-in server (net.minecraft.server.Main) adds
 * each mod whose fabric.mod.json is on the class path; the game folder is the working directory.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void addMod(String id, String version) {
        this.mods.put(id, () -> () -> () -> version);
    }

    public boolean isModLoaded(String id) {
        return this.mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(this.mods.get(id));
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("user.dir"));
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
