/*
 * Builds a client-only settings screen on Cloth Config for Mod Menu. It has three toggles and one
 * integer field, all bound to the single AlphaBelowConfig instance. Each entry opens on the
 * instance's current value, and its save consumer writes back into that instance. The saving
 * runnable then writes the instance to disk. The screen is rebuilt on every factory call, so it
 * always reflects the latest values.
 */
package dev.dorrario.alphabelow.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The factory receives the screen to return to and passes it on as the parent.
        return ModMenuIntegration::createConfigScreen;
    }

    private static class_437 createConfigScreen(class_437 parent) {
        AlphaBelowConfig config = AlphaBelowConfig.getInstance();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("alpha_below.config.title"))
                .setSavingRunnable(() -> AlphaBelowConfig.getInstance().save());

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        builder.getOrCreateCategory(class_2561.method_43471("alpha_below.config.category.general"))
                .addEntry(entryBuilder.startBooleanToggle(
                                class_2561.method_43471("alpha_below.config.structures_enabled"),
                                config.structuresEnabled
                        ).setDefaultValue(true)
                        .setTooltip(class_2561.method_43471("alpha_below.config.structures_enabled.tooltip"))
                        .setSaveConsumer(v -> config.structuresEnabled = v)
                        .build())
                .addEntry(entryBuilder.startBooleanToggle(
                                class_2561.method_43471("alpha_below.config.voyager_enabled"),
                                config.voyagerEnabled
                        ).setDefaultValue(false)
                        .setTooltip(class_2561.method_43471("alpha_below.config.voyager_enabled.tooltip"))
                        .setSaveConsumer(v -> config.voyagerEnabled = v)
                        .build())
                .addEntry(entryBuilder.startBooleanToggle(
                                class_2561.method_43471("alpha_below.config.horror_enabled"),
                                config.horrorEnabled
                        ).setDefaultValue(false)
                        .setTooltip(class_2561.method_43471("alpha_below.config.horror_enabled.tooltip"))
                        .setSaveConsumer(v -> config.horrorEnabled = v)
                        .build())
                .addEntry(entryBuilder.startIntField(
                                class_2561.method_43471("alpha_below.config.far_lands_distance"),
                                config.farLandsDistance
                        ).setDefaultValue(AlphaBelowConfig.DEFAULT_FAR_LANDS_DISTANCE)
                        .setMin(AlphaBelowConfig.MIN_FAR_LANDS_DISTANCE)
                        .setMax(AlphaBelowConfig.MAX_FAR_LANDS_DISTANCE)
                        .setTooltip(class_2561.method_43471("alpha_below.config.far_lands_distance.tooltip"))
                        .setSaveConsumer(v -> config.farLandsDistance = AlphaBelowConfig.clampFarLandsDistance(v))
                        .build());

        return builder.build();
    }
}
