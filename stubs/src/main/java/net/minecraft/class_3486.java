package net.minecraft;

/** Stand-in for Minecraft's FluidTags (intermediary class_3486); not the real game. */
public final class class_3486 {
    public static final class_6862<class_3611> field_15517 = of("water");
    public static final class_6862<class_3611> field_15518 = of("lava");

    private class_3486() {
    }

    private static class_6862<class_3611> of(String id) {
        return class_6862.method_40092(class_5321.method_29180(new class_2960("fluid")), new class_2960("minecraft", id));
    }
}
