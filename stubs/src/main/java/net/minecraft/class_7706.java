package net.minecraft;

/** Stand-in for Minecraft's ItemGroups (intermediary class_7706); not the real game. */
public class class_7706 {
    // The game's registry key for item groups (RegistryKeys.ITEM_GROUP), "minecraft:item_group".
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.method_29180(new class_2960("item_group"));

    public static final class_5321<class_1761> field_40195 = of("building_blocks");
    public static final class_5321<class_1761> field_41060 = of("tools");
    public static final class_5321<class_1761> field_40202 = of("combat");
    public static final class_5321<class_1761> field_41062 = of("ingredients");

    private static class_5321<class_1761> of(String id) {
        return class_5321.method_29179(ITEM_GROUP, new class_2960("minecraft", id));
    }
}
