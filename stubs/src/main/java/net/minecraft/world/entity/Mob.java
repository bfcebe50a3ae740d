package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * Mojang-named twin of class_1308 (Mob, SRG members), for compiling the Forge files; not the real
 * game. The Forge start remaps every use of it to the intermediary name, so it is never loaded.
 */
public final class Mob {
    private Mob() {
    }

    public static native AttributeSupplier.Builder m_21552_();
}
