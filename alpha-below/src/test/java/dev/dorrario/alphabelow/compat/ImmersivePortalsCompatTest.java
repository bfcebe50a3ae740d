/*
 * Starts the woven server with the classes from the immersivePortals.classes property added to the
 * classpath. It checks that the overworld floor is linked to the alpha world's ceiling, that the
 * link carries a player across, and that both sides are removed when the server stops.
 */
package dev.dorrario.alphabelow.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.WovenServer;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The woven server start with the Immersive Portals stand-in installed, as the immersive-portals profile installs it. */
class ImmersivePortalsCompatTest {
    @Test
    void theFloorAndCeilingConnectAfterFiveTicksAndTakeOverTheVoidTransition() throws Exception {
        // After /tick 5 the player at y -66 is still in the overworld; one more tick moves it to y
        // 126 in the alpha world. The "{}" argument is an empty config.
        String out = WovenServer.runOn(System.getProperty("java.class.path") + File.pathSeparator + System.getProperty("immersivePortals.classes"),
                "{}", "/tp minecraft:overworld 7.5 -66 7.5", "/tick 5", "/where", "/tick", "/where");
        assertTrue(out.contains("[where] minecraft:overworld at 7.5 -66.0 7.5"), out);
        assertFalse(out.contains("[advancement]"), out);
        assertTrue(out.contains("[portal] minecraft:overworld floor <-> alpha_below:alpha_world ceiling"), out);
        assertTrue(out.contains("[where] alpha_below:alpha_world at 7.5 126.0 7.5"), out);
        // The two removal lines must appear in this order and directly before the server's
        // stopping line.
        assertTrue(out.contains("[portal] removed floor of minecraft:overworld\n[portal] removed ceil of alpha_below:alpha_world\n[server] Stopping"), out);
    }
}
