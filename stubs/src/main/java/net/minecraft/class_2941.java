package net.minecraft;

/** Stand-in for Minecraft's TrackedDataHandler (intermediary class_2941); not the real game. */
public interface class_2941<T> {
}
