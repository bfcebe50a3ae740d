package net.minecraft.world.level;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * Mojang-named twin of class_1937 (Level, SRG members), for compiling the Forge files; not the
 * real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public abstract class Level extends class_1937 {
    public static class_5321<class_1937> f_46428_;

    private Level() {
        super(null, null, false, 0L);
    }

    public native boolean m_5776_();
}
