package net.minecraft;

/** Stand-in for Minecraft's BlockRenderType (intermediary class_2464); not the real game. */
public enum class_2464 {
    field_11455, field_11456, field_11458;
}
