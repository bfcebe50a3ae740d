package net.minecraft;

/** Stand-in for Minecraft's TypedActionResult (intermediary class_1271); not the real game. */
public record class_1271<T>(class_1269 result, T value) {
    public static <T> class_1271<T> method_22428(T value) {
        return new class_1271<>(class_1269.field_5812, value);
    }

    public static <T> class_1271<T> consume(T value) {
        return new class_1271<>(class_1269.field_21466, value);
    }

    public static <T> class_1271<T> pass(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.field_5814, value);
    }
}
