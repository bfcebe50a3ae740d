package net.minecraft;

/** Stand-in for Minecraft's GameOptions (intermediary class_315): whether the HUD is hidden (F1) and the debug screen is open (F3); not the real game. */
public class class_315 {
    public boolean field_1842;
    public boolean field_1866;
}
