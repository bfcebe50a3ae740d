package net.minecraft;

/** Stand-in for Minecraft's Sound (intermediary class_1111): one sound file of a sound event; not the real game. */
public class class_1111 {
    private final class_2960 id;

    public class_1111(class_2960 id) {
        this.id = id;
    }

    public class_2960 method_4766() {
        return new class_2960(id.method_12836(), "sounds/" + id.method_12832() + ".ogg");
    }
}
