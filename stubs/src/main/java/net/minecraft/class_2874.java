package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Optional;
import java.util.OptionalLong;

/** Stand-in for Minecraft's DimensionType (intermediary class_2874); not the real game. */
public record class_2874(OptionalLong comp_641, int comp_651, int comp_652, class_2960 comp_655) {
    // Only the fixed time, the height range and the effects are modelled; the other JSON fields are ignored.
    public static final Codec<class_2874> field_24756 = MapCodec.of(class_2874::decode).codec();
    // The overworld's type, which the game builds in code.
    public static final class_2874 OVERWORLD = new class_2874(OptionalLong.empty(), -64, 384, new class_2960("overworld"));

    private static class_2874 decode(JsonObject o) {
        Optional<Long> fixedTime = Codec.LONG.optionalFieldOf("fixed_time").decode(o);
        return new class_2874(
                fixedTime.map(OptionalLong::of).orElse(OptionalLong.empty()),
                Codec.INT.fieldOf("min_y").decode(o),
                Codec.INT.fieldOf("height").decode(o),
                class_2960.field_25139.fieldOf("effects").orElse(new class_2960("overworld")).decode(o));
    }
}
