/*
 * Unlike Forge's, getMods here gives the containers rather than their mod infos, in the order they
 * were added.
 */
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for FML's ModList: the mods whose mods.toml the Forge start found. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void add(ModContainer mod) {
        this.mods.put(mod.getModId(), mod);
    }

    public Collection<ModContainer> getMods() {
        return this.mods.values();
    }

    public boolean isLoaded(String modId) {
        return this.mods.containsKey(modId);
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(this.mods.get(modId));
    }
}
