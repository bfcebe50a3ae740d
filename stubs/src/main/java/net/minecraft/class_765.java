package net.minecraft;

/**
 * Stand-in for Minecraft's LightmapTextureManager (intermediary class_765): a 16 by 16 image, one
 * grey pixel per block light (x) and sky light (y), as bright as the brighter of the two; not the
 * real game.
 */
public class class_765 {
    private final class_1043 field_4138 = new class_1043("lightmap", 16);
    private final class_1011 field_4133 = this.field_4138.method_4525();

    public void method_3313(float delta) {
        for (int sky = 0; sky < 16; ++sky) {
            for (int block = 0; block < 16; ++block) {
                int value = Math.max(block, sky) * 17;
                this.field_4133.method_4305(block, sky, 0xFF000000 | value << 16 | value << 8 | value);
            }
        }
        this.field_4138.method_4524();
    }
}
