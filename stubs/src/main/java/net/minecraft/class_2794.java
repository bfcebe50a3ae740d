package net.minecraft;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

/** Stand-in for Minecraft's ChunkGenerator (intermediary class_2794); not the real game. */
public abstract class class_2794 {
    // {"type": "ns:id", ...}: the codec registered under the id decodes the rest of the object.
    public static final Codec<class_2794> field_24746 = class_7923.field_41157.method_39673()
            .dispatch("type", class_2794::method_28506, Function.identity());

    protected final class_1966 field_12761;

    public class_2794(class_1966 biomeSource) {
        this.field_12761 = biomeSource;
    }

    protected abstract Codec<? extends class_2794> method_28506();

    public class_1966 method_12098() {
        return this.field_12761;
    }

    public abstract void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess,
                                      class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep);

    public abstract void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk);

    public abstract void method_12107(class_3233 region);

    public abstract int method_12104();

    public abstract CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig,
                                                               class_5138 structureAccessor, class_2791 chunk);

    public abstract int method_16398();

    public abstract int method_33730();

    public abstract int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig);

    public abstract class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig);

    public abstract void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos);

    /**
     * Places the features of the biome at the chunk's centre, step by step: the biome file's own
     * list, then those that Fabric's BiomeModifications add. Each feature gets a random of its own,
     * seeded from the world seed, the chunk and its place in the list.
     */
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structureAccessor) {
        class_1923 pos = chunk.method_12004();
        class_2338 origin = new class_2338(pos.method_8326(), world.method_31607(), pos.method_8328());
        class_6880<class_1959> biome = this.field_12761.method_38109((origin.method_10263() + 8) >> 2, 0, (origin.method_10260() + 8) >> 2, null);
        String biomeId = biome.method_40230().map(key -> key.method_29177().toString()).orElse("");
        boolean overworld = world.method_8410().method_27983().equals(class_1937.field_25179);
        class_2378<class_6796> placed = class_7923.getOrCreate(class_7924.field_41245);
        List<List<String>> steps = biome.comp_349().features();
        for (class_2893.class_2895 step : class_2893.class_2895.values()) {
            List<class_2960> ids = new ArrayList<>();
            if (step.ordinal() < steps.size()) {
                steps.get(step.ordinal()).forEach(id -> ids.add(new class_2960(id)));
            }
            BiomeModifications.featuresFor(new BiomeModifications.Context(biomeId, overworld), step).forEach(key -> ids.add(key.method_29177()));
            for (int i = 0; i < ids.size(); i++) {
                class_6796 feature = placed.method_10223(ids.get(i));
                if (feature == null) {
                    throw new IllegalArgumentException("Unknown placed feature " + ids.get(i));
                }
                // Unlike the game's population and decorator seeds, this mixes the world seed with
                // the chunk position by multiplying and XOR. Because ^ binds looser than +, the
                // step and index offsets are added before the XOR. For example, world seed 0, both
                // chunk position fields 0, step ordinal 1 and index 2 give seed 0 ^ (0 + 10000 +
                // 2) = 10002.
                long seed = world.method_8412() ^ (pos.field_9181 * 341873128712L + pos.field_9180 * 132897987541L) + step.ordinal() * 10000L + i;
                feature.method_39644(world, this, class_5819.method_43049(seed), origin);
            }
        }
    }

    public int method_20402(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return this.method_16397(x, z, heightmap, world, noiseConfig);
    }
}
