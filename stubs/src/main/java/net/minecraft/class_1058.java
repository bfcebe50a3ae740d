package net.minecraft;

/** Stand-in for Minecraft's Sprite (intermediary class_1058): a sprite and its place (U/V bounds) in its atlas; not the real game. */
public class class_1058 {
    private final class_7764 contents;
    private final float minU;
    private final float minV;
    private final float maxU;
    private final float maxV;

    public class_1058(class_7764 contents, float minU, float minV, float maxU, float maxV) {
        this.contents = contents;
        this.minU = minU;
        this.minV = minV;
        this.maxU = maxU;
        this.maxV = maxV;
    }

    public class_7764 method_45851() {
        return this.contents;
    }

    public float method_4594() {
        return this.minU;
    }

    public float method_4593() {
        return this.minV;
    }

    public float method_4577() {
        return this.maxU;
    }

    public float method_4575() {
        return this.maxV;
    }

    @Override
    public String toString() {
        return contents.method_45816().toString();
    }
}
