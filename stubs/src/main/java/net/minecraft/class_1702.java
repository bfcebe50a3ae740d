package net.minecraft;

/** Stand-in for Minecraft's HungerManager (intermediary class_1702); not the real game. */
public class class_1702 {
    private int foodLevel = 20;

    public int method_7586() {
        return foodLevel;
    }
}
