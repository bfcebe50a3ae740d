package net.minecraft;

/** Stand-in for Minecraft's GameOptions (intermediary class_315): whether the HUD is hidden (F1) and the debug screen is open (F3), the use key, and the view (F5); not the real game. */
public class class_315 {
    public boolean field_1842;
    public boolean field_1866;
    public final class_304 field_1904 = new class_304();
    /** Host side: whether F5 turned the view to third person, where the player's own model is drawn. */
    public boolean thirdPerson;
}
