package net.minecraft;

/** Stand-in for Minecraft's Fluids (intermediary class_3612); not the real game. */
public final class class_3612 {
    /**
     * Each fluid here is a bare object known by its id, without the game's flowing or still
     * behaviour.
     */
    public static final class_3611 field_15906 = new class_3611(new class_2960("empty"));
    public static final class_3611 field_15910 = new class_3611(new class_2960("water"));
    public static final class_3611 field_15909 = new class_3611(new class_2960("flowing_water"));
    public static final class_3611 field_15908 = new class_3611(new class_2960("lava"));
    public static final class_3611 field_15907 = new class_3611(new class_2960("flowing_lava"));

    private class_3612() {
    }
}
