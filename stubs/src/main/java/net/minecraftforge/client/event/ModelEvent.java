package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1087;
import net.minecraft.class_2960;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's ModelEvent: the model load's events, posted on the mod bus. */
public class ModelEvent extends Event {
    /** Before baking: more models to load and bake. */
    public static class RegisterAdditional extends ModelEvent {
        private final Consumer<class_2960> models;

        public RegisterAdditional(Consumer<class_2960> models) {
            this.models = models;
        }

        public void register(class_2960 model) {
            this.models.accept(model);
        }
    }

    /** After baking: every baked model by id, which listeners may replace. */
    public static class ModifyBakingResult extends ModelEvent {
        private final Map<class_2960, class_1087> models;

        public ModifyBakingResult(Map<class_2960, class_1087> models) {
            this.models = models;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<ResourceLocation, BakedModel> getModels() {
            return (Map) this.models;
        }
    }
}
