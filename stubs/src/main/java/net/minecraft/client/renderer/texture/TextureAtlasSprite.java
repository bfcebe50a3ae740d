package net.minecraft.client.renderer.texture;

/**
 * Mojang-named twin of class_1058 (TextureAtlasSprite), for compiling the Forge files; not the
 * real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class TextureAtlasSprite {
    private TextureAtlasSprite() {
    }
}
