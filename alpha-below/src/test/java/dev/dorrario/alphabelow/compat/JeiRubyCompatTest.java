/*
 * Checks that the ruby recipes reach the recipe viewer exactly once per runtime. At start the
 * runtime becomes available before the player joins, and after /reload a new runtime replaces it.
 * Each of the two parts must list eleven crafting recipes and one smelting recipe, show one
 * smelting recipe, and mention no blasting.
 */
package dev.dorrario.alphabelow.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrario.alphabelow.TestClient;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The woven client start with JEI's stand-in, whose runtime starts before the join and again on /reload. */
class JeiRubyCompatTest {
    /**
     * The lines are compared with equals, so the count, the id order shown and the exact wording
     * are all part of the check.
     */
    private static final String CRAFTING = "[jei] Added 11 minecraft:crafting recipes: [alpha_below:ruby_axe, alpha_below:ruby_block, alpha_below:ruby_boots, "
            + "alpha_below:ruby_chestplate, alpha_below:ruby_from_ruby_block, alpha_below:ruby_helmet, alpha_below:ruby_hoe, alpha_below:ruby_leggings, "
            + "alpha_below:ruby_pickaxe, alpha_below:ruby_shovel, alpha_below:ruby_sword]";
    private static final String SMELTING = "[jei] Added 1 minecraft:smelting recipes: [alpha_below:ruby_from_smelting_ruby_ore]";

    @TempDir
    Path game;

    @Test
    void rubyRecipesAreAddedOnceWhenBothRuntimeAndWorldAreThereAndAgainWithANewRuntime() throws Exception {
        String[] printed = TestClient.run(game, "/reload").split("\n> ");
        // At start the runtime comes before the join, so the join adds them.
        String join = printed[0].substring(printed[0].indexOf("[jei] Runtime available"));
        // The viewing line coming before the crafting line shows the recipes were added at the
        // join, not when the runtime arrived.
        assertTrue(join.indexOf("[client] Viewing") < join.indexOf(CRAFTING), printed[0]);
        for (String reloaded : new String[] {join, printed[1]}) {
            assertEquals(1, reloaded.lines().filter(CRAFTING::equals).count(), reloaded);
            assertEquals(1, reloaded.lines().filter(SMELTING::equals).count(), reloaded);
            assertTrue(reloaded.contains("[jei] Shown 1 minecraft:smelting recipes"), reloaded);
            assertFalse(reloaded.contains("blasting"), reloaded);
        }
        // The /reload output must begin with the old runtime going away and then a new one
        // arriving, before any recipe lines.
        assertTrue(printed[1].startsWith("/reload\n[jei] Runtime unavailable\n[jei] Runtime available\n"), printed[1]);
    }
}
