package net.minecraft;

/** Stand-in for Minecraft's Item (intermediary class_1792); not the real game. */
public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;
    private final boolean food;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
        this.food = settings.food;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    int maxCount() {
        return maxCount;
    }

    boolean isFood() {
        return food;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id != null ? id.method_12832() : "unregistered_item";
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity = class_1814.field_8906;
        boolean food;

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        // A damageable item never stacks, as in the game.
        class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        class_1793 maxDamageIfAbsent(int maxDamage) {
            return this.maxDamage == 0 ? maxDamage(maxDamage) : this;
        }

        class_1793 maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        class_1793 food() {
            this.food = true;
            return this;
        }
    }
}
