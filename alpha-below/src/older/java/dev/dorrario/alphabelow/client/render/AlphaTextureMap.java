/*
 * Holds fixed lookup tables, built once at class initialisation, that tie vanilla block sprites
 * and blocks to the alpha_below replacements: one map renames sprite identifiers, and three block
 * sets mark which blocks are touched at all, which need a per-face model substitute and which need
 * tint stripped. Each table is an immutable Guava collection, so entries can only be added in the
 * builders here, never at run time. The class answers lookup and membership queries and holds no
 * other state.
 */
package dev.dorrario.alphabelow.client.render;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

public final class AlphaTextureMap {
  /**
   * Namespace of every value in SPRITE_REMAP, applied through abBlock.
   */
  private static final String ALPHA = "alpha_below";
  /**
   * Namespace of every key in SPRITE_REMAP, applied through mcBlock.
   */
  private static final String MC = "minecraft";

  /**
   * Keys are vanilla sprite identifiers and values their replacements; several keys share one
   * value, so the map cannot be inverted to recover a single vanilla sprite.
   */
  private static final Map<class_2960, class_2960> SPRITE_REMAP;
  static {
    // Both sides gain the block/ prefix, e.g. mcBlock("oak_leaves") is minecraft:block/oak_leaves
    // and maps to alpha_below:block/leaves_oak. Values may repeat (water_still, water_flow and
    // water_overlay all give alpha_below:block/water), but keys must not: Guava's build() throws
    // IllegalArgumentException on a duplicate key, which would fail this static initialiser and
    // every use of the class.
    SPRITE_REMAP = ImmutableMap.<class_2960, class_2960>builder()
        .put(mcBlock("grass_block_top"), abBlock("grass_top"))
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
        .put(mcBlock("water_still"), abBlock("water"))
        .put(mcBlock("water_flow"), abBlock("water"))
        .put(mcBlock("water_overlay"), abBlock("water"))
        .put(mcBlock("lava_still"), abBlock("lava"))
        .put(mcBlock("lava_flow"), abBlock("lava"))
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
  }

  // every block the alpha texture replacement applies to
  private static final Set<class_2248> AFFECTED_BLOCKS = ImmutableSet.<class_2248>builder()
      .add(class_2246.field_10219, class_2246.field_10566, class_2246.field_10340, class_2246.field_10445,
          class_2246.field_10255, class_2246.field_10102, class_2246.field_10431, class_2246.field_10503,
          class_2246.field_10161, class_2246.field_10418, class_2246.field_10212, class_2246.field_10571,
          class_2246.field_10442, class_2246.field_10080, class_2246.field_10090, class_2246.field_10182,
          class_2246.field_10449, class_2246.field_10086, class_2246.field_10424, class_2246.field_10394,
          class_2246.field_10261, class_2246.field_10504, class_2246.field_10104, class_2246.field_10033,
          class_2246.field_10295, class_2246.field_10460, class_2246.field_10258, class_2246.field_9979,
          class_2246.field_9989, class_2246.field_10540, class_2246.field_22423, class_2246.field_10149,
          class_2246.field_10137, class_2246.field_10446, class_2246.field_10515, class_2246.field_10477,
          class_2246.field_10382, class_2246.field_10164, class_2246.field_9980, class_2246.field_10181,
          class_2246.field_10085, class_2246.field_10205, class_2246.field_10201, class_2246.field_10009,
          class_2246.field_10563, class_2246.field_10119, class_2246.field_10620, class_2246.field_10188,
          class_2246.field_10596, class_2246.field_10351, class_2246.field_10625, class_2246.field_10440,
          class_2246.field_10454, class_2246.field_10142, class_2246.field_10007, class_2246.field_10630)
      .build();

  // blocks whose model is replaced by a per-face substitute
  public static final Set<class_2248> MULTI_FACE_BLOCKS = ImmutableSet.of(
      class_2246.field_10205, class_2246.field_10085, class_2246.field_10201);

  // blocks whose tinted faces need the tint stripped
  private static final Set<class_2248> TINT_STRIP_BLOCKS = ImmutableSet.<class_2248>builder()
      .add(class_2246.field_10219)
      .add(class_2246.field_10503)
      .build();

  /**
   * Private so the class is used only through its static members.
   */
  private AlphaTextureMap() {}

  // alpha sprite for a vanilla block texture, or null if there is none
  public static class_2960 getAlphaSprite(class_2960 vanillaSprite) {
    // Matching is exact on namespace and path, so the argument must carry the minecraft namespace
    // and the block/ prefix; a path without that prefix finds nothing and yields null, which
    // callers must handle.
    return SPRITE_REMAP.get(vanillaSprite);
  }

  public static boolean isAffected(class_2248 block) {
    // Every block in MULTI_FACE_BLOCKS and TINT_STRIP_BLOCKS is also in AFFECTED_BLOCKS, so a
    // block that answers true to either of the other queries answers true here too.
    return AFFECTED_BLOCKS.contains(block);
  }

  public static boolean needsModelSubstitution(class_2248 block) {
    // Reads the same public set that callers can also query directly; it holds three blocks.
    return MULTI_FACE_BLOCKS.contains(block);
  }

  public static boolean needsTintStrip(class_2248 block) {
    // True for only the two blocks in TINT_STRIP_BLOCKS; other affected blocks get false.
    return TINT_STRIP_BLOCKS.contains(block);
  }

  private static class_2960 mcBlock(String path) {
    // The path passes through unchanged, so callers give the exact sprite name, e.g.
    // "grass_block_side_overlay" becomes minecraft:block/grass_block_side_overlay.
    return new class_2960(MC, "block/" + path);
  }

  private static class_2960 abBlock(String path) {
    // Uses the same block/ prefix in the alpha_below namespace, e.g. "log_oak_top" becomes
    // alpha_below:block/log_oak_top.
    return new class_2960(ALPHA, "block/" + path);
  }
}
