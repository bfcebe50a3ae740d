package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;

/**
 * Stand-in for Fabric API's ModelLoadingPlugin: each registered plugin is run on every model load
 * (the game's BakedModelManager, class_1092), where it adds model ids and hooks the baked models.
 */
@FunctionalInterface
public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
        System.out.println("[client] Model loading plugin " + PLUGINS.size());
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void addModels(class_2960... ids);

        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
