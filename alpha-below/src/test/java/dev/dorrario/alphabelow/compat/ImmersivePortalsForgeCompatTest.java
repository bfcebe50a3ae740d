/*
 * Repeats the portal link check through the Forge start, which is chosen by passing FMLLoader's
 * class name. The player teleported to y -66 must still be in the overworld after five ticks and
 * in the alpha world at y 126 one tick later.
 */
package dev.dorrario.alphabelow.compat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.WovenServer;

import java.io.File;
import java.util.List;

import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.Test;

/** The Forge start with the Immersive Portals stand-in installed, as the immersive-portals profile installs it. */
class ImmersivePortalsForgeCompatTest {
    @Test
    void theWorldsAreConnectedAfterTheServerStarts() throws Exception {
        // The classpath is the test's own plus the directories in the immersivePortals.classes
        // property, and "{}" is an empty config.
        String out = WovenServer.start(System.getProperty("java.class.path") + File.pathSeparator + System.getProperty("immersivePortals.classes"), "{}",
                List.of(FMLLoader.class.getName()), "/tp minecraft:overworld 7.5 -66 7.5", "/tick 5", "/where", "/tick", "/where");
        assertTrue(out.contains("[where] minecraft:overworld at 7.5 -66.0 7.5"), out);
        assertTrue(out.contains("[portal] minecraft:overworld floor <-> alpha_below:alpha_world ceiling"), out);
        assertTrue(out.contains("[where] alpha_below:alpha_world at 7.5 126.0 7.5"), out);
    }
}
