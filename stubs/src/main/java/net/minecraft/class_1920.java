package net.minecraft;

/** Stand-in for Minecraft's BlockRenderView (intermediary class_1920); not the real game. */
public interface class_1920 extends class_1922 {
    int method_8314(class_1944 type, class_2338 pos);
}
