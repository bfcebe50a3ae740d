package net.minecraft.server.level;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/**
 * Mojang-named twin of class_3218 (ServerLevel, SRG members), for compiling the Forge files; not
 * the real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class ServerLevel extends class_3218 {
    private ServerLevel() {
        super(null, null, null, 0L, null);
    }

    public native class_5321<class_1937> m_46472_();

    public native int m_141937_();
}
