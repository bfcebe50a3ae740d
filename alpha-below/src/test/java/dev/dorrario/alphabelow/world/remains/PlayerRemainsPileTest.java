/*
 * Tests that a player remains pile hands out its items exactly once. The pile is touched, broken
 * and replaced in the world, and its saved data is copied into a second block entity. The item
 * entities inside a box around each pile column are counted.
 */
package dev.dorrario.alphabelow.world.remains;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class PlayerRemainsPileTest {
    private static int itemsAround(class_3218 world, int x) {
        // Counts class_1542 entities in the box from (x - 3, 60, -3) to (x + 4, 70, 4). For x 10
        // that spans x 7 to 14, so the piles at x 10, 20 and 30 never share a box.
        return world.method_8390(class_1542.class, new class_238(x - 3, 60, -3, x + 4, 70, 4), item -> true).size();
    }

    @Test
    void aPileGivesItsItemsOnceWhenTouchedBrokenOrReplaced() throws Exception {
        class_3222 player = TestServer.start();
        class_3218 world = player.method_51469();

        TestServer.run(player, "/setblock 10 64 0 alpha_below:player_remains_pile");
        TestServer.run(player, "/tp 10.5 64 0.5");
        // One tick with the player standing in the pile is enough to touch it.
        TestServer.run(player, "/tick");
        int touched = itemsAround(world, 10);
        assertTrue(touched >= 3 && touched <= 6, "3 to 6 items, got " + touched);
        assertTrue(world.method_8320(new class_2338(10, 64, 0)).method_26215(), "a touched pile goes away");
        TestServer.run(player, "/tick");
        // A second tick in the same spot must add no items, because the pile is gone.
        assertEquals(touched, itemsAround(world, 10));

        // The player is moved to (40.5, 64, 40.5) first, so the next pile is broken without being
        // touched.
        TestServer.run(player, "/tp 40.5 64 40.5");
        TestServer.run(player, "/setblock 20 64 0 alpha_below:player_remains_pile");
        TestServer.run(player, "/break 20 64 0");
        int broken = itemsAround(world, 20);
        assertTrue(broken >= 3 && broken <= 6, "breaking gives its items once, got " + broken);

        TestServer.run(player, "/setblock 30 64 0 alpha_below:player_remains_pile");
        // Overwriting the pile with stone also releases its items.
        TestServer.run(player, "/setblock 30 64 0 minecraft:stone");
        assertTrue(itemsAround(world, 30) >= 3);
    }

    @Test
    void theLootedFlagIsKeptInTheNbt() throws Exception {
        class_3218 world = TestServer.start().method_51469();
        class_2338 pos = new class_2338(0, 64, 5);
        PlayerRemainsPileBlockEntity pile = new PlayerRemainsPileBlockEntity(pos, AlphaBelowBlocks.PLAYER_REMAINS_PILE.get().method_9564());
        // The pile is built straight from the block default state, outside the world, and its
        // first loot attempt succeeds.
        assertTrue(pile.trySpawnLoot(world, pos));

        PlayerRemainsPileBlockEntity reloaded = new PlayerRemainsPileBlockEntity(pos, AlphaBelowBlocks.PLAYER_REMAINS_PILE.get().method_9564());
        // The second pile loads the data the first one wrote, so it inherits the looted flag and
        // refuses to spawn loot.
        reloaded.method_11014(pile.method_38244());
        assertFalse(reloaded.trySpawnLoot(world, pos));
    }
}
