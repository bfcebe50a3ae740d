/*
 * Holds a fixed table from minecraft:item/<name> sprite ids to alpha_below:item/<name> ids and
 * answers two questions from it: which alpha sprite replaces a given vanilla sprite, and whether
 * an item's models need wrapping at all. createSpriteRemap builds the table once during class
 * initialisation from a few renamed entries, a few explicit same-name entries and the
 * SAME_NAME_ITEM_TEXTURES list. getAlphaSprite reads the table by sprite id. isAffected reads it
 * by the item's registry path and accepts clock and compass separately.
 */
package dev.dorrario.alphabelow.client.render;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Maps vanilla {@code minecraft:item/*} sprites to the
 * {@code alpha_below:item/*} sprites.
 *
 * <p>
 * Same-name items (same path under {@code item/}) are covered by the
 * {@link #SAME_NAME_ITEM_TEXTURES} catalog. Renamed items are registered
 * explicitly in {@link #createSpriteRemap()}.
 */
public final class AlphaItemTextureMap {

    /**
     * Namespaces for the two sides of the table: every key is built under minecraft and every
     * value under alpha_below.
     */
    private static final String ALPHA = "alpha_below";
    private static final String MC = "minecraft";

    /**
     * Vanilla {@code minecraft:item/*} texture paths whose same-named alpha
     * replacement exists ({@code alpha_below:item/*}).
     * {@code music_disc_13} is listed but mapped separately.
     */
    private static final List<String> SAME_NAME_ITEM_TEXTURES = List.of(
            "apple",
            "apple_golden",
            "axolotl_bucket",
            "bone",
            "bone_meal",
            "bow",
            "bow_pulling_0",
            "bow_pulling_1",
            "bow_pulling_2",
            "bowl",
            "boat",
            "acacia_boat",
            "acacia_chest_boat",
            "birch_boat",
            "birch_chest_boat",
            "cherry_boat",
            "cherry_chest_boat",
            "dark_oak_boat",
            "dark_oak_chest_boat",
            "jungle_boat",
            "jungle_chest_boat",
            "mangrove_boat",
            "mangrove_chest_boat",
            "oak_boat",
            "oak_chest_boat",
            "spruce_boat",
            "spruce_chest_boat",
            "bread",
            "bucket",
            "bucket_empty",
            "bucket_lava",
            "bucket_milk",
            "bucket_water",
            "carrot",
            "carrot_on_a_stick",
            "chainmail_boots",
            "chainmail_chestplate",
            "chainmail_helmet",
            "chainmail_leggings",
            "charcoal",
            "chest_minecart",
            "chicken",
            "clock_00",
            "clock_01",
            "clock_02",
            "clock_03",
            "clock_04",
            "clock_05",
            "clock_06",
            "clock_07",
            "clock_08",
            "clock_09",
            "clock_10",
            "clock_11",
            "clock_12",
            "clock_13",
            "clock_14",
            "clock_15",
            "clock_16",
            "clock_17",
            "clock_18",
            "clock_19",
            "clock_20",
            "clock_21",
            "clock_22",
            "clock_23",
            "clock_24",
            "clock_25",
            "clock_26",
            "clock_27",
            "clock_28",
            "clock_29",
            "clock_30",
            "clock_31",
            "clock_32",
            "clock_33",
            "clock_34",
            "clock_35",
            "clock_36",
            "clock_37",
            "clock_38",
            "clock_39",
            "clock_40",
            "clock_41",
            "clock_42",
            "clock_43",
            "clock_44",
            "clock_45",
            "clock_46",
            "clock_47",
            "clock_48",
            "clock_49",
            "clock_50",
            "clock_51",
            "clock_52",
            "clock_53",
            "clock_54",
            "clock_55",
            "clock_56",
            "clock_57",
            "clock_58",
            "clock_59",
            "clock_60",
            "clock_61",
            "clock_62",
            "clock_63",
            "clownfish",
            "clownfish_bucket",
            "coal",
            "cod",
            "cod_bucket",
            "command_block_minecart",
            "compass_00",
            "compass_01",
            "compass_02",
            "compass_03",
            "compass_04",
            "compass_05",
            "compass_06",
            "compass_07",
            "compass_08",
            "compass_09",
            "compass_10",
            "compass_11",
            "compass_12",
            "compass_13",
            "compass_14",
            "compass_15",
            "compass_16",
            "compass_17",
            "compass_18",
            "compass_19",
            "compass_20",
            "compass_21",
            "compass_22",
            "compass_23",
            "compass_24",
            "compass_25",
            "compass_26",
            "compass_27",
            "compass_28",
            "compass_29",
            "compass_30",
            "compass_31",
            "cooked_chicken",
            "cooked_cod",
            "cooked_mutton",
            "cooked_rabbit",
            "cooked_salmon",
            "cookie",
            "diamond_axe",
            "diamond_boots",
            "diamond_chestplate",
            "diamond_helmet",
            "diamond_hoe",
            "diamond_horse_armor",
            "diamond_leggings",
            "diamond_pickaxe",
            "diamond_shovel",
            "diamond_sword",
            "emerald",
            "empty_armor_slot_boots",
            "empty_armor_slot_chestplate",
            "empty_armor_slot_helmet",
            "empty_armor_slot_leggings",
            "empty_armor_slot_shield",
            "enchanted_book",
            "enchanted_golden_apple",
            "end_crystal",
            "ender_eye",
            "ender_pearl",
            "experience_bottle",
            "feather",
            "fire_charge",
            "firework_rocket",
            "firework_star",
            "firework_star_overlay",
            "fishing_rod",
            "fishing_rod_cast",
            "flint",
            "flint_and_steel",
            "furnace_minecart",
            "ghast_tear",
            "glass_bottle",
            "glistering_melon_slice",
            "glowstone_dust",
            "gold_ingot",
            "gold_nugget",
            "golden_apple",
            "golden_axe",
            "golden_boots",
            "golden_carrot",
            "golden_chestplate",
            "golden_helmet",
            "golden_hoe",
            "golden_horse_armor",
            "golden_leggings",
            "golden_pickaxe",
            "golden_shovel",
            "golden_sword",
            "gunpowder",
            "hopper",
            "hopper_minecart",
            "ink_sac",
            "iron_axe",
            "iron_boots",
            "iron_chestplate",
            "iron_door",
            "iron_helmet",
            "iron_hoe",
            "iron_horse_armor",
            "iron_ingot",
            "iron_leggings",
            "iron_nugget",
            "iron_pickaxe",
            "iron_shovel",
            "iron_sword",
            "item_frame",
            "lava_bucket",
            "lead",
            "leather_boots",
            "leather_boots_overlay",
            "leather_chestplate",
            "leather_chestplate_overlay",
            "leather_helmet",
            "leather_helmet_overlay",
            "leather_horse_armor",
            "leather_leggings",
            "leather_leggings_overlay",
            "magma_cream",
            "map",
            "melon_seeds",
            "melon_slice",
            "milk_bucket",
            "minecart",
            "mushroom_stew",
            "music_disc_11",
            "music_disc_13",
            "music_disc_blocks",
            "music_disc_cat",
            "music_disc_chirp",
            "music_disc_far",
            "music_disc_mall",
            "music_disc_mellohi",
            "music_disc_otherside",
            "music_disc_pigstep",
            "music_disc_stal",
            "music_disc_strad",
            "music_disc_wait",
            "music_disc_ward",
            "mutton",
            "name_tag",
            "nether_brick",
            "nether_star",
            "nether_wart",
            "netherite_axe",
            "netherite_boots",
            "netherite_chestplate",
            "netherite_helmet",
            "netherite_hoe",
            "netherite_ingot",
            "netherite_leggings",
            "netherite_pickaxe",
            "netherite_scrap",
            "netherite_shovel",
            "netherite_sword",
            "oak_sign",
            "painting",
            "powder_snow_bucket",
            "poisonous_potato",
            "potato",
            "potion",
            "potion_overlay",
            "pufferfish",
            "pufferfish_bucket",
            "pumpkin_pie",
            "pumpkin_seeds",
            "quartz",
            "rabbit",
            "rabbit_foot",
            "rabbit_hide",
            "rabbit_stew",
            "salmon_bucket",
            "redstone",
            "repeater",
            "rotten_flesh",
            "saddle",
            "shears",
            "sign",
            "slime_ball",
            "spectral_arrow",
            "spider_eye",
            "splash_potion",
            "stick",
            "stone_axe",
            "stone_hoe",
            "stone_pickaxe",
            "stone_shovel",
            "stone_sword",
            "string",
            "suspicious_stew",
            "tadpole_bucket",
            "tipped_arrow_base",
            "tipped_arrow_head",
            "tnt_minecart",
            "totem_of_undying",
            "trident",
            "tropical_fish",
            "tropical_fish_bucket",
            "turtle_egg",
            "turtle_helmet",
            "warped_fungus_on_a_stick",
            "water_bucket",
            "wheat",
            "wheat_seeds",
            "wooden_axe",
            "wooden_hoe",
            "wooden_pickaxe",
            "wooden_shovel",
            "wooden_sword",
            "writable_book",
            "written_book");

    /** Vanilla item sprite id to alpha item sprite id. */
    private static final Map<class_2960, class_2960> SPRITE_REMAP = createSpriteRemap();

    /**
     * {@code minecraft:item/*} paths with dynamic textures that are always
     * treated as affected.
     */
    private static final Set<String> DYNAMIC_TEXTURE_ITEM_PATHS = ImmutableSet.of(
            "clock",
            "compass");

    /**
     * Private constructor: all state is the static table, built once when the class is first used.
     */
    private AlphaItemTextureMap() {
    }

    /**
     * Runs during static initialisation, when SPRITE_REMAP is assigned. It reads
     * SAME_NAME_ITEM_TEXTURES, which is declared above SPRITE_REMAP and so is already set; if that
     * list were declared after SPRITE_REMAP, the loop would see null and throw.
     */
    private static Map<class_2960, class_2960> createSpriteRemap() {
        // The Guava builder keeps insertion order and rejects duplicate keys when build() is
        // called, so each vanilla id may be put only once across all three groups below.
        ImmutableMap.Builder<class_2960, class_2960> builder = ImmutableMap.builder();

        // Renamed textures.
        builder.put(mcItem("beef"), abItem("beef_raw"));
        // The vanilla and alpha names differ here; for example minecraft:item/cooked_beef maps to
        // alpha_below:item/beef_cooked. The music_disc_13 entry in this group is why the loop
        // below skips that name.
        builder.put(mcItem("cooked_beef"), abItem("beef_cooked"));
        builder.put(mcItem("porkchop"), abItem("porkchop_raw"));
        builder.put(mcItem("cooked_porkchop"), abItem("porkchop_cooked"));
        builder.put(mcItem("music_disc_13"), abItem("record_13"));

        // Explicit same-name textures.
        builder.put(mcItem("book"), abItem("book"));
        // These map to the same name on both sides but are absent from SAME_NAME_ITEM_TEXTURES, so
        // they are added one by one; also adding any of them to the list would create a duplicate
        // key.
        builder.put(mcItem("brick"), abItem("brick"));
        builder.put(mcItem("clay_ball"), abItem("clay_ball"));
        builder.put(mcItem("diamond"), abItem("diamond"));
        builder.put(mcItem("leather"), abItem("leather"));
        builder.put(mcItem("oak_door"), abItem("oak_door"));
        builder.put(mcItem("paper"), abItem("paper"));
        builder.put(mcItem("snowball"), abItem("snowball"));
        builder.put(mcItem("sugar"), abItem("sugar"));
        builder.put(mcItem("sugar_cane"), abItem("sugar_cane"));

        // Same-name items.
        for (String name : SAME_NAME_ITEM_TEXTURES) {
            // music_disc_13 is already mapped to record_13 above; putting it again would make
            // build() throw on the duplicate key, and the class would then fail to initialise.
            if ("music_disc_13".equals(name)) {
                continue; // handled above
            }
            // Example: the entry "bread" yields minecraft:item/bread mapped to
            // alpha_below:item/bread.
            builder.put(mcItem(name), abItem(name));
        }

        // The result is immutable, so the table stays fixed for the life of the process and
        // concurrent reads need no locking.
        return builder.build();
    }

    /** @return the alpha sprite id for a vanilla sprite id, or {@code null}. */
    public static class_2960 getAlphaSprite(class_2960 vanillaSprite) {
        // Needs an exact id match: the namespace must be minecraft and the path must carry the
        // item/ prefix. So minecraft:item/bread gives alpha_below:item/bread, while
        // minecraft:bread, or any sprite id not in the table, gives null.
        return SPRITE_REMAP.get(vanillaSprite);
    }

    /**
     * @return {@code true} when this item's textures must be remapped to the
     *         alpha item sprites.
     */
    public static boolean isAffected(class_1792 item) {
        // A null item counts as not affected rather than causing a failure further down.
        if (item == null) {
            return false;
        }
        // The item's registry id supplies the namespace and path that decide the result.
        class_2960 id = class_7923.field_41178.method_10221(item);
        // Any namespace other than minecraft can never match, because every key in the table is
        // built by mcItem under minecraft.
        if (id == null || !MC.equals(id.method_12836())) {
            return false;
        }
        // This is the registry path, such as bread, and not a sprite path; the item/ prefix is
        // added below.
        String path = id.method_12832();
        // The table has no minecraft:item/clock or minecraft:item/compass key, only numbered
        // frames such as clock_00 and compass_31, so the plain lookup below would miss these two
        // items; this set makes them count as affected.
        if (DYNAMIC_TEXTURE_ITEM_PATHS.contains(path)) {
            return true;
        }
        // Builds a sprite-style id from the registry path, so an item is affected when a sprite
        // named after it is a key; minecraft:beef checks minecraft:item/beef, which the renamed
        // group maps. Keys reached only by sprite id, such as the _overlay and numbered frame
        // entries, are used through getAlphaSprite rather than here unless an item shares that
        // exact path.
        return SPRITE_REMAP.containsKey(mcItem(path));
    }

    /**
     * Builds the minecraft:item/<path> form used for every table key and for the isAffected probe;
     * both must use this same form or lookups will not match.
     */
    private static class_2960 mcItem(String path) {
        return new class_2960(MC, "item/" + path);
    }

    /**
     * Builds the alpha_below:item/<path> form used for every table value; these are the ids the
     * item wrapper looks up in the atlas.
     */
    private static class_2960 abItem(String path) {
        return new class_2960(ALPHA, "item/" + path);
    }
}
