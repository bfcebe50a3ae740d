package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IRecipeManager;

/** Stand-in for JEI's IJeiRuntime: what a plugin may reach while JEI runs. */
public interface IJeiRuntime {
    IRecipeManager getRecipeManager();
}
