package net.minecraft.client;

import java.io.IOException;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelManager;

/**
 * Mojang-named twin of class_310 (Minecraft, SRG members), for compiling the Forge files; not the
 * real game. The Forge start remaps every use of it to the intermediary name, so it is never
 * loaded.
 */
public final class Minecraft extends class_310 {
    public class_329 f_91065_;
    public LocalPlayer f_91074_;

    private Minecraft() throws IOException {
        super(null);
    }

    public static native Minecraft m_91087_();

    public native ModelManager m_91304_();
}
