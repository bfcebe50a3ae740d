package net.minecraft.world.level.material;

import net.minecraft.class_3611;
import net.minecraft.class_6862;

/**
 * Mojang-named twin of class_3610 (FluidState, SRG members), for compiling the Forge files; not
 * the real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class FluidState {
    private FluidState() {
    }

    public native boolean m_205070_(class_6862<class_3611> tag);
}
