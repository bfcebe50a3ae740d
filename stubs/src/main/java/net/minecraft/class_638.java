package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's view of the world the
 * player is in, reading the server world's blocks, time and entities as the game's packets would
 * bring them; not the real game.
 */
public class class_638 extends class_1937 implements class_1920 {
    private final class_3218 world;

    public class_638(class_3218 world) {
        super(world.method_27983(), world.method_8597(), true, world.method_8412());
        this.world = world;
    }

    /** Host side: the server world this client world shows. */
    public class_3218 serverWorld() {
        return this.world;
    }

    /** The recipes the server sent when the client joined. */
    public class_1863 method_8433() {
        return net.minecraft.server.Main.recipes();
    }

    @Override
    public class_3218 method_8410() {
        return this.world;
    }

    @Override
    public long method_8510() {
        return this.world.method_8510();
    }

    @Override
    public long method_8532() {
        return this.world.method_8532();
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return this.world.method_8652(pos, state, flags);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return this.world.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return this.world.method_8321(pos);
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return this.world.method_8624(type, x, z);
    }

    @Override
    public int method_31605() {
        return this.world.method_31605();
    }

    @Override
    public int method_31607() {
        return this.world.method_31607();
    }

    @Override
    public class_1657 method_18470(UUID uuid) {
        return this.world.method_18470(uuid);
    }
}
