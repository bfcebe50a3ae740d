package net.fabricmc.loader.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.objectweb.asm.commons.Remapper;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's launcher; not the real loader. It starts Mixin on a weaving class
 * loader for one side, adds each mixin config that a fabric.mod.json on the class path lists under
 * "mixins", and then runs the game's main class through that loader. main is the dedicated
 * server's start; a client start calls launch with the client side and the client's main class.
 * The Forge start (net.minecraftforge.fml.loading.FMLLoader) names its own mixin configs and remapper.
 */
public final class WeavingLauncher {
    private WeavingLauncher() {
    }

    public static void main(String[] args) throws Throwable {
        launch(MixinEnvironment.Side.SERVER, "net.minecraft.server.Main", args);
    }

    public static void launch(MixinEnvironment.Side side, String mainClass, String[] args) throws Throwable {
        List<String> configs = new ArrayList<>();
        for (URL mod : Collections.list(WeavingLauncher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                JsonElement mixins = JsonParser.parseReader(in).getAsJsonObject().get("mixins");
                for (JsonElement config : mixins == null ? Collections.<JsonElement>emptyList() : mixins.getAsJsonArray()) {
                    configs.add(config.getAsString());
                }
            }
        }
        launch(side, mainClass, args, configs, null);
    }

    /** Runs mainClass through a weaving class loader that applies these mixin configs, remapping classes first when a remapper is given. */
    public static void launch(MixinEnvironment.Side side, String mainClass, String[] args, List<String> mixinConfigs, Remapper remapper) throws Throwable {
        WeavingClassLoader loader = new WeavingClassLoader(WeavingLauncher.class.getClassLoader(), remapper);
        WeavingMixinService.use(loader, side);
        MixinBootstrap.init();
        mixinConfigs.forEach(Mixins::addConfiguration);
        // The configs apply from the default phase on, which a launcher enters once the game is set up.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName(mainClass, true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
