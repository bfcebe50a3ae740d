package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ItemCooldownManager (intermediary class_1796); not the real game. */
public class class_1796 {
    private final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    public boolean method_7904(class_1792 item) {
        return this.ticksLeft.containsKey(item);
    }

    public void method_7906(class_1792 item, int duration) {
        this.ticksLeft.put(item, duration);
    }

    /** One tick passes; ended cooldowns are dropped. */
    void tick() {
        this.ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        this.ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
