package net.minecraft;

/** Stand-in for Minecraft's FluidTags (intermediary class_3486): water and lava, each its still and flowing fluid; not the real game. */
public final class class_3486 {
    public static final class_6862<class_3611> field_15517 = class_6862.method_40092(class_7924.field_41270, new class_2960("water"));
    public static final class_6862<class_3611> field_15518 = class_6862.method_40092(class_7924.field_41270, new class_2960("lava"));

    private class_3486() {
    }

    static boolean contains(class_6862<class_3611> tag, class_3611 fluid) {
        if (tag == field_15517) {
            return fluid == class_3612.field_15910 || fluid == class_3612.field_15909;
        }
        return tag == field_15518 && (fluid == class_3612.field_15908 || fluid == class_3612.field_15907);
    }
}
