package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;

/**
 * Stand-in for Minecraft's WorldRenderer (intermediary class_761): per frame it reports the sky and
 * fog of the world's dimension effects and draws the entities within 64 blocks of the camera. The
 * base fog colour is that of every biome here (biome colours are not modelled). Not the real game.
 */
public class class_761 {
    private static final class_243 BIOME_FOG = new class_243(0xC0 / 255.0, 0xD8 / 255.0, 0xFF / 255.0);

    private final class_310 client;

    public class_761(class_310 client) {
        this.client = client;
    }

    public void method_3279() {
        System.out.println("[draw] Reloading all chunks of " + this.client.field_1687.method_27983().method_29177());
    }

    public void render(float tickDelta) {
        class_638 world = this.client.field_1687;
        class_2960 effectsId = world.method_8597().comp_655();
        class_5294 effects = class_5294.byId(effectsId);
        DimensionRenderingRegistry.SkyRenderer sky = DimensionRenderingRegistry.getSkyRenderer(world.method_27983());
        System.out.println("[draw] Sky of " + effectsId + ": " + (sky != null ? "the dimension's sky renderer" : "the vanilla sky")
                + (Float.isNaN(effects.method_28108()) ? ", no clouds" : ", clouds at " + effects.method_28108()));
        if (sky != null) {
            sky.render(new WorldRenderContext() {
            });
        }
        float skyAngle = (world.method_8532() % 24000L) / 24000.0F - 0.25F;
        float sunHeight = class_3532.method_15363(class_3532.method_15362(skyAngle * (float) (Math.PI * 2)) * 2.0F + 0.5F, 0.0F, 1.0F);
        class_746 camera = this.client.field_1724;
        class_243 fog = effects.method_28112(BIOME_FOG, sunHeight);
        System.out.printf("[draw] Fog colour %.3f %.3f %.3f%s%n", fog.field_1352, fog.field_1351, fog.field_1350,
                effects.method_28110(class_3532.method_15357(camera.method_23317()), camera.method_31478()) ? ", thick" : "");
        for (class_1297 entity : world.serverWorld().method_27909()) {
            if (!(entity instanceof class_1657) && entity.method_5707(camera.method_33571()) < 64 * 64) {
                this.client.entityRenderDispatcher().render(entity, tickDelta);
            }
        }
    }
}
