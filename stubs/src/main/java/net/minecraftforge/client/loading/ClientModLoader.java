package net.minecraftforge.client.loading;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1087;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3612;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Stand-in for Forge's client loading, the client half of the Forge start; not the real Forge.
 * Before the game starts it posts the client's mod-bus events (client setup, dimension effects,
 * entity renderers, and the additional models at the model load); then it opens the client start's
 * client (net.minecraft.client.main.Main) with Forge's HUD (ForgeGui), passes the baked models
 * through ModifyBakingResult, posts the client tick on the Forge bus, and runs the lines of standard
 * input as that client does, but /config opens the config screen a mod registered with
 * ConfigScreenHandler. Its fluid renderer draws a fluid with the sprites ForgeHooksClient gives.
 */
public final class ClientModLoader {
    private ClientModLoader() {
    }

    public static void begin() {
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        FMLLoader.postToMods(setup);
        setup.getWork().forEach(Runnable::run);
        FMLLoader.postToMods(new RegisterDimensionSpecialEffectsEvent());
        FMLLoader.postToMods(new EntityRenderersEvent.RegisterRenderers());
        ModelLoadingPlugin.register(context -> FMLLoader.postToMods(new ModelEvent.RegisterAdditional(context::addModels)));
        ClientTickEvents.START_CLIENT_TICK.register(client -> MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START)));
        HudRenderCallback.EVENT.register((context, tickDelta) -> ((ForgeGui) class_310.method_1551().field_1705).render((GuiGraphics) context));
        // Forge's fluid renderer takes a fluid's sprites from ForgeHooksClient.
        FluidRenderHandler sprites = ForgeHooksClient::getFluidSprites;
        FluidRenderHandlerRegistry.INSTANCE.register(class_3612.field_15910, class_3612.field_15909, sprites);
        FluidRenderHandlerRegistry.INSTANCE.register(class_3612.field_15908, class_3612.field_15907, sprites);
    }

    public static void run() throws Exception {
        class_310 client = new class_310(net.minecraft.server.Main.start(true));
        client.field_1705 = new ForgeGui();
        Map<class_2960, class_1087> models = client.method_1554().models();
        Map<class_2960, class_1087> baked = new HashMap<>(models);
        FMLLoader.postToMods(new ModelEvent.ModifyBakingResult(models));
        System.out.println("[model] The mods replaced " + models.keySet().stream().filter(id -> models.get(id) != baked.get(id)).count()
                + " of the " + models.size() + " baked models");
        System.out.println("[client] Viewing " + client.field_1687.method_27983().method_29177());
        Main.play(client, line -> run(client, line));
    }

    private static void run(class_310 client, String line) {
        if (line.equals("/config")) {
            Optional<ConfigScreenHandler.ConfigScreenFactory> factory = ModList.get().getMods().stream()
                    .flatMap(mod -> mod.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).stream()).findFirst();
            if (factory.isEmpty()) {
                System.out.println("[error] No mod offers a config screen to Forge");
            } else {
                client.method_1507(factory.get().screenFunction().apply(client, client.field_1755));
            }
        } else {
            Main.run(client, line);
        }
    }
}
