/*
 * Gives Mod Menu a config screen factory that points at
 * AlphaBelowConfigScreens.createConfigScreen, so the mod's settings screen opens from Mod Menu.
 */
package dev.dorrario.alphabelow.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.dorrario.alphabelow.client.config.AlphaBelowConfigScreens;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AlphaBelowConfigScreens::createConfigScreen;
    }
}
