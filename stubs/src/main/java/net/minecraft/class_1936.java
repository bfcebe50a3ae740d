package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's WorldAccess (intermediary class_1936); not the real game. */
public interface class_1936 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    class_3218 method_8410();

    default MinecraftServer method_8503() {
        return method_8410().method_8503();
    }

    default long method_8510() {
        return method_8410().method_8510();
    }

    default boolean method_8649(class_1297 entity) {
        return method_8410().method_8649(entity);
    }

    default class_6880<class_1959> method_23753(class_2338 pos) {
        return method_8410().method_23753(pos);
    }

    /**
     * Ignores move and always writes air, where the game writes the position's fluid block
     * instead.
     */
    default boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    default boolean method_22352(class_2338 pos, boolean drop) {
        return method_8651(pos, drop, null);
    }

    /**
     * Drop and breaker are ignored, so nothing drops.
     */
    default boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
}
