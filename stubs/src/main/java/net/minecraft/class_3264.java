package net.minecraft;

/** Stand-in for Minecraft's ResourceType (intermediary class_3264): the client's resources only; not the real game. */
public enum class_3264 {
    field_14188
}
