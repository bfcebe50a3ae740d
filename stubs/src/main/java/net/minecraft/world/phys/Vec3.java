package net.minecraft.world.phys;

/**
 * Mojang-named twin of class_243 (Vec3, SRG members), for compiling the Forge files; not the real
 * game. The Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public final class Vec3 {
    public double f_82479_;
    public double f_82480_;
    public double f_82481_;

    private Vec3() {
    }
}
