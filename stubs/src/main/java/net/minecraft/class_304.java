package net.minecraft;

/** Stand-in for Minecraft's KeyBinding (intermediary class_304): whether its key is held; not the real game. */
public class class_304 {
    private boolean pressed;

    public boolean method_1434() {
        return this.pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
