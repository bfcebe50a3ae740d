package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

/**
 * Mojang-named twin of class_3222 (ServerPlayer, SRG members), for compiling the Forge files; not
 * the real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class ServerPlayer {
    private ServerPlayer() {
    }

    public native void m_8999_(ServerLevel world, double x, double y, double z, float yaw, float pitch);

    public native void m_20256_(Vec3 velocity);

    public native boolean m_5833_();

    public native ServerLevel m_284548_();

    public native double m_20186_();

    public native UUID m_20148_();
}
