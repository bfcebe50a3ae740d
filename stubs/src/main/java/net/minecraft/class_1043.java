package net.minecraft;

/** Stand-in for Minecraft's NativeImageBackedTexture (intermediary class_1043): uploading prints the corners of the image; not the real game. */
public class class_1043 {
    private final String name;
    private final class_1011 image;
    private final int size;

    public class_1043(String name, int size) {
        this.name = name;
        this.size = size;
        this.image = new class_1011(size, size);
    }

    public class_1011 method_4525() {
        return this.image;
    }

    public void method_4524() {
        int last = this.size - 1;
        System.out.println("[draw] " + this.name + " uploaded: (0,0) " + rgb(0, 0) + ", (" + last + ",0) " + rgb(last, 0)
                + ", (0," + last + ") " + rgb(0, last) + ", (" + last + "," + last + ") " + rgb(last, last));
    }

    /**
     * Gives the ABGR pixel's red, green and blue bytes, dropping alpha: 0xFF0000FF prints 255 0 0.
     */
    private String rgb(int x, int y) {
        int color = this.image.method_4315(x, y);
        return (color & 0xFF) + " " + (color >>> 8 & 0xFF) + " " + (color >>> 16 & 0xFF);
    }
}
