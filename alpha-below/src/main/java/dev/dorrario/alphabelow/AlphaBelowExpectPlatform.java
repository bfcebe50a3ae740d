/*
 * Routes three platform services, the config directory, a cross-world player teleport and the mod
 * version, through static methods that each forward their arguments unchanged to
 * AlphaBelowExpectPlatformImpl and return its result.
 */
package dev.dorrario.alphabelow;

import dev.architectury.injectables.annotations.ExpectPlatform;
import dev.architectury.injectables.annotations.ExpectPlatform$Transformed;
import dev.dorrario.alphabelow.fabric.AlphaBelowExpectPlatformImpl;

import java.nio.file.Path;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

/**
 * Architectury expect-platform bridge for cross-loader platform-specific services.
 */
public class AlphaBelowExpectPlatform {
    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static Path getConfigDirectory() {
        return AlphaBelowExpectPlatformImpl.getConfigDirectory();
    }

    /**
     * The result is the implementation's return value, not the player argument itself.
     */
    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static class_3222 teleport(class_3222 player, class_3218 targetWorld, class_5454 target) {
        return AlphaBelowExpectPlatformImpl.teleport(player, targetWorld, target);
    }

    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static String getModVersion() {
        return AlphaBelowExpectPlatformImpl.getModVersion();
    }
}
