/*
 * Checks through server commands which summoned entities are discarded on load once the player is
 * in the alpha world. Before /alpha a chicken loads in the overworld; after it a plain chicken is
 * discarded, while a persistent chicken and a lost_voyager still load. Setting either
 * allowEntityRoaming or allowMobSpawning on the config instance then lets a plain chicken load
 * again.
 */
package dev.dorrario.alphabelow;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EntityLoadFilterTest {
    /**
     * The test sets flags on the shared config instance, so reloading after each test replaces
     * them with whatever load reads instead of carrying them into other tests.
     */
    @AfterEach
    void reloadConfig() {
        AlphaBelowConfig.load();
    }

    @Test
    void nonPersistentMobsLoadingIntoTheAlphaWorldAreDiscarded() throws Exception {
        class_3222 player = TestServer.start();
        assertTrue(TestServer.run(player, "/summon minecraft:chicken").contains("is loaded in minecraft:overworld"));
        TestServer.run(player, "/alpha");
        assertTrue(TestServer.run(player, "/summon minecraft:chicken").contains("was discarded on load"));
        assertTrue(TestServer.run(player, "/summon minecraft:chicken persistent").contains("is loaded"));
        assertTrue(TestServer.run(player, "/summon alpha_below:lost_voyager").contains("is loaded"));

        AlphaBelowConfig.getInstance().allowEntityRoaming = true;
        assertTrue(TestServer.run(player, "/summon minecraft:chicken").contains("is loaded"));
        // Roaming is switched back off before spawning is switched on, so the last summon shows
        // that allowMobSpawning alone is enough.
        AlphaBelowConfig.getInstance().allowEntityRoaming = false;
        AlphaBelowConfig.getInstance().allowMobSpawning = true;
        assertTrue(TestServer.run(player, "/summon minecraft:chicken").contains("is loaded"));
    }
}
