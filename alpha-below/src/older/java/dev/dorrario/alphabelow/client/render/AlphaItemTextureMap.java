/*
 * Holds two fixed lookup tables that drive item remapping in Alpha. SPRITE_REMAP maps vanilla
 * minecraft:item/ sprite ids to alpha_below:item/ ids. AFFECTED_ITEMS decides which items the item
 * wrapper touches at all. A sprite is replaced only when its item is in the set and its id is in
 * the map. Both tables are Guava immutable collections built once when the class loads.
 */
package dev.dorrario.alphabelow.client.render;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

public final class AlphaItemTextureMap {

    /**
     * This is the namespace given to every replacement sprite; MC is the namespace of every key.
     */
    private static final String ALPHA = "alpha_below";
    private static final String MC = "minecraft";

    /**
     * Keys match by identifier equality. For example, mcItem("beef") gives minecraft:item/beef,
     * which maps to alpha_below:item/beef_raw. Guava's builder throws on a duplicate key at
     * build(), which would fail class initialization.
     */
    private static final Map<class_2960, class_2960> SPRITE_REMAP = ImmutableMap.<class_2960, class_2960>builder()
            .put(mcItem("beef"), abItem("beef_raw"))
            .put(mcItem("cooked_beef"), abItem("beef_cooked"))
            .put(mcItem("porkchop"), abItem("porkchop_raw"))
            .put(mcItem("cooked_porkchop"), abItem("porkchop_cooked"))
            .put(mcItem("book"), abItem("book"))
            .put(mcItem("brick"), abItem("brick"))
            .put(mcItem("clay_ball"), abItem("clay_ball"))
            .put(mcItem("diamond"), abItem("diamond"))
            .put(mcItem("leather"), abItem("leather"))
            .put(mcItem("oak_door"), abItem("oak_door"))
            .put(mcItem("paper"), abItem("paper"))
            .put(mcItem("snowball"), abItem("snowball"))
            .put(mcItem("sugar"), abItem("sugar"))
            .put(mcItem("sugar_cane"), abItem("sugar_cane"))
            .put(mcItem("music_disc_13"), abItem("record_13"))
            .build();

    /**
     * An item absent from this set is never remapped, even if its sprite has an entry above. An
     * item in the set whose sprite has no entry keeps its vanilla sprite.
     */
    private static final Set<class_1792> AFFECTED_ITEMS = ImmutableSet.of(
            class_1802.field_8046,
            class_1802.field_8176,
            class_1802.field_8389,
            class_1802.field_8261,
            class_1802.field_8529,
            class_1802.field_8621,
            class_1802.field_8696,
            class_1802.field_8477,
            class_1802.field_8745,
            class_1802.field_8691,
            class_1802.field_8407,
            class_1802.field_8543,
            class_1802.field_8479,
            class_1802.field_17531,
            class_1802.field_8144
    );

    private AlphaItemTextureMap() {}

    /**
     * Returns null for any sprite id without an entry; the wrapper then keeps the original sprite.
     */
    public static class_2960 getAlphaSprite(class_2960 vanillaSprite) {
        return SPRITE_REMAP.get(vanillaSprite);
    }

    public static boolean isAffected(class_1792 item) {
        return AFFECTED_ITEMS.contains(item);
    }

    /**
     * Prefixes item/ under the minecraft namespace, so "paper" becomes minecraft:item/paper.
     */
    private static class_2960 mcItem(String path) {
        return new class_2960(MC, "item/" + path);
    }

    /**
     * Builds the target side, so "record_13" becomes alpha_below:item/record_13.
     */
    private static class_2960 abItem(String path) {
        return new class_2960(ALPHA, "item/" + path);
    }
}
