package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

/** Stand-in for Minecraft's ModelPart (intermediary class_630): a part's rotation, visibility and children; not the real game. */
public final class class_630 {
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public boolean field_3665 = true;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /**
     * Copies rotation only; the game's copy also takes the pivot point.
     */
    public void method_17138(class_630 other) {
        this.field_3654 = other.field_3654;
        this.field_3675 = other.field_3675;
        this.field_3674 = other.field_3674;
    }
}
