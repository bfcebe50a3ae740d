package net.minecraft;

/** Stand-in for Minecraft's Item (intermediary class_1792); not the real game. */
public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_4174 food;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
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
        return food != null;
    }

    public class_4174 method_19264() {
        return food;
    }

    /** Use in hand: food starts being eaten when the player may eat; other items do nothing. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (food == null) {
            return class_1271.pass(stack);
        }
        if (!user.method_7332(false)) {
            return class_1271.method_22431(stack);
        }
        user.startUsing(hand);
        return class_1271.consume(stack);
    }

    /** Ticks an item is used for before it is done; food takes 32. */
    int useTime() {
        return food != null ? 32 : 0;
    }

    /** Let go before done: an item does nothing, a bow shoots. */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    /** Done using: food is eaten. */
    void finishUsing(class_1799 stack, class_1937 world, class_1657 user) {
        if (food != null) {
            user.method_18866(world, stack);
        }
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
        class_4174 food;

        // Rarity only colours an item's name in tooltips, which are not drawn here.
        public class_1793 method_7894(class_1814 rarity) {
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

        class_1793 food(int hunger, float saturationModifier) {
            this.food = new class_4174(hunger, saturationModifier);
            return this;
        }
    }
}
