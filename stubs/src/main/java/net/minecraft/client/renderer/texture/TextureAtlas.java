package net.minecraft.client.renderer.texture;

import net.minecraft.class_2960;

/**
 * Mojang-named twin of class_1059 (TextureAtlas, SRG members), for compiling the Forge files; not
 * the real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class TextureAtlas {
    public static class_2960 f_118259_;

    private TextureAtlas() {
    }

    public native TextureAtlasSprite m_118316_(class_2960 id);
}
