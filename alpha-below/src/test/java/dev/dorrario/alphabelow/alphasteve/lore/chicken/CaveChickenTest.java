/*
 * Teleports the player to -37.5 30 38.5 in the alpha world and builds the survival_pocket cave
 * chicken scene by debug command, which must spawn a chicken, change at least one block and print
 * its feedback. An unknown scene name must print an error instead.
 */
package dev.dorrario.alphabelow.alphasteve.lore.chicken;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CaveChickenTest {
    @Test
    void aCaveChickenSceneIsBuiltOnACaveFloorNearby() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/alpha");
        TestServer.run(player, "/tp -37.5 30 38.5");
        String scene = TestServer.run(player, "/alphadebug cave_chicken survival_pocket");
        assertTrue(scene.contains("[entity] Spawned minecraft:chicken") && scene.contains("[block] "), scene);
        assertTrue(scene.contains("[feedback] Spawned cave chicken scene (survival_pocket)"), scene);
        assertTrue(TestServer.run(player, "/alphadebug cave_chicken hen_house").contains("[error] Unknown scene type."));
    }
}
