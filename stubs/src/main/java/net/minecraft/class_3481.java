package net.minecraft;

import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's BlockTags (intermediary class_3481); not the real game. */
public final class class_3481 {
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_15490 = of("impermeable");

    // Vanilla members of each tag, by block id.
    private static final Map<class_6862<class_2248>, Set<String>> MEMBERS = Map.of(
            field_15503, Set.of("minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves",
                    "minecraft:jungle_leaves", "minecraft:acacia_leaves", "minecraft:dark_oak_leaves",
                    "minecraft:mangrove_leaves", "minecraft:cherry_leaves", "minecraft:azalea_leaves",
                    "minecraft:flowering_azalea_leaves"),
            field_15490, Set.of("minecraft:glass", "minecraft:white_stained_glass", "minecraft:orange_stained_glass",
                    "minecraft:magenta_stained_glass", "minecraft:light_blue_stained_glass", "minecraft:yellow_stained_glass",
                    "minecraft:lime_stained_glass", "minecraft:pink_stained_glass", "minecraft:gray_stained_glass",
                    "minecraft:light_gray_stained_glass", "minecraft:cyan_stained_glass", "minecraft:purple_stained_glass",
                    "minecraft:blue_stained_glass", "minecraft:brown_stained_glass", "minecraft:green_stained_glass",
                    "minecraft:red_stained_glass", "minecraft:black_stained_glass", "minecraft:tinted_glass"));

    private class_3481() {
    }

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", id));
    }

    static boolean contains(class_6862<class_2248> tag, class_2248 block) {
        Set<String> members = MEMBERS.get(tag);
        if (members == null) {
            return false;
        }
        class_2960 id = block.id();
        return id != null && members.contains(id.toString());
    }
}
