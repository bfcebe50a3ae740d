/*
 * Registers each block under its minecraft id in declaration order as the class loads, with
 * settings built mostly by the stone, plant and sign helpers below.
 */
package net.minecraft;

/** Stand-in for Minecraft's Blocks (intermediary class_2246); not the real game. */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_26250()));
    public static final class_2248 field_10543 = register("cave_air", new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_26250()));
    public static final class_2248 field_10340 = register("stone", new class_2248(stone(1.5F, 6.0F)));
    public static final class_2248 field_10474 = register("granite", new class_2248(stone(1.5F, 6.0F)));
    public static final class_2248 field_10508 = register("diorite", new class_2248(stone(1.5F, 6.0F)));
    public static final class_2248 field_10115 = register("andesite", new class_2248(stone(1.5F, 6.0F)));
    public static final class_2248 field_28888 = register("deepslate", new class_2248(stone(3.0F, 6.0F)));
    public static final class_2248 field_29031 = register("cobbled_deepslate", new class_2248(stone(3.5F, 6.0F)));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.method_9637().method_9640().method_9632(0.6F)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F)));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(stone(2.0F, 6.0F)));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F)));
    public static final class_2248 field_10382 = register("water", new class_2404(class_3610.WATER, class_4970.class_2251.method_9637().method_51371().method_9634().method_9632(100.0F)));
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3610.LAVA, class_4970.class_2251.method_9637().method_51371().method_9634().method_9640().method_9632(100.0F).method_9631(state -> 15)));
    /**
     * Sand and gravel are plain blocks here, so they never fall, unlike the game's sand and
     * gravel, which fall when nothing holds them up.
     */
    public static final class_2248 field_10102 = register("sand", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F)));
    public static final class_2248 field_10255 = register("gravel", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6F)));
    public static final class_2248 field_9979 = register("sandstone", new class_2248(stone(0.8F, 0.8F)));
    /**
     * A plain block, without the axis property of the game's pillar-shaped logs.
     */
    public static final class_2248 field_10431 = register("oak_log", new class_2248(class_4970.class_2251.method_9637().method_9632(2.0F)));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(class_4970.class_2251.method_9637().method_9632(0.2F).method_9640().method_22488().method_26236(class_2246::never)));
    public static final class_2248 field_10033 = register("glass", new class_2248(class_4970.class_2251.method_9637().method_9632(0.3F).method_22488().method_26236(class_2246::never)));
    public static final class_2248 field_10205 = register("gold_block", new class_2248(stone(3.0F, 6.0F)));
    public static final class_2248 field_10104 = register("bricks", new class_2248(stone(2.0F, 6.0F)));
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248(stone(2.0F, 6.0F)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(stone(50.0F, 1200.0F)));
    public static final class_2248 field_10336 = register("torch", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9618().method_9631(state -> 14)));
    public static final class_2248 field_10099 = register("wall_torch", new class_2555(class_4970.class_2251.method_9637().method_9634().method_9618().method_9631(state -> 14)));
    /**
     * Always gives light 7 and has no lit property, while the game's redstone torch only glows
     * when lit.
     */
    public static final class_2248 field_10523 = register("redstone_torch", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9618().method_9631(state -> 7)));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_9618().method_9631(state -> 15)));
    public static final class_2248 field_22089 = register("soul_fire", new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_9618().method_9631(state -> 10)));
    public static final class_2248 field_10515 = register("netherrack", new class_2248(stone(0.4F, 0.4F)));
    public static final class_2248 field_10034 = register("chest", new class_2281(class_4970.class_2251.method_9637().method_9632(2.5F)));
    public static final class_2248 field_10181 = register("furnace", new class_3865(stone(3.5F, 3.5F).method_9631(state -> state.method_11654(class_2363.field_11105) ? 13 : 0)));
    public static final class_2248 field_9980 = register("crafting_table", new class_2248(class_4970.class_2251.method_9637().method_9632(2.5F)));
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_4970.class_2251.method_9637().method_9632(3.0F).method_22488()));
    public static final class_2248 field_10563 = register("oak_stairs", new class_2510(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10596 = register("cobblestone_stairs", new class_2510(stone(2.0F, 6.0F)));
    public static final class_2248 field_10119 = register("oak_slab", new class_2482(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10069 = register("red_bed", new class_2244(class_4970.class_2251.method_9637().method_9632(0.2F).method_22488()));
    public static final class_2248 field_10620 = register("oak_fence", new class_2354(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_9983 = register("ladder", new class_2399(class_4970.class_2251.method_9637().method_9632(0.4F).method_22488()));
    public static final class_2248 field_10479 = register("grass", new class_2248(plant()));
    public static final class_2248 field_10112 = register("fern", new class_2248(plant()));
    public static final class_2248 field_10214 = register("tall_grass", new class_2248(plant()));
    public static final class_2248 field_10194 = register("dirt_path", new class_2248(class_4970.class_2251.method_9637().method_9632(0.65F)));
    public static final class_2248 field_17350 = register("campfire", new class_3922(class_4970.class_2251.method_9637().method_9632(2.0F).method_22488().method_9631(state -> state.method_11654(class_3922.field_17352) ? 15 : 0)));
    public static final class_2248 field_10121 = register("oak_sign", new class_2508(sign()));
    public static final class_2248 field_10187 = register("oak_wall_sign", new class_2551(sign()));
    public static final class_2248 field_10411 = register("spruce_sign", new class_2508(sign()));
    public static final class_2248 field_10088 = register("spruce_wall_sign", new class_2551(sign()));
    public static final class_2248 field_10231 = register("birch_sign", new class_2508(sign()));
    public static final class_2248 field_10391 = register("birch_wall_sign", new class_2551(sign()));
    public static final class_2248 field_10544 = register("acacia_sign", new class_2508(sign()));
    public static final class_2248 field_10587 = register("acacia_wall_sign", new class_2551(sign()));
    public static final class_2248 field_10284 = register("jungle_sign", new class_2508(sign()));
    public static final class_2248 field_10401 = register("jungle_wall_sign", new class_2551(sign()));
    public static final class_2248 field_10330 = register("dark_oak_sign", new class_2508(sign()));
    public static final class_2248 field_10265 = register("dark_oak_wall_sign", new class_2551(sign()));
    public static final class_2248 field_37554 = register("mangrove_sign", new class_2508(sign()));
    public static final class_2248 field_37552 = register("mangrove_wall_sign", new class_2551(sign()));
    public static final class_2248 field_42735 = register("cherry_sign", new class_2508(sign()));
    public static final class_2248 field_42736 = register("cherry_wall_sign", new class_2551(sign()));
    public static final class_2248 field_40277 = register("bamboo_sign", new class_2508(sign()));
    public static final class_2248 field_40261 = register("bamboo_wall_sign", new class_2551(sign()));
    public static final class_2248 field_22104 = register("crimson_sign", new class_2508(sign()));
    public static final class_2248 field_22106 = register("crimson_wall_sign", new class_2551(sign()));
    public static final class_2248 field_22105 = register("warped_sign", new class_2508(sign()));
    public static final class_2248 field_22107 = register("warped_wall_sign", new class_2551(sign()));
    // The blocks below are named by the client's texture maps.
    public static final class_2248 field_10418 = register("coal_ore", new class_2248(stone(3.0F, 3.0F)));
    public static final class_2248 field_10212 = register("iron_ore", new class_2248(stone(3.0F, 3.0F)));
    public static final class_2248 field_10571 = register("gold_ore", new class_2248(stone(3.0F, 3.0F)));
    public static final class_2248 field_10442 = register("diamond_ore", new class_2248(stone(3.0F, 3.0F)));
    /**
     * No light and no random ticks, whereas the game's redstone ore glows at level 9 while lit.
     */
    public static final class_2248 field_10080 = register("redstone_ore", new class_2248(stone(3.0F, 3.0F)));
    public static final class_2248 field_10090 = register("lapis_ore", new class_2248(stone(3.0F, 3.0F)));
    public static final class_2248 field_10182 = register("dandelion", new class_2248(plant()));
    public static final class_2248 field_10449 = register("poppy", new class_2248(plant()));
    public static final class_2248 field_10086 = register("blue_orchid", new class_2248(plant()));
    /**
     * plant() adds no random ticks, so sugar cane, saplings and crops never grow here, unlike in
     * the game.
     */
    public static final class_2248 field_10424 = register("sugar_cane", new class_2248(plant()));
    public static final class_2248 field_10394 = register("oak_sapling", new class_2248(plant()));
    public static final class_2248 field_10261 = register("pumpkin", new class_2248(class_4970.class_2251.method_9637().method_9632(1.0F)));
    public static final class_2248 field_10504 = register("bookshelf", new class_2248(class_4970.class_2251.method_9637().method_9632(1.5F)));
    /**
     * No slipperiness and no random ticks, so this ice is not slick and never melts, unlike the
     * game's ice.
     */
    public static final class_2248 field_10295 = register("ice", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F).method_22488()));
    public static final class_2248 field_10460 = register("clay", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6F)));
    public static final class_2248 field_10258 = register("sponge", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6F)));
    public static final class_2248 field_22423 = register("crying_obsidian", new class_2248(stone(50.0F, 1200.0F).method_9631(state -> 10)));
    /**
     * A plain block, without the facing, open and half properties of the game's trapdoors.
     */
    public static final class_2248 field_10137 = register("oak_trapdoor", new class_2248(class_4970.class_2251.method_9637().method_9632(3.0F).method_22488()));
    public static final class_2248 field_10446 = register("white_wool", new class_2248(class_4970.class_2251.method_9637().method_9632(0.8F)));
    public static final class_2248 field_10477 = register("snow", new class_2248(class_4970.class_2251.method_9637().method_9632(0.1F).method_22488()));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(stone(5.0F, 6.0F)));
    public static final class_2248 field_10201 = register("diamond_block", new class_2248(stone(5.0F, 6.0F)));
    public static final class_2248 field_10009 = register("jack_o_lantern", new class_2248(class_4970.class_2251.method_9637().method_9632(1.0F).method_9631(state -> 15)));
    public static final class_2248 field_10428 = register("dead_bush", new class_2248(plant()));
    /**
     * No random ticks, so farmland never dries out as it does in the game.
     */
    public static final class_2248 field_10362 = register("farmland", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6F).method_22488()));
    public static final class_2248 field_10375 = register("tnt", new class_2248(class_4970.class_2251.method_9637().method_9618()));
    public static final class_2248 field_10293 = register("wheat", new class_2248(plant()));
    public static final class_2248 field_10183 = register("cake", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F).method_22488()));
    public static final class_2248 field_10609 = register("carrots", new class_2248(plant()));
    public static final class_2248 field_10247 = register("potatoes", new class_2248(plant()));
    public static final class_2248 field_10167 = register("rail", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9632(0.7F)));
    public static final class_2248 field_10425 = register("powered_rail", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9632(0.7F)));
    public static final class_2248 field_10025 = register("detector_rail", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9632(0.7F)));
    public static final class_2248 field_10546 = register("activator_rail", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9632(0.7F)));
    public static final class_2248 field_10450 = register("repeater", new class_2248(class_4970.class_2251.method_9637().method_9618().method_22488()));
    /**
     * Constant light 7 and no lit property, as with the redstone torch above.
     */
    public static final class_2248 field_10301 = register("redstone_wall_torch", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9618().method_9631(state -> 7)));
    /**
     * Lacks the random ticks that the game's nether portal has.
     */
    public static final class_2248 field_10316 = register("nether_portal", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9632(-1.0F).method_9631(state -> 11)));
    public static final class_2248 field_10588 = register("lily_pad", new class_2248(class_4970.class_2251.method_9637().method_9618().method_22488()));
    /**
     * A plain block, without the facing and open properties of the game's fence gates.
     */
    public static final class_2248 field_10188 = register("oak_fence_gate", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10351 = register("cobblestone_slab", new class_2482(stone(2.0F, 6.0F)));
    /**
     * This and the sandstone wall are plain full blocks, without the connection properties of the
     * game's walls.
     */
    public static final class_2248 field_10625 = register("cobblestone_wall", new class_2248(stone(2.0F, 6.0F)));
    public static final class_2248 field_10440 = register("stone_stairs", new class_2510(stone(1.5F, 6.0F)));
    public static final class_2248 field_10454 = register("stone_slab", new class_2482(stone(2.0F, 6.0F)));
    public static final class_2248 field_10142 = register("sandstone_stairs", new class_2510(stone(0.8F, 0.8F)));
    public static final class_2248 field_10007 = register("sandstone_slab", new class_2482(stone(2.0F, 6.0F)));
    public static final class_2248 field_10630 = register("sandstone_wall", new class_2248(stone(0.8F, 0.8F)));

    private class_2246() {
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", id), block);
    }

    private static class_4970.class_2251 stone(float hardness, float resistance) {
        return class_4970.class_2251.method_9637().method_29292().method_9629(hardness, resistance);
    }

    private static class_4970.class_2251 plant() {
        return class_4970.class_2251.method_9637().method_51371().method_9634().method_9618();
    }

    // Signs count as solid for fluids even though nothing collides with them.
    private static class_4970.class_2251 sign() {
        return class_4970.class_2251.method_9637().method_51369().method_9634().method_9632(1.0F);
    }

    private static boolean never(class_2680 state, class_1922 world, class_2338 pos) {
        return false;
    }

    static class_2248[] signBlocks() {
        return new class_2248[] {
            field_10121, field_10187, field_10411, field_10088,
            field_10231, field_10391, field_10544, field_10587,
            field_10284, field_10401, field_10330, field_10265,
            field_37554, field_37552, field_42735, field_42736,
            field_40277, field_40261, field_22104, field_22106,
            field_22105, field_22107
        };
    }
}
