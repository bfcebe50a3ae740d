/*
 * The configured feature is looked up by its id only when placing, whereas the game resolves it
 * while decoding.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/**
 * Stand-in for Minecraft's PlacedFeature (intermediary class_6796); not the real game. Knows the
 * placement modifiers count, rarity_filter, in_square, height_range (uniform), heightmap and biome.
 */
public final class class_6796 {
    public static final Codec<class_6796> field_36415 = json -> {
        JsonObject object = json.getAsJsonObject();
        List<JsonObject> placement = new ArrayList<>();
        if (object.has("placement")) {
            for (JsonElement modifier : object.getAsJsonArray("placement")) {
                placement.add(modifier.getAsJsonObject());
            }
        }
        return new class_6796(new class_2960(object.get("feature").getAsString()), placement);
    };

    /** The heightmap types' names, in the order of class_2902.class_2903's constants. */
    private static final List<String> HEIGHTMAPS = List.of("WORLD_SURFACE_WG", "WORLD_SURFACE", "OCEAN_FLOOR_WG", "OCEAN_FLOOR",
            "MOTION_BLOCKING", "MOTION_BLOCKING_NO_LEAVES");

    private final class_2960 feature;
    private final List<JsonObject> placement;

    private class_6796(class_2960 feature, List<JsonObject> placement) {
        this.feature = feature;
        this.placement = placement;
    }

    /** Runs the placement modifiers from origin and places the configured feature at each position left. */
    public boolean method_39644(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        List<class_2338> positions = List.of(origin);
        for (JsonObject modifier : this.placement) {
            List<class_2338> next = new ArrayList<>();
            for (class_2338 pos : positions) {
                place(modifier, world, random, pos, next);
            }
            positions = next;
        }
        class_2975<?, ?> configured = class_7923.getOrCreate(class_7924.field_41239).method_10223(this.feature);
        if (configured == null) {
            throw new IllegalArgumentException("Unknown configured feature " + this.feature);
        }
        boolean placed = false;
        for (class_2338 pos : positions) {
            placed |= configured.method_12862(world, generator, random, pos);
        }
        return placed;
    }

    private static void place(JsonObject modifier, class_5281 world, class_5819 random, class_2338 pos, List<class_2338> out) {
        switch (modifier.get("type").getAsString()) {
            case "minecraft:count" -> {
                // Only a plain integer count is read here, whereas the game also accepts an int
                // provider.
                for (int i = modifier.get("count").getAsInt(); i > 0; i--) {
                    out.add(pos);
                }
            }
            case "minecraft:rarity_filter" -> {
                if (random.method_43057() < 1.0F / modifier.get("chance").getAsInt()) {
                    out.add(pos);
                }
            }
            case "minecraft:in_square" -> out.add(pos.method_10069(random.method_43048(16), 0, random.method_43048(16)));
            case "minecraft:height_range" -> {
                // The provider's type is ignored and a uniform draw is always made, unlike the
                // game.
                JsonObject height = modifier.getAsJsonObject("height");
                int min = anchor(height.getAsJsonObject("min_inclusive"), world);
                int max = anchor(height.getAsJsonObject("max_inclusive"), world);
                out.add(new class_2338(pos.method_10263(), min + random.method_43048(max - min + 1), pos.method_10260()));
            }
            case "minecraft:heightmap" -> {
                class_2902.class_2903 type = class_2902.class_2903.values()[HEIGHTMAPS.indexOf(modifier.get("heightmap").getAsString())];
                out.add(new class_2338(pos.method_10263(), world.method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260()));
            }
            // This stub keeps every position, unlike the game, which drops positions whose biome
            // lacks this feature.
            case "minecraft:biome" -> out.add(pos);
            default -> throw new IllegalArgumentException("The stand-in has no placement modifier " + modifier.get("type"));
        }
    }

    private static int anchor(JsonObject anchor, class_5539 world) {
        if (anchor.has("absolute")) {
            return anchor.get("absolute").getAsInt();
        }
        if (anchor.has("above_bottom")) {
            return world.method_31607() + anchor.get("above_bottom").getAsInt();
        }
        return world.method_31600() - 1 - anchor.get("below_top").getAsInt();
    }
}
