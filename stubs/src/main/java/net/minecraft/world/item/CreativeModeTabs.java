package net.minecraft.world.item;

import net.minecraft.class_1761;
import net.minecraft.class_5321;

/**
 * Mojang-named twin of class_7706 (CreativeModeTabs, SRG members), for compiling the Forge files;
 * not the real game. The Forge start remaps every use of it to the intermediary name, so it is
 * never loaded.
 */
public final class CreativeModeTabs {
    public static class_5321<class_1761> f_256968_;
    public static class_5321<class_1761> f_256797_;
    public static class_5321<class_1761> f_256869_;
    public static class_5321<class_1761> f_256788_;

    private CreativeModeTabs() {
    }
}
