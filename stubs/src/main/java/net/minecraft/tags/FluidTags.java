package net.minecraft.tags;

import net.minecraft.class_3611;
import net.minecraft.class_6862;

/**
 * Mojang-named twin of class_3486 (FluidTags, SRG members), for compiling the Forge files; not the
 * real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class FluidTags {
    public static class_6862<class_3611> f_13131_;
    public static class_6862<class_3611> f_13132_;

    private FluidTags() {
    }
}
