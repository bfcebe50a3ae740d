package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's Feature (intermediary class_3031); not the real game. */
public abstract class class_3031<FC extends class_3037> {
    public static final class_3031<class_3124> field_13517 = class_2378.method_10230(class_7923.field_41144, new class_2960("ore"),
            new class_3122(class_3124.field_24896));

    /**
     * Kept bare, unlike the game's Feature, which wraps it in a codec reading a "config" field.
     */
    private final Codec<FC> configCodec;

    public class_3031(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    public Codec<FC> configCodec() {
        return this.configCodec;
    }

    public abstract boolean method_13151(class_5821<FC> context);
}
