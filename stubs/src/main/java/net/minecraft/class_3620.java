package net.minecraft;

/** Stand-in for Minecraft's MapColor (intermediary class_3620); not the real game. */
public final class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0);
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);
    public static final class_3620 field_25702 = new class_3620(52, 0xBD3031);

    private final int id;
    private final int color;

    private class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }

    @Override
    public String toString() {
        return "MapColor{" + id + ", #" + String.format("%06X", color) + "}";
    }
}
