package net.minecraft;

/** Stand-in for Minecraft's MapColor (intermediary class_3620); not the real game. */
public final class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0);
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);
    public static final class_3620 field_25702 = new class_3620(52, 0xBD3031);

    public final int field_16021;
    public final int field_16011;

    private class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }
}
