/*
 * The first argument to WovenServer.run is config JSON ("{}" keeps the defaults), and the rest are
 * commands run in order. The whole transcript comes back as one string, so most tests assert one
 * line printed before "/alpha" and a different line printed after it.
 */
package dev.dorrario.alphabelow.mixin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.WovenServer;

import org.junit.jupiter.api.Test;

/** Each effect of the common mixins, seen in the woven server start: the overworld, then the alpha world. */
class AlphaGameplayMixinsTest {
    @Test
    void hungerNeitherDrainsNorRegeneratesInTheAlphaWorld() throws Exception {
        // In the overworld, 6 damage and 400 ticks heal back to 19 while saturation drops to 0.
        // After "/alpha", the same 6 damage takes 19 to 13, and 400 more ticks leave health at 13
        // and saturation at 5.0.
        String out = WovenServer.run("{}", "/damage @s 6", "/tick 400", "/status", "/alpha", "/damage @s 6", "/tick 400", "/status");
        assertTrue(out.contains("[status] health 19.0/20.0, food 20, saturation 0.0"), out);
        assertTrue(out.contains("[status] health 13.0/20.0, food 20, saturation 5.0"), out);
    }

    @Test
    void eatingIsAllowedWhileHurtAndHeals() throws Exception {
        // Food stays at 20, so the first bread fails in the overworld. No ticks run before
        // "/alpha", so health is 12 there. One bread brings it to 17, and the second would bring
        // it to 22, which is capped at 20.
        String out = WovenServer.run("{}", "/damage @s 8", "/give @s minecraft:bread 2", "/use", "/alpha", "/use", "/tick 32", "/status",
                "/use", "/tick 32", "/status");
        assertTrue(out.contains("[use] bread: fail"), out);
        assertTrue(out.contains("[use] bread: consume"), out);
        assertTrue(out.contains("[status] health 17.0/20.0"), out);
        // The last bread of the stack heals as well.
        assertTrue(out.contains("[status] health 20.0/20.0"), out);
    }

    @Test
    void sprintingStops() throws Exception {
        // A single tick is enough for the alpha world to clear the sprint state.
        String out = WovenServer.run("{}", "/sprint", "/tick", "/status", "/alpha", "/sprint", "/tick", "/status");
        assertTrue(out.contains("sprinting true"), out);
        assertTrue(out.contains("sprinting false"), out);
    }

    @Test
    void theAttackCooldownReadsFull() throws Exception {
        // Right after start, the overworld cooldown reads 0.00, while the alpha world reads it as
        // full.
        String out = WovenServer.run("{}", "/status", "/alpha", "/status");
        assertTrue(out.contains("attack cooldown 0.00"), out);
        assertTrue(out.contains("attack cooldown 1.00"), out);
    }

    @Test
    void aFallLeavesAtLeastOneHealth() throws Exception {
        // Fall damage of 30 stops at 1 health, but the same amount from another source brings
        // health to 0.
        String out = WovenServer.run("{}", "/alpha", "/damage @s 30 minecraft:fall", "/status", "/damage @s 30", "/status");
        assertTrue(out.contains("[status] health 1.0/20.0"), out);
        assertTrue(out.contains("[status] health 0.0/20.0"), out);
    }

    @Test
    void theBowFiresOnUseAndThenCoolsDown() throws Exception {
        // The overworld use starts a draw, which shows as "consume". In the alpha world a use
        // fires at once and an immediate second use fails. After 5 ticks, the third use fires
        // again.
        String out = WovenServer.run("{}", "/give @s minecraft:bow", "/give @s minecraft:arrow 3", "/use", "/alpha", "/use", "/use", "/tick 5", "/use");
        assertTrue(out.contains("[use] bow: consume"), out);
        assertTrue(out.contains("[use] bow: success\n> /use\n[use] bow: fail"), out);
        // Splitting on the marker gives one more piece than there are matches, so this counts
        // exactly 2 shots.
        assertEquals(2, out.split("\\[arrow] shot").length - 1, out);
    }

    @Test
    void aBrokenBoatDropsPlanksAndSticks() throws Exception {
        // The overworld boat drops itself. The alpha world boat drops its parts instead: 3 planks
        // and 2 sticks.
        String out = WovenServer.run("{}", "/summon minecraft:boat", "/damage @e[type=minecraft:boat] 5", "/alpha", "/summon minecraft:boat",
                "/damage @e[type=minecraft:boat] 5");
        assertTrue(out.contains("[item] 1 oak_boat"), out);
        assertTrue(out.contains("[item] 3 oak_planks"), out);
        assertTrue(out.contains("[item] 2 stick"), out);
    }

    @Test
    void timeOfDayMovesWithTheDayNightCycle() throws Exception {
        // With the cycle enabled, 100 ticks are expected to move the time of day to exactly 100.
        String out = WovenServer.run("{\"dayNightCycleEnabled\": true}", "/alpha", "/tick 100", "/time query daytime");
        assertTrue(out.contains("[feedback] The time is 100"), out);
    }

    @Test
    void overworldMobsSpawnWithMobSpawning() throws Exception {
        // At least one spawn line must name the alpha world, and no spawn line may name the
        // overworld.
        String out = WovenServer.run("{\"allowMobSpawning\": true}", "/tick 5", "/alpha", "/tick 5");
        assertTrue(out.matches("(?s).*\\[spawn] \\d+ minecraft:\\w+ at -?\\d+ -?\\d+ -?\\d+ in alpha_below:alpha_world.*"), out);
        assertTrue(!out.contains("in minecraft:overworld"), out);
    }
}
