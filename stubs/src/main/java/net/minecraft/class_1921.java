package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's RenderLayer (intermediary class_1921): a named layer, with the texture of an entity layer; not the real game. */
public final class class_1921 {
    /** The layer each block is drawn in where it is not the solid one (the game's RenderLayers). */
    public static final Map<class_2248, class_1921> BLOCK_LAYERS = new HashMap<>();
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 SOLID = new class_1921("solid");

    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23577() {
        return SOLID;
    }

    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("entity_cutout " + texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent " + texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull " + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
