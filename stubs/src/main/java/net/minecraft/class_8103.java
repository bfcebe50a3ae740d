package net.minecraft;

import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's DamageTypeTags (intermediary class_8103); not the real game. */
public final class class_8103 {
    public static final class_6862<class_8110> field_42250 = class_6862.method_40092(class_5321.method_29180(new class_2960("damage_type")),
            new class_2960("is_fall"));

    // Vanilla members of each tag, by damage type name.
    private static final Map<class_6862<class_8110>, Set<String>> MEMBERS = Map.of(field_42250, Set.of("fall", "stalagmite"));

    private class_8103() {
    }

    static boolean contains(class_6862<class_8110> tag, String type) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(type);
    }
}
