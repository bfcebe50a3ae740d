package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

/**
 * Stand-in for Fabric API's BiomeModifications: remembers each added feature, and the stand-in
 * server asks which placed features a biome of a world gets.
 */
public final class BiomeModifications {
    /** What a selector sees of a biome: its id and whether it belongs to the overworld. */
    public record Context(String biomeId, boolean overworld) {}

    private record Addition(Predicate<Context> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {}

    private static final List<Addition> ADDITIONS = new ArrayList<>();

    public static void addFeature(Predicate<Context> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
        ADDITIONS.add(new Addition(selector, step, feature));
    }

    public static List<class_5321<class_6796>> featuresFor(Context context, class_2893.class_2895 step) {
        List<class_5321<class_6796>> out = new ArrayList<>();
        for (Addition addition : ADDITIONS) {
            if (addition.step() == step && addition.selector().test(context)) {
                out.add(addition.feature());
            }
        }
        return out;
    }
}
