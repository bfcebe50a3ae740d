package net.minecraft;

/** Stand-in for Minecraft's Items (intermediary class_1802); not the real game. */
public final class class_1802 {
    public static final class_1792 field_20412 = block("cobblestone", class_2246.field_10445);
    public static final class_1792 field_8831 = block("dirt", class_2246.field_10566);
    public static final class_1792 field_8118 = block("oak_planks", class_2246.field_10161);
    public static final class_1792 field_8810 = block("torch", class_2246.field_10336);
    // The game's poppy is a block item; the poppy block has no stand-in, so this is a plain item.
    public static final class_1792 field_8880 = register("poppy", new class_1792.class_1793());
    /**
     * The game builds these two as an axe item and a pickaxe item; here they are plain items that
     * have durability only.
     */
    public static final class_1792 field_8406 = register("wooden_axe", new class_1792.class_1793().maxDamage(59));
    public static final class_1792 field_8387 = register("stone_pickaxe", new class_1792.class_1793().maxDamage(131));
    public static final class_1792 field_8713 = register("coal", new class_1792.class_1793());
    public static final class_1792 field_8665 = register("charcoal", new class_1792.class_1793());
    public static final class_1792 field_8477 = register("diamond", new class_1792.class_1793());
    public static final class_1792 field_8687 = register("emerald", new class_1792.class_1793());
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792.class_1793());
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792.class_1793());
    public static final class_1792 field_8600 = register("stick", new class_1792.class_1793());
    public static final class_1792 field_8276 = register("string", new class_1792.class_1793());
    public static final class_1792 field_8407 = register("paper", new class_1792.class_1793());
    public static final class_1792 field_8606 = register("bone", new class_1792.class_1793());
    public static final class_1792 field_8803 = register("egg", new class_1792.class_1793().maxCount(16));
    public static final class_1792 field_8229 = register("bread", new class_1792.class_1793().food(5, 0.6F));
    /**
     * Unlike the game's, this rotten flesh carries no chance of the hunger effect when eaten.
     */
    public static final class_1792 field_8511 = register("rotten_flesh", new class_1792.class_1793().food(4, 0.1F));
    /**
     * The game's compass, map, arrow and oak boat have item classes of their own; here each is a
     * plain item.
     */
    public static final class_1792 field_8251 = register("compass", new class_1792.class_1793());
    public static final class_1792 field_8895 = register("map", new class_1792.class_1793());
    static final class_1792 BOW = register("bow", new class_1753(new class_1792.class_1793().maxDamage(384)));
    static final class_1792 ARROW = register("arrow", new class_1792.class_1793());
    static final class_1792 OAK_BOAT = register("oak_boat", new class_1792.class_1793().maxCount(1));
    static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41935, new class_1792.class_1793()));
    static final class_1792 CLOCK = register("clock", new class_1792.class_1793());

    private class_1802() {
    }

    private static class_1792 block(String id, class_2248 block) {
        return register(id, new class_1747(block, new class_1792.class_1793()));
    }

    private static class_1792 register(String id, class_1792.class_1793 settings) {
        return register(id, new class_1792(settings));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }
}
