package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's ConfiguredFeature (intermediary class_2975); not the real game. */
public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {
    /** {"type": feature id, "config": {...}}: the feature's own codec decodes the config. */
    public static final Codec<class_2975<?, ?>> field_24833 = class_2975::decode;

    private static <FC extends class_3037> class_2975<FC, class_3031<FC>> decode(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        String type = object.get("type").getAsString();
        @SuppressWarnings("unchecked")
        class_3031<FC> feature = (class_3031<FC>) class_7923.field_41144.method_10223(new class_2960(type));
        if (feature == null) {
            throw new IllegalArgumentException("Unknown feature type " + type);
        }
        JsonElement config = object.has("config") ? object.get("config") : new JsonObject();
        return new class_2975<>(feature, feature.configCodec().decode(config));
    }

    public boolean method_12862(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        // The game first checks that the origin is a valid position and passes the generator into
        // the context. Here the check is skipped and the generator is dropped.
        return this.comp_332.method_13151(new class_5821<>(world, random, origin, this.comp_333));
    }
}
