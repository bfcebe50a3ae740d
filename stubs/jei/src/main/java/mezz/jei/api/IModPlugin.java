package mezz.jei.api;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_2960;

/** Stand-in for JEI's IModPlugin: a mod's plugin, listed under the jei_mod_plugin entrypoint. */
public interface IModPlugin {
    class_2960 getPluginUid();

    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }

    default void onRuntimeUnavailable() {
    }
}
