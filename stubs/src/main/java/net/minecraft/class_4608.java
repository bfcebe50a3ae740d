package net.minecraft;

/** Stand-in for Minecraft's OverlayTexture (intermediary class_4608): the overlay of a model drawn neither hurt nor flashing; not the real game. */
public final class class_4608 {
    public static final int field_21444 = 10 << 16;

    private class_4608() {
    }
}
