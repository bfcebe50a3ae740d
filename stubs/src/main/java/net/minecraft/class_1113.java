package net.minecraft;

/** Stand-in for Minecraft's SoundInstance (intermediary class_1113); not the real game. */
public interface class_1113 {
    class_2960 method_4775();

    class_1146 method_4783(class_1144 soundManager);

    class_1111 method_4776();

    class_3419 method_4774();
}
