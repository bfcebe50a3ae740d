package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for Minecraft's SpriteAtlasTexture (intermediary class_1059): its sprites laid out in
 * equal cells of a square grid; an id it lacks gives the missing sprite. Not the real game.
 */
public class class_1059 {
    public static final class_2960 field_5275 = new class_2960("textures/atlas/blocks.png");
    private static final class_2960 MISSING = new class_2960("missingno");

    private final Map<class_2960, class_1058> sprites = new HashMap<>();

    public class_1059(Set<class_2960> spriteIds) {
        Set<class_2960> ids = new TreeSet<>(spriteIds);
        ids.add(MISSING);
        int side = (int) Math.ceil(Math.sqrt(ids.size()));
        int cell = 0;
        for (class_2960 id : ids) {
            float u = (float) (cell % side) / side;
            float v = (float) (cell / side) / side;
            sprites.put(id, new class_1058(new class_7764(id), u, v, u + 1.0F / side, v + 1.0F / side));
            cell++;
        }
    }

    public class_1058 method_4608(class_2960 id) {
        return sprites.getOrDefault(id, sprites.get(MISSING));
    }
}
