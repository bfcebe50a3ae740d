/*
 * Creative and spectator checks are fixed to false and the permission to level 4, where the game
 * derives them from the game mode and the operator list.
 */
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222); not the real game. */
public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final class_2985 advancementTracker = new class_2985();
    public class_3244 field_13987;

    // For the host: an operator (permission level 4) in survival mode, with the offline-mode uuid of its name.
    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world);
        this.server = server;
        this.permissionLevel = 4;
        this.field_13987 = new class_3244();
        method_5826(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }

    @Override
    public boolean method_7337() {
        return false;
    }

    @Override
    public boolean method_7325() {
        return false;
    }

    public class_2168 method_5671() {
        return new class_2168(this, permissionLevel);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        if (method_37908() != world) {
            world.movePlayerIn(this);
        }
        method_5808(x, y, z, yaw, pitch);
    }
}
