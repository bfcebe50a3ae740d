package net.minecraft;

/** Stand-in for Minecraft's NativeImage (intermediary class_1011): pixels packed as ABGR; not the real game. */
public class class_1011 {
    private final int width;
    private final int[] pixels;

    public class_1011(int width, int height) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    public int method_4315(int x, int y) {
        return this.pixels[x + y * this.width];
    }

    public void method_4305(int x, int y, int color) {
        this.pixels[x + y * this.width] = color;
    }
}
