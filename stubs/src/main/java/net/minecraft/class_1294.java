package net.minecraft;

/** Stand-in for Minecraft's StatusEffects (intermediary class_1294); not the real game. */
public final class class_1294 {
    public static final class_1291 field_5907 = of("resistance");
    public static final class_1291 field_5906 = of("slow_falling");
    public static final class_1291 field_38092 = of("darkness");

    private class_1294() {
    }

    private static class_1291 of(String id) {
        return new class_1291(new class_2960("minecraft", id));
    }
}
