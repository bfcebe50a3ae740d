package net.minecraft.client.main;

import java.io.IOException;
import java.util.function.Consumer;

import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.launch.WeavingLauncher;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * Stand-in for the game client's start; not the real game. Woven by the launcher for the client
 * side (net.fabricmc.loader.launch.WeavingLauncher), it starts the stand-in server's worlds
 * and player (net.minecraft.server.Main), runs the client entrypoints of fabric.mod.json (keeping
 * its Mod Menu entrypoint), opens one client (class_310) that views the player's world, and runs
 * the lines of standard input: the client's host commands /frame [n], /playsound id, /config,
 * /config set n value, /config save, /reload, /model x y z, /model hand and /key (use n, sprint or
 * perspective), else the server's commands.
 */
public final class Main {
    private static ModMenuApi modMenu;
    private static boolean loaded;

    public static void main(String[] args) throws Throwable {
        // Started from the class path, the client first has the launcher weave it for the client side.
        if (Main.class.getClassLoader() == WeavingLauncher.class.getClassLoader()) {
            WeavingLauncher.launch(MixinEnvironment.Side.CLIENT, Main.class.getName(), args);
            return;
        }
        class_310 client = start();
        play(client, line -> run(client, line));
    }

    /** Hands each line of standard input to the handler, then stops and saves the client's server. */
    public static void play(class_310 client, Consumer<String> handler) throws IOException {
        net.minecraft.server.Main.play(client.player(), handler);
        System.out.println("[client] Stopping after " + client.player().method_5682().method_3780() + " server ticks");
    }

    /** The server's start, then, like Fabric Loader on the client, the client entrypoints (once), then the client, which joins. */
    public static synchronized class_310 start() throws IOException, ReflectiveOperationException {
        class_3222 player = net.minecraft.server.Main.start(true);
        if (!loaded) {
            for (String entry : net.minecraft.server.Main.entrypoints("client")) {
                ((ClientModInitializer) Class.forName(entry).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
            for (String entry : net.minecraft.server.Main.entrypoints("modmenu")) {
                modMenu = (ModMenuApi) Class.forName(entry).getDeclaredConstructor().newInstance();
            }
            loaded = true;
        }
        class_310 client = new class_310(player);
        System.out.println("[client] Viewing " + client.field_1687.method_27983().method_29177());
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        return client;
    }

    /** Runs one input line: a client host command, else a server command as the player. */
    public static void run(class_310 client, String line) {
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "/frame" -> {
                    int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        client.tick();
                        client.render(1.0F);
                    }
                }
                case "/playsound" -> client.method_1483().method_4873(new class_1109(class_3414.method_47908(new class_2960(words[1])), class_3419.field_15250));
                case "/config" -> config(client, words);
                case "/reload" -> client.reloadResources();
                case "/model" -> {
                    if (words[1].equals("hand")) {
                        heldItem(client);
                    } else {
                        client.field_1769.drawBlock(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                    }
                }
                case "/key" -> key(client, words);
                default -> net.minecraft.server.Main.run(client.player(), line);
            }
        } catch (RuntimeException e) {
            System.out.println("[error] " + e);
            e.printStackTrace(System.out);
        }
    }

    /**
     * Draws the held item as the first-person view does: the item's model, or the model its
     * overrides pick for the stack, and that model's quads.
     */
    private static void heldItem(class_310 client) {
        class_1799 stack = client.field_1724.method_6047();
        class_1087 base = client.method_1554().method_4742(new class_1091(class_7923.field_41178.method_10221(stack.method_7909()), "inventory"));
        class_1087 model = base.method_4710().method_3495(base, stack, client.field_1687, client.field_1724, 0);
        System.out.println("[model] " + stack + " in hand" + (model == base ? "" : ", as its model's override picks"));
        class_761.drawQuads(model, null, new class_4597() {
        }.getBuffer(class_1921.method_23572(class_1059.field_5275)), 15728880);
    }

    /**
     * A key pressed as the player: "use n" holds the use key for n ticks of the game (the
     * server's tick, then the client's) and lets it go on the next; "sprint" starts a sprint
     * when the client player may and tells the server; "perspective" turns the view (F5).
     */
    private static void key(class_310 client, String[] words) {
        switch (words[1]) {
            case "use" -> {
                int ticks = Integer.parseInt(words[2]);
                for (int tick = 0; tick <= ticks; tick++) {
                    client.field_1690.field_1904.method_23481(tick < ticks);
                    client.player().method_5682().tick();
                    client.tick();
                }
            }
            case "sprint" -> {
                boolean starts = client.field_1724.method_48300();
                if (starts) {
                    client.player().method_5728(true);
                }
                System.out.println("[client] The sprint key " + (starts ? "starts a sprint" : "starts no sprint"));
            }
            case "perspective" -> {
                client.field_1690.thirdPerson = !client.field_1690.thirdPerson;
                System.out.println("[client] View in " + (client.field_1690.thirdPerson ? "third" : "first") + " person");
            }
            default -> System.out.println("[error] Unknown key " + words[1]);
        }
    }

    /** Opens the mod's config screen as Mod Menu's config button does, or types into it, or saves it. */
    private static void config(class_310 client, String[] words) {
        if (words.length == 1) {
            if (modMenu == null) {
                System.out.println("[error] No mod offers a config screen to Mod Menu");
            } else {
                client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
            }
        } else if (!(client.field_1755 instanceof ClothConfigScreen screen)) {
            System.out.println("[error] No config screen is open");
        } else if (words[1].equals("set")) {
            screen.type(Integer.parseInt(words[2]), words[3]);
        } else if (words[1].equals("save")) {
            screen.save();
        } else {
            System.out.println("[error] Unknown config command " + words[1]);
        }
    }
}
