package mezz.jei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1860;
import net.minecraft.class_3264;
import net.minecraft.server.Main;

/**
 * Stand-in for JEI on the client; not the real mod, and it draws nothing. As the stand-in mod's
 * client entrypoint it makes the plugins that mods list under the jei_mod_plugin entrypoint and
 * starts its runtime each time the client's resources are (re)loaded, stopping the running one
 * first; the plugins hear of both. Its recipe manager prints the recipes it is given.
 */
public final class JeiClient implements ClientModInitializer, IJeiRuntime, IRecipeManager {
    private final List<IModPlugin> plugins = new ArrayList<>();
    private boolean running;

    @Override
    public void onInitializeClient() {
        try {
            for (String entry : Main.entrypoints("jei_mod_plugin")) {
                IModPlugin plugin = (IModPlugin) Class.forName(entry).getDeclaredConstructor().newInstance();
                System.out.println("[jei] Plugin " + plugin.getPluginUid());
                this.plugins.add(plugin);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(manager -> restart());
    }

    private void restart() {
        if (this.running) {
            System.out.println("[jei] Runtime unavailable");
            this.plugins.forEach(IModPlugin::onRuntimeUnavailable);
        }
        this.running = true;
        System.out.println("[jei] Runtime available");
        this.plugins.forEach(plugin -> plugin.onRuntimeAvailable(this));
    }

    @Override
    public IRecipeManager getRecipeManager() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        print("Added", recipeType, recipes);
    }

    @Override
    public <T> void unhideRecipes(RecipeType<T> recipeType, Collection<T> recipes) {
        print("Shown", recipeType, recipes);
    }

    private static void print(String what, RecipeType<?> recipeType, Collection<?> recipes) {
        System.out.println("[jei] " + what + " " + recipes.size() + " " + recipeType.uid() + " recipes: "
                + recipes.stream().map(recipe -> recipe instanceof class_1860<?> r ? r.method_8114() : recipe).toList());
    }
}
