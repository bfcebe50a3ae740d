package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Optional;
import java.util.OptionalLong;

/** Stand-in for Minecraft's DimensionType (intermediary class_2874); not the real game. */
public record class_2874(OptionalLong comp_641, boolean comp_642, boolean comp_643, boolean comp_644,
        boolean comp_645, double comp_646, boolean comp_648, boolean comp_649, int comp_651, int comp_652,
        int comp_653, class_6862<class_2248> comp_654, class_2960 comp_655, float comp_656) {
    // The monster settings of the real record are not modelled; their JSON fields are ignored.
    private static final int MAX_HEIGHT = 4064;
    private static final int MAX_COLUMN_HEIGHT = 2031;
    private static final int MIN_HEIGHT = -2032;

    public static final Codec<class_2874> field_24756 = MapCodec.of(class_2874::decode).codec();
    // The overworld's type, which the game builds in code.
    public static final class_2874 OVERWORLD = new class_2874(OptionalLong.empty(), true, false, false, true, 1.0, true, false, -64, 384, 384,
            class_6862.method_40092(class_7924.field_41254, new class_2960("infiniburn_overworld")), new class_2960("overworld"), 0.0f);

    private static class_2874 decode(JsonObject o) {
        Optional<Long> fixedTime = Codec.LONG.optionalFieldOf("fixed_time").decode(o);
        String infiniburn = Codec.STRING.fieldOf("infiniburn").decode(o);
        if (!infiniburn.startsWith("#")) {
            throw new IllegalArgumentException("infiniburn: Not a tag id: " + infiniburn);
        }
        class_2874 type = new class_2874(
                fixedTime.map(OptionalLong::of).orElse(OptionalLong.empty()),
                Codec.BOOL.fieldOf("has_skylight").decode(o),
                Codec.BOOL.fieldOf("has_ceiling").decode(o),
                Codec.BOOL.fieldOf("ultrawarm").decode(o),
                Codec.BOOL.fieldOf("natural").decode(o),
                Codec.DOUBLE.fieldOf("coordinate_scale").decode(o),
                Codec.BOOL.fieldOf("bed_works").decode(o),
                Codec.BOOL.fieldOf("respawn_anchor_works").decode(o),
                Codec.intRange(MIN_HEIGHT, MAX_COLUMN_HEIGHT).fieldOf("min_y").decode(o),
                Codec.intRange(16, MAX_HEIGHT).fieldOf("height").decode(o),
                Codec.intRange(0, MAX_HEIGHT).fieldOf("logical_height").decode(o),
                class_6862.method_40092(class_7924.field_41254, new class_2960(infiniburn.substring(1))),
                class_2960.field_25139.fieldOf("effects").orElse(new class_2960("overworld")).decode(o),
                Codec.FLOAT.fieldOf("ambient_light").decode(o));
        if (type.comp_652 % 16 != 0) {
            throw new IllegalArgumentException("height has to be multiple of 16");
        }
        if (type.comp_651 % 16 != 0) {
            throw new IllegalArgumentException("min_y has to be a multiple of 16");
        }
        if (type.comp_651 + type.comp_652 > MAX_COLUMN_HEIGHT + 1) {
            throw new IllegalArgumentException("min_y + height cannot be higher than: " + (MAX_COLUMN_HEIGHT + 1));
        }
        if (type.comp_653 > type.comp_652) {
            throw new IllegalArgumentException("logical_height cannot be higher than height");
        }
        return type;
    }
}
