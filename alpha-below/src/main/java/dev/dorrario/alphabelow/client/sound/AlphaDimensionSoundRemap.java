/*
 * Maps sound event ids in the "minecraft" namespace to replacement ids built by AlphaBelowMod.id
 * for the Dimension category. The fixed table is built once into a static immutable map.
 * getReplacement is the only lookup: it returns the mapped id, or null when there is no
 * replacement.
 */
package dev.dorrario.alphabelow.client.sound;

import com.google.common.collect.ImmutableMap;

import dev.dorrario.alphabelow.AlphaBelowMod;

import java.util.Map;

import net.minecraft.class_2960;

/**
 * Vanilla to Alpha sound event remapping for the Dimension category.
 */
public final class AlphaDimensionSoundRemap {

    /**
     * Several vanilla ids share one target: both rain entries map to the same id, as do the
     * crossbow and arrow shots. The map is immutable, so entries can only change here.
     */
    private static final Map<class_2960, class_2960> VANILLA_TO_ALPHA = ImmutableMap.<class_2960, class_2960>builder()
            .put(id("minecraft", "weather.rain"), id("dimension.weather_rain"))
            .put(id("minecraft", "weather.rain.above"), id("dimension.weather_rain"))
            .put(id("minecraft", "item.crossbow.shoot"), id("dimension.bow_shoot"))
            .put(id("minecraft", "entity.arrow.shoot"), id("dimension.bow_shoot"))
            .put(id("minecraft", "entity.arrow.hit"), id("dimension.bow_hit"))
            .put(id("minecraft", "entity.player.hurt"), id("dimension.player_hurt"))
            .put(id("minecraft", "entity.player.big_fall"), id("dimension.big_fall"))
            .put(id("minecraft", "entity.player.small_fall"), id("dimension.small_fall"))
            .put(id("minecraft", "block.chest.open"), id("dimension.chest_open"))
            .put(id("minecraft", "block.chest.close"), id("dimension.chest_close"))
            .put(id("minecraft", "block.wooden_door.open"), id("dimension.door_open"))
            .put(id("minecraft", "block.wooden_door.close"), id("dimension.door_close"))
            .put(id("minecraft", "item.flintandsteel.use"), id("dimension.ignite"))
            .put(id("minecraft", "entity.generic.explode"), id("dimension.explode"))
            .put(id("minecraft", "ui.button.click"), id("dimension.ui_click"))
            .build();

    private AlphaDimensionSoundRemap() {
    }

    private static class_2960 id(String ns, String path) {
        return new class_2960(ns, path);
    }

    private static class_2960 id(String path) {
        return AlphaBelowMod.id(path);
    }

    public static class_2960 getReplacement(class_2960 vanillaSoundEventId) {
        // Null input and ids whose method_12836 value is not "minecraft" return null before the
        // map is read; unmapped "minecraft" ids also get null from get.
        if (vanillaSoundEventId == null || !"minecraft".equals(vanillaSoundEventId.method_12836())) {
            return null;
        }
        return VANILLA_TO_ALPHA.get(vanillaSoundEventId);
    }
}
