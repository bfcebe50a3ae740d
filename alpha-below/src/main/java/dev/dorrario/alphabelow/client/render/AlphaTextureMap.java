/*
 * Translates vanilla block sprite identifiers into alpha_below replacements and answers per-block
 * questions for the renderer. A fixed table maps known minecraft:block/... sprites to
 * alpha_below:block/... sprites. When that table has no entry, getAlphaSpriteFallback picks a
 * sprite from the block and the quad face, for two blocks only. Three immutable block sets back
 * the yes/no queries isAffected, needsModelSubstitution and needsTintStrip. All data is built once
 * in static initialisers and is never modified afterwards, so callers need no setup order.
 */
package dev.dorrario.alphabelow.client.render;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Static-only holder; every member is static and the private constructor blocks instantiation.
 */
public final class AlphaTextureMap {

    /**
     * Namespace given to every replacement sprite built by abBlock.
     */
    private static final String ALPHA = "alpha_below";
    /**
     * Namespace of vanilla sprites; used both to build the remap keys and to gate the fallback
     * lookup.
     */
    private static final String MC = "minecraft";

    /**
     * Keys are built with mcBlock and values with abBlock, so minecraft:block/dirt maps to
     * alpha_below:block/dirt. Several keys may share one value, as the four grass_block_top
     * variants all map to alpha_below:block/grass_top. Guava's builder rejects duplicate keys when
     * build() runs, so adding a key twice fails during class initialisation.
     */
    private static final Map<class_2960, class_2960> SPRITE_REMAP = ImmutableMap.<class_2960, class_2960>builder()
        .put(mcBlock("grass_block_top"), abBlock("grass_top"))
        .put(mcBlock("grass_block_top2"), abBlock("grass_top"))
        .put(mcBlock("grass_block_top_2"), abBlock("grass_top"))
        .put(mcBlock("grass_block_top3"), abBlock("grass_top"))
        .put(mcBlock("grass_block_side"), abBlock("grass_side"))
        .put(mcBlock("grass_block_side_overlay"), abBlock("grass_side"))
        .put(mcBlock("dirt"), abBlock("dirt"))
        .put(mcBlock("stone"), abBlock("stone"))
        .put(mcBlock("cobblestone"), abBlock("cobblestone"))
        .put(mcBlock("gravel"), abBlock("gravel"))
        .put(mcBlock("sand"), abBlock("sand"))
        .put(mcBlock("oak_log"), abBlock("oak_log"))
        .put(mcBlock("oak_log_top"), abBlock("log_oak_top"))
        .put(mcBlock("oak_leaves"), abBlock("leaves_oak"))
        .put(mcBlock("oak_planks"), abBlock("planks_oak"))
        .put(mcBlock("coal_ore"), abBlock("coal_ore"))
        .put(mcBlock("iron_ore"), abBlock("iron_ore"))
        .put(mcBlock("gold_ore"), abBlock("gold_ore"))
        .put(mcBlock("diamond_ore"), abBlock("alpha_diamond_ore"))
        .put(mcBlock("redstone_ore"), abBlock("redstone_ore"))
        .put(mcBlock("lapis_ore"), abBlock("lapis_ore"))
        .put(mcBlock("dandelion"), abBlock("yellow_flower"))
        .put(mcBlock("poppy"), abBlock("flower_rose"))
        .put(mcBlock("blue_orchid"), abBlock("cyan_rose"))
        .put(mcBlock("sugar_cane"), abBlock("sugar_cane"))
        .put(mcBlock("oak_sapling"), abBlock("alpha_sapling"))
        .put(mcBlock("pumpkin_side"), abBlock("alpha_pumpkin_side"))
        .put(mcBlock("pumpkin_top"), abBlock("alpha_pumpkin_top"))
        .put(mcBlock("bookshelf"), abBlock("bookshelf"))
        .put(mcBlock("bricks"), abBlock("bricks"))
        .put(mcBlock("glass"), abBlock("glass"))
        .put(mcBlock("ice"), abBlock("ice"))
        .put(mcBlock("clay"), abBlock("clay"))
        .put(mcBlock("sponge"), abBlock("sponge"))
        .put(mcBlock("sandstone"), abBlock("sandstone_normal"))
        .put(mcBlock("sandstone_top"), abBlock("sandstone_top"))
        .put(mcBlock("sandstone_bottom"), abBlock("sandstone_bottom"))
        .put(mcBlock("mossy_cobblestone"), abBlock("mossycobblestone"))
        .put(mcBlock("obsidian"), abBlock("alpha_obsidian"))
        .put(mcBlock("crying_obsidian"), abBlock("crying_obsidian"))
        .put(mcBlock("oak_door_bottom"), abBlock("oak_door_bottom"))
        .put(mcBlock("oak_door_top"), abBlock("oak_door_top"))
        .put(mcBlock("oak_trapdoor"), abBlock("oak_trapdoor"))
        .put(mcBlock("white_wool"), abBlock("white_wool"))
        .put(mcBlock("netherrack"), abBlock("netherrack"))
        .put(mcBlock("snow"), abBlock("snow"))
        .put(mcBlock("dead_bush"), abBlock("dead_bush"))
        .put(mcBlock("farmland"), abBlock("farmland"))
        .put(mcBlock("farmland_moist"), abBlock("farmland_moist"))

        .put(mcBlock("fire_0"), abBlock("fire_0"))
        .put(mcBlock("fire_1"), abBlock("fire_1"))
        .put(mcBlock("water_still"), abBlock("water_still"))
        .put(mcBlock("water_flow"), abBlock("water_flow"))
        .put(mcBlock("water_overlay"), abBlock("water_overlay"))
        .put(mcBlock("lava_still"), abBlock("lava_still"))
        .put(mcBlock("lava_flow"), abBlock("lava_flow"))
        .put(mcBlock("tnt_top"), abBlock("tnt_top"))
        .put(mcBlock("tnt_side"), abBlock("tnt_side"))
        .put(mcBlock("tnt_bottom"), abBlock("tnt_bottom"))
        .put(mcBlock("torch"), abBlock("torch"))
        .put(mcBlock("wheat_stage0"), abBlock("wheat_stage0"))
        .put(mcBlock("wheat_stage1"), abBlock("wheat_stage1"))
        .put(mcBlock("wheat_stage2"), abBlock("wheat_stage2"))
        .put(mcBlock("wheat_stage3"), abBlock("wheat_stage3"))
        .put(mcBlock("wheat_stage4"), abBlock("wheat_stage4"))
        .put(mcBlock("wheat_stage5"), abBlock("wheat_stage5"))
        .put(mcBlock("wheat_stage6"), abBlock("wheat_stage6"))
        .put(mcBlock("wheat_stage7"), abBlock("wheat_stage7"))
        .put(mcBlock("cake_top"), abBlock("cake_top"))
        .put(mcBlock("cake_side"), abBlock("cake_side"))
        .put(mcBlock("cake_bottom"), abBlock("cake_bottom"))
        .put(mcBlock("cake_inner"), abBlock("cake_inner"))
        .put(mcBlock("carrots_stage0"), abBlock("carrots_stage_0"))
        .put(mcBlock("carrots_stage1"), abBlock("carrots_stage_1"))
        .put(mcBlock("carrots_stage2"), abBlock("carrots_stage_2"))
        .put(mcBlock("carrots_stage3"), abBlock("carrots_stage_3"))
        .put(mcBlock("potatoes_stage0"), abBlock("potatoes_stage_0"))
        .put(mcBlock("potatoes_stage1"), abBlock("potatoes_stage_1"))
        .put(mcBlock("potatoes_stage2"), abBlock("potatoes_stage_2"))
        .put(mcBlock("potatoes_stage3"), abBlock("potatoes_stage_3"))
        .put(mcBlock("rail"), abBlock("rail_normal"))
        .put(mcBlock("rail_corner"), abBlock("rail_normal_turned"))
        .put(mcBlock("powered_rail"), abBlock("rail_golden"))
        .put(mcBlock("powered_rail_on"), abBlock("rail_golden_powered"))
        .put(mcBlock("detector_rail"), abBlock("rail_detector"))
        .put(mcBlock("detector_rail_on"), abBlock("rail_detector_powered"))
        .put(mcBlock("activator_rail"), abBlock("rail_activator"))
        .put(mcBlock("activator_rail_on"), abBlock("rail_activator_powered"))
        .put(mcBlock("repeater"), abBlock("repeater_off"))
        .put(mcBlock("repeater_on"), abBlock("repeater_on"))
        .put(mcBlock("repeater_locked"), abBlock("repeater_lock"))
        .put(mcBlock("redstone_torch"), abBlock("redstone_torch_on"))
        .put(mcBlock("redstone_torch_off"), abBlock("redstone_torch_off"))
        .put(mcBlock("nether_portal"), abBlock("portal"))
        .put(mcBlock("lily_pad"), abBlock("carried_waterlily"))
        .put(mcBlock("crafting_table_top"), abBlock("crafting_table_top"))
        .put(mcBlock("crafting_table_front"), abBlock("crafting_table_front"))
        .put(mcBlock("crafting_table_side"), abBlock("crafting_table_side"))
        .put(mcBlock("furnace_top"), abBlock("furnace_top"))
        .put(mcBlock("furnace_side"), abBlock("furnace_side"))
        .put(mcBlock("furnace_front"), abBlock("furnace_front_off"))
        .put(mcBlock("furnace_front_on"), abBlock("furnace_front_on"))
        .put(mcBlock("grass_block_snow"), abBlock("alpha_snowy_grass_side"))
        .put(mcBlock("iron_block"), abBlock("iron_block"))
        .put(mcBlock("gold_block"), abBlock("gold_block_side"))
        .put(mcBlock("diamond_block"), abBlock("alpha_diamond_block_side"))
        .put(mcBlock("jack_o_lantern"), abBlock("alpha_jackolantern"))
        .build();

    /**
     * Blocks whose rendering is redirected, queried through isAffected. Guava's set builder drops
     * repeated entries, so listing a block twice is harmless. Each block in MULTI_FACE_BLOCKS and
     * TINT_STRIP_BLOCKS also appears here.
     */
    private static final Set<class_2248> AFFECTED_BLOCKS = ImmutableSet.<class_2248>builder()
        .add(class_2246.field_10219)
        .add(class_2246.field_10566)
        .add(class_2246.field_10340)
        .add(class_2246.field_10445)
        .add(class_2246.field_10255)
        .add(class_2246.field_10102)
        .add(class_2246.field_10431)
        .add(class_2246.field_10503)
        .add(class_2246.field_10161)
        .add(class_2246.field_10418)
        .add(class_2246.field_10212)
        .add(class_2246.field_10571)
        .add(class_2246.field_10442)
        .add(class_2246.field_10080)
        .add(class_2246.field_10090)
        .add(class_2246.field_10182)
        .add(class_2246.field_10449)
        .add(class_2246.field_10086)
        .add(class_2246.field_10424)
        .add(class_2246.field_10394)
        .add(class_2246.field_10261)
        .add(class_2246.field_10504)
        .add(class_2246.field_10104)
        .add(class_2246.field_10033)
        .add(class_2246.field_10295)
        .add(class_2246.field_10460)
        .add(class_2246.field_10258)
        .add(class_2246.field_9979)
        .add(class_2246.field_9989)
        .add(class_2246.field_10540)
        .add(class_2246.field_22423)
        .add(class_2246.field_10149)
        .add(class_2246.field_10137)
        .add(class_2246.field_10446)
        .add(class_2246.field_10515)
        .add(class_2246.field_10477)
        .add(class_2246.field_10382)
        .add(class_2246.field_10164)
        .add(class_2246.field_9980)
        .add(class_2246.field_10181)
        .add(class_2246.field_10085)
        .add(class_2246.field_10205)
        .add(class_2246.field_10201)
        .add(class_2246.field_10009)
        .add(class_2246.field_10428)
        .add(class_2246.field_10362)
        .add(class_2246.field_10036)
        .add(class_2246.field_10375)
        .add(class_2246.field_10336)
        .add(class_2246.field_10293)
        .add(class_2246.field_10183)
        .add(class_2246.field_10609)
        .add(class_2246.field_10247)
        .add(class_2246.field_10167)
        .add(class_2246.field_10425)
        .add(class_2246.field_10025)
        .add(class_2246.field_10546)
        .add(class_2246.field_10450)
        .add(class_2246.field_10523)
        .add(class_2246.field_10301)
        .add(class_2246.field_10316)
        .add(class_2246.field_10588)
        .add(class_2246.field_10563)
        .add(class_2246.field_10119)
        .add(class_2246.field_10620)
        .add(class_2246.field_10188)
        .add(class_2246.field_10596)
        .add(class_2246.field_10351)
        .add(class_2246.field_10625)
        .add(class_2246.field_10440)
        .add(class_2246.field_10454)
        .add(class_2246.field_10142)
        .add(class_2246.field_10007)
        .add(class_2246.field_10630)
        .build();

    /**
     * Public, but the set is immutable, so outside code can read it and cannot change it. Queried
     * through needsModelSubstitution.
     */
    public static final Set<class_2248> MULTI_FACE_BLOCKS = ImmutableSet.of(
        class_2246.field_10205,
        class_2246.field_10085,
        class_2246.field_10201
    );

    /**
     * Contains exactly the two blocks that getAlphaSpriteFallback handles, field_10219 and
     * field_10503. Queried through needsTintStrip.
     */
    private static final Set<class_2248> TINT_STRIP_BLOCKS = ImmutableSet.<class_2248>builder()
        .add(class_2246.field_10219)
        .add(class_2246.field_10503)
        .build();

    private AlphaTextureMap() {}

    /**
     * Pure table lookup. Only exact keys match, and any sprite not in SPRITE_REMAP yields null.
     * For example, minecraft:block/grass_block_side_overlay returns alpha_below:block/grass_side.
     */
    public static class_2960 getAlphaSprite(class_2960 vanillaSprite) {
        return SPRITE_REMAP.get(vanillaSprite);
    }

    /**
     * Second-chance lookup for sprites missing from SPRITE_REMAP. It is keyed on the block rather
     * than the sprite name. Returns null unless the block is field_10219 or field_10503.
     */
    @Nullable
    public static class_2960 getAlphaSpriteFallback(class_2248 block,
                                                     @Nullable class_2350 quadFace,
                                                     class_2960 vanillaSprite) {
        // Only vanilla sprites qualify. An already remapped alpha_below sprite fails here, so
        // feeding a result back in returns null.
        if (!MC.equals(vanillaSprite.method_12836())) return null;
        String path = vanillaSprite.method_12832();
        // The rest of the path is ignored after this prefix check. Any minecraft:block/... sprite
        // on a matching block is replaced, whatever its name.
        if (!path.startsWith("block/")) return null;

        // Example: a quad with a null face on field_10219 is handled as field_11036 and gets
        // alpha_below:block/grass_top.
        if (block == class_2246.field_10219) {
            // Quads without a cull face are treated as the top face
            class_2350 face = quadFace != null ? quadFace : class_2350.field_11036;
            if (face == class_2350.field_11036) return abBlock("grass_top");
            // Any face whose method_10166().method_10179() is true gets the side sprite, which
            // covers several faces with one check.
            if (face.method_10166().method_10179()) return abBlock("grass_side");
            // If none of the three checks match, control falls through to the field_10503 test.
            // That test fails for this block, so the method returns null.
            if (face == class_2350.field_11033) return abBlock("dirt");
        }
        // The face is not consulted here, so every qualifying quad of this block gets the same
        // leaves sprite.
        if (block == class_2246.field_10503) {
            return abBlock("leaves_oak");
        }

        return null;
    }

    /**
     * Membership test against AFFECTED_BLOCKS. Blocks not listed, including any added later by
     * other code, return false.
     */
    public static boolean isAffected(class_2248 block) {
        return AFFECTED_BLOCKS.contains(block);
    }

    /**
     * True only for the three blocks in MULTI_FACE_BLOCKS.
     */
    public static boolean needsModelSubstitution(class_2248 block) {
        return MULTI_FACE_BLOCKS.contains(block);
    }

    /**
     * True only for field_10219 and field_10503.
     */
    public static boolean needsTintStrip(class_2248 block) {
        return TINT_STRIP_BLOCKS.contains(block);
    }

    /**
     * Prefixes block/ and uses the minecraft namespace. mcBlock("stone") gives
     * minecraft:block/stone, the key form that getAlphaSprite expects.
     */
    private static class_2960 mcBlock(String path) {
        return new class_2960(MC, "block/" + path);
    }

    /**
     * Same path scheme as mcBlock but in the alpha_below namespace. abBlock("stone") gives
     * alpha_below:block/stone.
     */
    private static class_2960 abBlock(String path) {
        return new class_2960(ALPHA, "block/" + path);
    }
}
