/*
 * Adds this mod's ruby crafting and smelting recipes to JEI's recipe list. Two triggers call the
 * same guarded method: JEI's runtime becoming available, and the client joining a world. Both a
 * runtime and a loaded client world are needed, so whichever event comes second does the work. The
 * recipesRegistered flag then stops any repeat until JEI drops the runtime.
 */
package dev.dorrario.alphabelow.compat;

import dev.dorrario.alphabelow.AlphaBelowMod;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3861;
import net.minecraft.class_3955;

/**
 * Registers alpha_below ruby recipes with JEI. They are added when the JEI runtime is available
 * and when the client joins a world (pulled from the client RecipeManager).
 */
@Environment(EnvType.CLIENT)
@JeiPlugin
public final class JeiRubyCompat implements IModPlugin {

    private static IJeiRuntime jeiRuntime;

    private static boolean recipesRegistered;

    static {
        // Registered in a static initializer, so the join listener exists once the class is
        // loaded. Each join retries, but returns at once after a registration.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> tryRegisterRubyRecipes());
    }

    @Override
    public class_2960 getPluginUid() {
        return AlphaBelowMod.id("jei_ruby_compat");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        jeiRuntime = runtime;
        tryRegisterRubyRecipes();
    }

    @Override
    public void onRuntimeUnavailable() {
        jeiRuntime = null;
        // Resetting the flag lets the next runtime receive the recipes again.
        recipesRegistered = false;
    }

    private static void tryRegisterRubyRecipes() {
        if (jeiRuntime == null || recipesRegistered) {
            return;
        }
        class_310 client = class_310.method_1551();
        // With no client world there is no recipe manager to read; the join hook retries later.
        if (client.field_1687 == null) {
            return;
        }
        @SuppressWarnings("null")
        class_1863 recipeManager = client.field_1687.method_8433();
        registerRubyRecipes(jeiRuntime, recipeManager);
        recipesRegistered = true;
    }

    private static void registerRubyRecipes(IJeiRuntime runtime, class_1863 recipeManager) {
        List<class_3955> crafting = new ArrayList<>();
        List<class_3861> smelting = new ArrayList<>();

        for (class_1860<?> recipe : recipeManager.method_8126()) {
            class_2960 id = recipe.method_8114();
            // Only ids with namespace "alpha_below" and a path starting with "ruby_" pass. For
            // example, alpha_below:ruby_block qualifies but alpha_below:block_ruby does not.
            if (!"alpha_below".equals(id.method_12836())) {
                continue;
            }
            String path = id.method_12832();
            if (!path.startsWith("ruby_")) {
                continue;
            }

            // Matching recipes of any other type are dropped.
            if (recipe instanceof class_3955) {
                crafting.add((class_3955) recipe);
            } else if (recipe instanceof class_3861) {
                smelting.add((class_3861) recipe);
            }
        }

        if (!crafting.isEmpty()) {
            runtime.getRecipeManager().addRecipes(RecipeTypes.CRAFTING, crafting);
            // Each batch is added and then unhidden; an empty list skips both calls.
            runtime.getRecipeManager().unhideRecipes(RecipeTypes.CRAFTING, crafting);
        }
        if (!smelting.isEmpty()) {
            runtime.getRecipeManager().addRecipes(RecipeTypes.SMELTING, smelting);
            runtime.getRecipeManager().unhideRecipes(RecipeTypes.SMELTING, smelting);
        }
    }
}
