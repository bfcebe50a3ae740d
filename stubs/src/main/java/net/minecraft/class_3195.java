/*
 * Keeps a structure's biomes, generation step and terrain adaptation, and filters each start
 * position by the biome found there. Unlike the game's Structure config, there is no
 * spawn_overrides here: that field is neither read nor kept, so a structure's per-group mob spawns
 * cannot come from this codec.
 */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** Stand-in for Minecraft's Structure (intermediary class_3195); not the real game. */
public abstract class class_3195 {
    private static final List<String> TERRAIN_ADAPTATIONS = List.of("none", "bury", "beard_thin", "beard_box", "encapsulate");
    private static final Codec<class_2893.class_2895> STEP_CODEC = json -> {
        String name = Codec.STRING.decode(json);
        class_2893.class_2895 step = class_2893.class_2895.byName(name);
        if (step == null) {
            throw new IllegalArgumentException("Unknown generation step: " + name);
        }
        return step;
    };
    private static final Codec<String> TERRAIN_ADAPTATION_CODEC = json -> {
        String name = Codec.STRING.decode(json);
        if (!TERRAIN_ADAPTATIONS.contains(name)) {
            throw new IllegalArgumentException("Unknown terrain adaptation: " + name);
        }
        return name;
    };
    /**
     * Only biomes, step and terrain_adaptation are decoded; the game's config codec also reads
     * spawn_overrides, and here that key is left unread.
     */
    private static final MapCodec<class_7302> CONFIG_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_6895.method_40340(class_7924.field_41236).fieldOf("biomes").forGetter(class_7302::comp_638),
            STEP_CODEC.fieldOf("step").orElse(class_2893.class_2895.field_13172).forGetter(class_7302::comp_640),
            TERRAIN_ADAPTATION_CODEC.fieldOf("terrain_adaptation").orElse("none").forGetter(class_7302::comp_641)
    ).apply(instance, class_7302::new));

    protected final class_7302 field_37743;

    protected class_3195(class_7302 config) {
        this.field_37743 = config;
    }

    // The config's fields sit at the top level of the structure's JSON object, next to "type".
    public static <S extends class_3195> Codec<S> method_42699(Function<class_7302, S> constructor) {
        return CONFIG_CODEC.xmap(constructor, structure -> structure.field_37743).codec();
    }

    public class_6885<class_1959> method_41607() {
        return this.field_37743.comp_638();
    }

    protected abstract Optional<class_7150> method_38676(class_7149 context);

    public abstract class_7151<?> method_41618();

    // Keeps the position only when the biome there is one of the structure's biomes.
    public Optional<class_7150> method_41610(class_7149 context) {
        return this.method_38676(context).filter(position -> {
            class_2338 pos = position.comp_571();
            class_6544.class_6552 sampler = context.comp_564() == null ? null : context.comp_564().method_42371();
            class_6880<class_1959> biome = context.comp_562().method_12098().method_38109(
                    pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2, sampler);
            return this.method_41607().method_40239().anyMatch(entry -> entry == biome || entry.equals(biome)
                    || entry.method_40230().isPresent() && entry.method_40230().equals(biome.method_40230()));
        });
    }

    protected static Optional<class_7150> method_41612(class_7149 context, class_2902.class_2903 heightmap,
                                                       Consumer<class_6626> generator) {
        class_1923 chunkPos = context.comp_568();
        int x = chunkPos.method_33940();
        int z = chunkPos.method_33942();
        int y = context.comp_562().method_20402(x, z, heightmap, context.comp_569(), context.comp_564());
        return Optional.of(new class_7150(new class_2338(x, y, z), generator));
    }

    /** Stand-in for Structure.Context. */
    public record class_7149(class_2794 comp_562, class_7138 comp_564, class_5819 comp_566, class_1923 comp_568,
                             class_5539 comp_569) {
    }

    /** Stand-in for Structure.StructurePosition. */
    public record class_7150(class_2338 comp_571, Consumer<class_6626> comp_572) {
        public class_6626 method_41620() {
            class_6626 collector = new class_6626();
            this.comp_572.accept(collector);
            return collector;
        }
    }

    /** Stand-in for Structure.Config; terrain adaptation is kept as its name. */
    public record class_7302(class_6885<class_1959> comp_638, class_2893.class_2895 comp_640, String comp_641) {
    }
}
