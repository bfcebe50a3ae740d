package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * Stand-in for Minecraft's OreFeature (intermediary class_3122); not the real game: a blob of
 * config size blocks around the origin, each replacing a block of the target tag.
 */
public class class_3122 extends class_3031<class_3124> {
    public class_3122(Codec<class_3124> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3124> context) {
        class_3124 config = context.method_33656();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        int placed = 0;
        for (int i = 0; i < config.size(); i++) {
            class_2338 pos = origin.method_10069(random.method_43048(3) - 1, random.method_43048(3) - 1, random.method_43048(3) - 1);
            class_2680 state = context.method_33652().method_8320(pos);
            if (config.replaces(state)) {
                context.method_33652().method_8652(pos, config.state(), 2);
                placed++;
            }
        }
        return placed > 0;
    }
}
