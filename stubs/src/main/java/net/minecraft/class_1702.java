package net.minecraft;

/**
 * Stand-in for Minecraft's HungerManager (intermediary class_1702); not the real game. Exhaustion
 * builds up; each 4 of it takes a point of saturation, or of food once saturation is gone. A fed
 * (food 18 or more), hurt player heals a point every 80 ticks, which costs 6 exhaustion.
 */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustion;
    private int healTicks;

    public int method_7586() {
        return foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public void method_35218(float exhaustion) {
        this.exhaustion = exhaustion;
    }

    void addExhaustion(float amount) {
        this.exhaustion = Math.min(this.exhaustion + amount, 40.0F);
    }

    /** Eating adds the food's hunger, and saturation up to the new food level. */
    void eat(class_4174 food) {
        this.foodLevel = Math.min(this.foodLevel + food.method_19230(), 20);
        this.saturationLevel = Math.min(this.saturationLevel + food.method_19230() * food.saturationModifier * 2.0F, this.foodLevel);
    }

    /** The player's tick of hunger. */
    public void method_7588(class_1657 player) {
        if (this.exhaustion > 4.0F) {
            this.exhaustion -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        if (this.foodLevel >= 18 && player.method_6032() < player.method_6063() && ++this.healTicks >= 80) {
            this.healTicks = 0;
            player.method_6025(1.0F);
            addExhaustion(6.0F);
        }
    }

    @Override
    public String toString() {
        return String.format("food %d, saturation %.1f", this.foodLevel, this.saturationLevel);
    }
}
