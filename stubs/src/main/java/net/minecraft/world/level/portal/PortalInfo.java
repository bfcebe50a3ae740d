package net.minecraft.world.level.portal;

import net.minecraft.world.phys.Vec3;

/**
 * Mojang-named twin of class_5454 (PortalInfo, SRG members), for compiling the Forge files; not
 * the real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class PortalInfo {
    public Vec3 f_77676_;
    public Vec3 f_77677_;
    public float f_77678_;
    public float f_77679_;

    private PortalInfo() {
    }
}
