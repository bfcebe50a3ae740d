/*
 * One instance is shared by every thread, while Forge keeps a separate context for each thread.
 */
package net.minecraftforge.fml;

import java.util.function.Supplier;

/** Stand-in for FML's ModLoadingContext: the mod being constructed, to which registrations go. */
public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public ModContainer getActiveContainer() {
        return this.activeContainer;
    }

    public void setActiveContainer(ModContainer container) {
        this.activeContainer = container;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        this.activeContainer.registerExtensionPoint(point, extension);
    }
}
