package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes (intermediary class_2398); not the real game. */
public class class_2398 {
    public static final class_2400 field_11251 = of("smoke");
    public static final class_2400 field_17430 = of("campfire_cosy_smoke");
    public static final class_2400 field_22247 = of("ash");
    public static final class_2400 field_23190 = of("white_ash");

    private static class_2400 of(String id) {
        return new class_2400(new class_2960("minecraft", id));
    }
}
