package net.minecraft;

/** Stand-in for Minecraft's EntityPose (intermediary class_4050); not the real game. */
public enum class_4050 {
    field_18076, field_18077, field_18078, field_18079, field_18080, field_18081, field_19843;
}
