package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

/** Stand-in for Fabric API's ModelModifier: the after-bake hook of a model loading plugin. */
public final class ModelModifier {
    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        interface Context {
            class_2960 id();
        }
    }
}
