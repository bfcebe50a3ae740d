/*
 * Only the first target is read, and state properties and discard_chance_on_air_exposure are
 * ignored, while the game's codec reads every target and the full block state.
 */
package net.minecraft;

import java.util.List;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/**
 * Stand-in for Minecraft's OreFeatureConfig (intermediary class_3124); not the real game: one
 * target, a tag_match on minecraft:stone_ore_replaceables, placing a block's default state.
 */
public record class_3124(int size, class_2680 state) implements class_3037 {
    private static final List<String> STONE_ORE_REPLACEABLES = List.of("minecraft:stone", "minecraft:granite", "minecraft:diorite", "minecraft:andesite");

    public static final Codec<class_3124> field_24896 = json -> {
        JsonObject object = json.getAsJsonObject();
        JsonObject target = object.getAsJsonArray("targets").get(0).getAsJsonObject();
        String tag = target.getAsJsonObject("target").get("tag").getAsString();
        if (!tag.equals("minecraft:stone_ore_replaceables")) {
            throw new IllegalArgumentException("The stand-in knows only the tag minecraft:stone_ore_replaceables, not " + tag);
        }
        String block = target.getAsJsonObject("state").get("Name").getAsString();
        class_2248 placed = class_7923.field_41175.method_10223(new class_2960(block));
        if (placed == null) {
            throw new IllegalArgumentException("Unknown block " + block);
        }
        return new class_3124(object.get("size").getAsInt(), placed.method_9564());
    };

    boolean replaces(class_2680 current) {
        return STONE_ORE_REPLACEABLES.contains(String.valueOf(class_7923.field_41175.method_10221(current.method_26204())));
    }
}
