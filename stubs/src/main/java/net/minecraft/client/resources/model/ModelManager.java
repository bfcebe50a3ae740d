package net.minecraft.client.resources.model;

import net.minecraft.class_2960;
import net.minecraft.client.renderer.texture.TextureAtlas;

/**
 * Mojang-named twin of class_1092 (ModelManager, SRG members), for compiling the Forge files; not
 * the real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class ModelManager {
    private ModelManager() {
    }

    public native TextureAtlas m_119428_(class_2960 atlas);
}
