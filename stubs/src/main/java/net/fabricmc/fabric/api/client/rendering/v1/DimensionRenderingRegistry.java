package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5294;
import net.minecraft.class_5321;

/** Stand-in for Fabric API's DimensionRenderingRegistry: dimension effects by id, sky renderers by world. */
public final class DimensionRenderingRegistry {
    private static final Map<class_5321<class_1937>, SkyRenderer> SKY_RENDERERS = new HashMap<>();

    private DimensionRenderingRegistry() {
    }

    public static void registerDimensionEffects(class_2960 key, class_5294 effects) {
        class_5294.register(key, effects);
        // Each registration here prints a line to standard output, which Fabric API's registry
        // does not.
        System.out.println("[client] Dimension effects " + key);
    }

    public static void registerSkyRenderer(class_5321<class_1937> key, SkyRenderer renderer) {
        SKY_RENDERERS.put(key, renderer);
        System.out.println("[client] Sky renderer for " + key.method_29177());
    }

    public static SkyRenderer getSkyRenderer(class_5321<class_1937> key) {
        return SKY_RENDERERS.get(key);
    }

    public interface SkyRenderer {
        void render(WorldRenderContext context);
    }
}
