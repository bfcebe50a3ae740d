/*
 * Built from a bare mod id and version, while Forge's container is built from parsed mod info; the
 * mod info here yields only that version.
 */
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.forgespi.language.IModInfo;

/** Stand-in for FML's ModContainer: one loaded mod, its mod bus and the extension points it registered. */
public final class ModContainer {
    private final String modId;
    private final IModInfo modInfo;
    private final IEventBus eventBus = IEventBus.create();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public ModContainer(String modId, String version) {
        this.modId = modId;
        this.modInfo = () -> version;
    }

    public String getModId() {
        return this.modId;
    }

    public IModInfo getModInfo() {
        return this.modInfo;
    }

    public IEventBus getEventBus() {
        return this.eventBus;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        this.extensionPoints.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable((Supplier<T>) this.extensionPoints.get(point)).map(Supplier::get);
    }
}
