package net.minecraft;

/** Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102); not the real game. */
public abstract class class_1102 implements class_1113 {
    protected class_1111 field_5444;
    protected final class_3419 field_5447;
    protected final class_2960 field_5448;
    protected final class_5819 field_38800;

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.field_5448 = sound.method_14833();
        this.field_5447 = category;
        this.field_38800 = random;
    }

    @Override
    public class_2960 method_4775() {
        return this.field_5448;
    }

    /** Looks the sound event up and picks the sound to play from its set. */
    @Override
    public class_1146 method_4783(class_1144 soundManager) {
        class_1146 sounds = soundManager.method_4869(this.field_5448);
        this.field_5444 = sounds == null ? null : sounds.method_4887(this.field_38800);
        return sounds;
    }

    @Override
    public class_1111 method_4776() {
        return this.field_5444;
    }

    @Override
    public class_3419 method_4774() {
        return this.field_5447;
    }
}
