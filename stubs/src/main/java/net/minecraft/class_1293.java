package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293); not the real game. */
public class class_1293 {
    private final class_1291 type;
    private final int duration;
    private final int amplifier;
    private final boolean showParticles;
    private final boolean showIcon;

    /**
     * The ambient argument is dropped, unlike the game's StatusEffectInstance, which keeps it.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    @Override
    public String toString() {
        String s = type.method_5567() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
        if (!showParticles) {
            s += ", Particles: false";
        }
        if (!showIcon) {
            s += ", Show Icon: false";
        }
        return s;
    }
}
