package net.minecraft;

/** Stand-in for Minecraft's SpriteIdentifier (intermediary class_4730): a texture in an atlas, looked up in the client's atlas of that id; not the real game. */
public class class_4730 {
    private final class_2960 atlas;
    private final class_2960 texture;

    public class_4730(class_2960 atlas, class_2960 texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    public class_2960 method_24144() {
        return this.atlas;
    }

    public class_2960 method_24147() {
        return this.texture;
    }

    public class_1058 method_24148() {
        return class_310.method_1551().method_1554().method_24153(this.atlas).method_4608(this.texture);
    }
}
