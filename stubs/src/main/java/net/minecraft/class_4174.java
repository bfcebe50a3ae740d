package net.minecraft;

/** Stand-in for Minecraft's FoodComponent (intermediary class_4174); not the real game. */
public class class_4174 {
    private final int hunger;
    final float saturationModifier;

    class_4174(int hunger, float saturationModifier) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
    }

    public int method_19230() {
        return this.hunger;
    }
}
