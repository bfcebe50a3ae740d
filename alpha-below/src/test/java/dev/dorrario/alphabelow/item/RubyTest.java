/*
 * Checks what breaking each ruby block drops: the ore drops one ruby item, and the ruby block
 * drops itself. Both blocks are set at (4, 64, 4) in turn, because the first break empties that
 * spot.
 */
package dev.dorrario.alphabelow.item;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestServer;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class RubyTest {
    @Test
    void breakingRubyOreDropsARubyAndTheBlockDropsItself() throws Exception {
        class_3222 player = TestServer.start();
        TestServer.run(player, "/setblock 4 64 4 alpha_below:ruby_ore");
        assertTrue(TestServer.run(player, "/break 4 64 4").contains("[item] 1 ruby at"));
        TestServer.run(player, "/setblock 4 64 4 alpha_below:ruby_block");
        assertTrue(TestServer.run(player, "/break 4 64 4").contains("[item] 1 ruby_block at"));
    }
}
