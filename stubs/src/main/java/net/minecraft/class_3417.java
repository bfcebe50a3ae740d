package net.minecraft;

/** Stand-in for Minecraft's SoundEvents (intermediary class_3417); not the real game. */
public class class_3417 {
    public static final class_6880<class_3414> field_14564 = entry("ambient.cave");
    public static final class_6880<class_3414> field_23117 = entry("ambient.basalt_deltas.mood");
    public static final class_3414 field_14574 = of("block.stone.place");
    public static final class_3414 field_15018 = of("block.stone.step");
    public static final class_3414 field_14808 = of("block.wood.hit");
    public static final class_3414 field_15215 = of("block.wood.break");
    public static final class_3414 field_14671 = of("block.portal.travel");
    public static final class_3414 field_38830 = of("block.sculk_shrieker.shriek");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");
    public static final class_3414 field_14862 = of("item.armor.equip_iron");

    /**
     * These sound events are never registered, unlike the game's, which puts each one into the
     * sound event registry.
     */
    private static class_3414 of(String id) {
        return class_3414.method_47908(new class_2960("minecraft", id));
    }

    private static class_6880<class_3414> entry(String id) {
        return class_6880.method_40223(of(id));
    }
}
