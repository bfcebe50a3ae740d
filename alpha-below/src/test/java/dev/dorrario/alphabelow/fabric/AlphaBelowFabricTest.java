/*
 * Checks the Fabric side in two ways. Loading mods must run the main entrypoint so that the mod's
 * ids appear in a range of registries, and a server without the alpha world must refuse /alpha. A
 * second test runs the woven server with an empty config and reads the creative tab contents it
 * prints.
 */
package dev.dorrario.alphabelow.fabric;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.WovenServer;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class AlphaBelowFabricTest {
    private static void assertRegistered(class_2378<?> registry, String path) {
        // Fails when method_10223 gives null for the mod's id of path; the failure message names
        // the path and the registry's method_30517 value.
        assertNotNull(registry.method_10223(AlphaBelowMod.id(path)), path + " in " + registry.method_30517());
    }

    @Test
    void mainEntrypointFillsTheRegistriesAndRegistersAlpha() throws Exception {
        // The stand-in loader reads fabric.mod.json and calls AlphaBelowFabric as the main entrypoint.
        Main.loadMods();
        assertRegistered(class_7923.field_41175, "mysterious_stone");
        assertRegistered(class_7923.field_41178, "ruby_pickaxe");
        assertRegistered(class_7923.field_41181, "player_remains_pile");
        assertRegistered(class_7923.field_41172, "voyager.footstep");
        assertRegistered(class_7923.field_41177, "alpha_steve");
        assertRegistered(class_7923.field_41144, "mysterious_stone");
        assertRegistered(class_7923.field_41157, "alpha_chunk_generator");
        // These two registries are reached through getOrCreate with keys from class_7924 rather
        // than through fixed class_7923 fields.
        assertRegistered(class_7923.getOrCreate(class_7924.field_41253), "alpha_biome_source");
        assertRegistered(class_7923.getOrCreate(class_7924.field_41231), "dev_house");

        // Without the alpha world, /alpha answers and leaves the player where it is.
        String printed = TestServer.run(Main.start(false), "/alpha");
        // The server from Main.start(false) has no alpha world here, so /alpha must answer with
        // this chat line instead of moving the player.
        assertTrue(printed.contains("[chat] Alpha dimension is not available."), printed);
    }

    @Test
    void theCreativeTabsGetTheModsEntries() throws Exception {
        String out = WovenServer.run("{}");
        // The tab line must list the three ruby tools in exactly this order.
        assertTrue(out.contains("[fabric] Creative tab minecraft:tools: [alpha_below:ruby_pickaxe, alpha_below:ruby_shovel, alpha_below:ruby_hoe]"), out);
    }
}
