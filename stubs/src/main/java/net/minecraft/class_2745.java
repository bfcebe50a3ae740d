package net.minecraft;

/** Stand-in for Minecraft's ChestType (intermediary class_2745); not the real game. */
public enum class_2745 {
    field_12569,
    field_12574,
    field_12571;

    @Override
    public String toString() {
        return switch (this) {
            case field_12569 -> "single";
            case field_12574 -> "left";
            case field_12571 -> "right";
        };
    }
}
