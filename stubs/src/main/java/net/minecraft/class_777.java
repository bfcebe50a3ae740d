package net.minecraft;

/**
 * Stand-in for Minecraft's BakedQuad (intermediary class_777): four vertices of 8 ints each
 * (position, colour, U/V, light, normal), its tint index, face and sprite. Not the real game.
 */
public class class_777 {
    private final int[] vertexData;
    private final int colorIndex;
    private final class_2350 face;
    private final class_1058 sprite;
    private final boolean shade;

    public class_777(int[] vertexData, int colorIndex, class_2350 face, class_1058 sprite, boolean shade) {
        this.vertexData = vertexData;
        this.colorIndex = colorIndex;
        this.face = face;
        this.sprite = sprite;
        this.shade = shade;
    }

    public int[] method_3357() {
        return this.vertexData;
    }

    public int method_3359() {
        return this.colorIndex;
    }

    public class_2350 method_3358() {
        return this.face;
    }

    public class_1058 method_35788() {
        return this.sprite;
    }

    public boolean method_24874() {
        return this.shade;
    }
}
