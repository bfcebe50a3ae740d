/*
 * Supplies the Fabric-side bodies of three static platform hooks: the loader's config directory,
 * moving a player to another world through FabricDimensions, and this mod's version text.
 */
package dev.dorrario.alphabelow.fabric;

import java.nio.file.Path;

import net.fabricmc.fabric.api.dimension.v1.FabricDimensions;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

public class AlphaBelowExpectPlatformImpl {
    public static Path getConfigDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }

    public static class_3222 teleport(class_3222 player, class_3218 targetWorld, class_5454 target) {
        return (class_3222) FabricDimensions.teleport(player, targetWorld, target);
    }

    public static String getModVersion() {
        // Looks up the container for mod id alpha_below; if the loader has no such mod, the method
        // returns "?" instead of throwing.
        return FabricLoader.getInstance()
                .getModContainer("alpha_below")
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse("?");
    }
}
