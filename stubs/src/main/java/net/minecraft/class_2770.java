package net.minecraft;

/** Stand-in for Minecraft's StopSoundS2CPacket (intermediary class_2770); not the real game. */
public class class_2770 {
    private final class_2960 soundId;
    private final class_3419 category;

    // A null sound id stops every sound of the category; a null category stops that sound everywhere.
    public class_2770(class_2960 soundId, class_3419 category) {
        this.soundId = soundId;
        this.category = category;
    }

    public class_2960 method_12145() {
        return soundId;
    }

    public class_3419 method_12146() {
        return category;
    }
}
