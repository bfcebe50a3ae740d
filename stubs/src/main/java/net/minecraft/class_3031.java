package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's Feature (intermediary class_3031); not the real game. */
public abstract class class_3031<FC extends class_3037> {
    private final Codec<FC> configCodec;

    public class_3031(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    public abstract boolean method_13151(class_5821<FC> context);
}
