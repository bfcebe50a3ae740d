package net.minecraft;

/** Stand-in for Minecraft's ActionResult (intermediary class_1269); not the real game. */
public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    // Printed by the name the game gives it.
    @Override
    public String toString() {
        return new String[] {"success", "consume", "pass", "fail"}[ordinal()];
    }
}
