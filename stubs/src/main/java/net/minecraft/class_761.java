package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;

/**
 * Stand-in for Minecraft's WorldRenderer (intermediary class_761): per frame it reports the sky and
 * fog of the world's dimension effects and draws the entities within 64 blocks of the camera. The
 * base fog colour is that of every biome here (biome colours are not modelled). It draws a block
 * as the chunk builder and the block entity renderer do when asked. Not the real game.
 */
public class class_761 {
    private static final class_243 BIOME_FOG = new class_243(0xC0 / 255.0, 0xD8 / 255.0, 0xFF / 255.0);

    private final class_310 client;
    private final class_775 fluidRenderer = new class_775();
    private final class_824 blockEntityRenderDispatcher = new class_824();

    public class_761(class_310 client) {
        this.client = client;
    }

    /** Sky light in the high half, block light in the low half, as the lightmap reads them. */
    public static int method_23794(class_1920 world, class_2338 pos) {
        return world.method_8314(class_1944.field_9284, pos) << 20 | world.method_8314(class_1944.field_9282, pos) << 4;
    }

    /**
     * Host side: draws the block at pos as the chunk builder does (its fluid through the fluid
     * renderer, the quads of its model when it is drawn as a model) and then its block entity
     * through the block entity renderer.
     */
    public void drawBlock(class_2338 pos) {
        class_638 world = this.client.field_1687;
        class_2680 state = world.method_8320(pos);
        System.out.println("[model] " + state + " at " + pos.method_23854());
        class_4597 buffers = new class_4597() {
        };
        class_4588 blockBuffer = buffers.getBuffer(class_1921.BLOCK_LAYERS.getOrDefault(state.method_26204(), class_1921.method_23577()));
        if (!state.method_26227().method_15769()) {
            this.fluidRenderer.method_3347(world, pos, blockBuffer, state, state.method_26227());
        }
        if (state.method_26204().method_9604(state) == class_2464.field_11458) {
            drawQuads(this.client.method_1554().method_4742(new class_1091(class_7923.field_41175.method_10221(state.method_26204()), "")),
                    state, blockBuffer, method_23794(world, pos));
        }
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null) {
            this.blockEntityRenderDispatcher.method_3555(blockEntity, 1.0F, new class_4587(), buffers);
        }
    }

    public void method_3279() {
        System.out.println("[draw] Reloading all chunks of " + this.client.field_1687.method_27983().method_29177());
    }

    /** Host side: draws a model's quads, each face's and then the unculled ones, as the block and item renderers do. */
    public static void drawQuads(class_1087 model, class_2680 state, class_4588 buffer, int light) {
        List<class_2350> faces = new ArrayList<>(List.of(class_2350.values()));
        faces.add(null);
        for (class_2350 face : faces) {
            for (class_777 quad : model.method_4707(state, face, class_5819.method_43049(42L))) {
                buffer.method_22919(new class_4587().method_23760(), quad, 1.0F, 1.0F, 1.0F, light, class_4608.field_21444);
            }
        }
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
            if ((!(entity instanceof class_1657) || this.client.field_1690.thirdPerson) && entity.method_5707(camera.method_33571()) < 64 * 64) {
                this.client.entityRenderDispatcher().render(entity, tickDelta);
            }
        }
    }
}
