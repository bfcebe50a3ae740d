package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.List;

/** Stand-in for JEI's IRecipeManager: recipes added to JEI at run time, and shown. */
public interface IRecipeManager {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);

    <T> void unhideRecipes(RecipeType<T> recipeType, Collection<T> recipes);
}
