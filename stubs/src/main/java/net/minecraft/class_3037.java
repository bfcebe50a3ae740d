package net.minecraft;

/** Stand-in for Minecraft's FeatureConfig (intermediary class_3037); not the real game. */
public interface class_3037 {
}
