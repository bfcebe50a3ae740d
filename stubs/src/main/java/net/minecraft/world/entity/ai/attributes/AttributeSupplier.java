package net.minecraft.world.entity.ai.attributes;

import net.minecraft.class_5132;

/**
 * Mojang-named twin of class_5132 (AttributeSupplier, with its Builder, class_5133, SRG members),
 * for compiling the Forge files; not the real game. The Forge start remaps every use of it to the
 * intermediary name, so it is never loaded.
 */
public final class AttributeSupplier {
    private AttributeSupplier() {
    }

    public static final class Builder {
        private Builder() {
        }

        public native class_5132 m_22265_();
    }
}
