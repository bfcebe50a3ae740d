package net.minecraft;

/** Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109); not the real game. */
public class class_1109 extends class_1102 {
    public class_1109(class_3414 sound, class_3419 category) {
        super(sound, category, class_5819.method_43047());
    }
}
