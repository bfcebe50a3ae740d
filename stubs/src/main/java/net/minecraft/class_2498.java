package net.minecraft;

/** Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498); not the real game. */
public class class_2498 {
    public static final class_2498 field_11544 = new class_2498("stone", 1.0F, 1.0F);
    public static final class_2498 field_11529 = new class_2498("gravel", 1.0F, 1.0F);
    public static final class_2498 field_27197 = new class_2498("amethyst_block", 1.0F, 1.0F);

    // The sound events are named after the group, e.g. block.stone.break.
    private final String name;
    private final float volume;
    private final float pitch;

    private class_2498(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "BlockSoundGroup{" + name + ", volume=" + volume + ", pitch=" + pitch + "}";
    }
}
