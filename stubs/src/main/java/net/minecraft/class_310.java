package net.minecraft;

import java.io.IOException;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

/**
 * Stand-in for Minecraft's MinecraftClient (intermediary class_310): one client of the stand-in
 * server's player, whose world and player follow the server's. Starting it loads the resources
 * (language, sounds, models); a tick runs the tick events, the use key and the music; a frame
 * draws the lightmap, the world, the overlays and the HUD, printing what it would draw. Not the
 * real game.
 */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_761 field_1769 = new class_761(this);
    public class_437 field_1755;
    public class_329 field_1705 = new class_329();
    public final class_636 field_1761 = new class_636(this);
    private final class_3222 player;
    private final class_3300 resourceManager = new class_3300();
    private final class_1144 soundManager;
    private final class_1142 musicTracker = new class_1142(this);
    private final class_1092 bakedModelManager = new class_1092();
    private final class_765 lightmap = new class_765();
    private final class_898 entityRenderDispatcher;
    private int frames;
    private int itemUseCooldown;

    public class_310(class_3222 player) throws IOException {
        instance = this;
        this.player = player;
        class_2477.load(this.resourceManager);
        this.soundManager = new class_1144(this.resourceManager);
        this.bakedModelManager.load(this.resourceManager);
        reloadResources();
        this.entityRenderDispatcher = new class_898(this);
        follow();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return this.soundManager;
    }

    public class_1142 method_1538() {
        return this.musicTracker;
    }

    public class_1092 method_1554() {
        return this.bakedModelManager;
    }

    public class_3300 method_1478() {
        return this.resourceManager;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.open(this);
        }
    }

    /** Host side: the server player this client plays. */
    public class_3222 player() {
        return this.player;
    }

    public class_898 entityRenderDispatcher() {
        return this.entityRenderDispatcher;
    }

    /** Host side: the reload listeners that mods registered run, once the resources are loaded and again on a reload (F3+T). */
    public void reloadResources() {
        ResourceManagerHelper.get(class_3264.field_14188).reload(this.resourceManager);
    }

    /** Host side: one client tick. */
    public void tick() {
        follow();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        this.field_1761.method_2927();
        // The held use key uses the item when it goes down and every 4 ticks after, while no item is in use;
        // the key let go stops the item in use.
        if (this.itemUseCooldown > 0) {
            this.itemUseCooldown--;
        }
        if (this.field_1724.method_6115() && !this.field_1690.field_1904.method_1434()) {
            this.field_1761.method_2897(this.field_1724);
        }
        if (this.field_1690.field_1904.method_1434() && this.itemUseCooldown == 0 && !this.field_1724.method_6115()) {
            this.itemUseCooldown = 4;
            this.field_1761.method_2919(this.field_1724, class_1268.field_5808);
        }
        this.musicTracker.method_18669();
    }

    /** Host side: one frame. */
    public void render(float tickDelta) {
        System.out.println("[draw] Frame " + ++this.frames + " in " + this.field_1687.method_27983().method_29177());
        this.lightmap.method_3313(tickDelta);
        this.field_1769.render(tickDelta);
        if (!this.field_1690.thirdPerson) {
            class_4603.method_23067(this, new class_4587());
        }
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), tickDelta);
    }

    /** The client's world and player follow the server player, into a new world when it changed world. */
    private void follow() {
        if (this.field_1687 == null || this.field_1687.serverWorld() != this.player.method_51469()) {
            this.field_1687 = new class_638(this.player.method_51469());
            this.field_1724 = new class_746(this.field_1687, this.player);
        }
        this.field_1724.follow();
    }
}
