package net.minecraft;

/** Stand-in for Minecraft's MultiNoiseUtil (intermediary class_6544); not the real game. */
public class class_6544 {
    /** Stand-in for MultiNoiseUtil.MultiNoiseSampler; the mod's biome source ignores it. */
    public static final class class_6552 {
    }
}
