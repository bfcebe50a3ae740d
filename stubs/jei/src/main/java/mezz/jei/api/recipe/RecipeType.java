package mezz.jei.api.recipe;

import net.minecraft.class_2960;

/** Stand-in for JEI's RecipeType: a kind of recipe JEI shows, whose recipes are T. */
public record RecipeType<T>(class_2960 uid) {
}
