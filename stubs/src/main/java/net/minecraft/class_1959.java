package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft's Biome (intermediary class_1959); not the real game. */
// Only the climate settings, the sound of the effects' music and the feature lists are modelled; other
// biome JSON fields are ignored.
// No biome file here lists spawners, so each biome's spawn settings hold none, with the game's
// default creature spawn probability.
public final class class_1959 {
    public static final Codec<class_1959> field_24677 = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("has_precipitation").orElse(true).forGetter(b -> b.hasPrecipitation),
            Codec.FLOAT.fieldOf("temperature").orElse(0.8F).forGetter(b -> b.temperature),
            Codec.FLOAT.fieldOf("downfall").orElse(0.4F).forGetter(b -> b.downfall),
            Codec.STRING.listOf().listOf().optionalFieldOf("features", List.of()).forGetter(b -> b.features),
            class_7923.field_41172.method_39673().fieldOf("sound").codec().optionalFieldOf("music").codec().fieldOf("effects")
                    .orElse(Optional.empty()).forGetter(b -> b.music)
    ).apply(instance, class_1959::new));

    private final boolean hasPrecipitation;
    private final float temperature;
    private final float downfall;
    private final List<List<String>> features;
    private final Optional<class_3414> music;
    private final class_5483 spawnSettings = new class_5483(Map.of(), 0.1F);

    private class_1959(boolean hasPrecipitation, float temperature, float downfall, List<List<String>> features,
            Optional<class_3414> music) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.downfall = downfall;
        this.features = features;
        this.music = music;
    }

    /** Placed feature ids per generation step, as the biome file lists them. */
    public List<List<String>> features() {
        return this.features;
    }

    /** The music its effects name; the game's music plays where there is none. */
    public Optional<class_3414> music() {
        return this.music;
    }

    public class_5483 method_30966() {
        return this.spawnSettings;
    }

    @Override
    public String toString() {
        return "Biome[temperature=" + this.temperature + ", downfall=" + this.downfall
                + ", has_precipitation=" + this.hasPrecipitation + "]";
    }
}
