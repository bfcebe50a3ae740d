package net.minecraft;

import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's BlockTags (intermediary class_3481); not the real game. */
public final class class_3481 {
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_15490 = of("impermeable");

    // Vanilla members of each tag that the stand-in has, by block id.
    private static final Map<class_6862<class_2248>, Set<String>> MEMBERS = Map.of(
            field_15503, Set.of("minecraft:oak_leaves"),
            field_15490, Set.of("minecraft:glass"));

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
