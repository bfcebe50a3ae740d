package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerEntity (intermediary class_1657); not the real game. The held item
 * is the first hotbar slot. Each tick the player's item cooldowns run down, sprinting costs 0.1
 * exhaustion, hunger ticks and an item in use counts down its use time.
 */
public abstract class class_1657 extends class_1309 {
    // A full swing at the default attack speed of 4 takes 5 ticks.
    private static final float ATTACK_COOLDOWN_TICKS = 5.0F;

    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    private final class_1656 abilities = new class_1656();
    private int lastAttackedTicks;
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.itemCooldownManager.tick();
        this.lastAttackedTicks++;
        if (this.method_5624()) {
            this.hungerManager.addExhaustion(0.1F);
        }
        this.hungerManager.method_7588(this);
        if (this.activeHand != null && --this.itemUseTimeLeft <= 0) {
            class_1799 stack = this.method_5998(this.activeHand);
            this.activeHand = null;
            stack.method_7909().finishUsing(stack, this.method_37908(), this);
        }
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_7372(slot.method_5927());
    }

    // The armour slots follow the 36 main slots.
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(36 + slot.method_5927(), stack);
    }

    public boolean method_6115() {
        return this.activeHand != null;
    }

    /** Stops using the item: it is told how many of its use ticks were left, as a bow is when let go. */
    public void method_6075() {
        if (this.activeHand != null) {
            class_1799 stack = this.method_5998(this.activeHand);
            this.activeHand = null;
            stack.method_7909().method_7840(stack, this.method_37908(), this, this.itemUseTimeLeft);
        }
    }

    /** Starts using the item in that hand, as drawing a bow or eating does. */
    public void startUsing(class_1268 hand) {
        this.activeHand = hand;
        this.itemUseTimeLeft = this.method_5998(hand).method_7909().useTime();
    }

    public boolean method_7332(boolean ignoreHunger) {
        return ignoreHunger || this.hungerManager.method_7586() < 20;
    }

    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        this.hungerManager.eat(stack.method_7909().method_19264());
        stack.method_7934(1);
        return stack;
    }

    /** An attack starts the cooldown anew. */
    public void method_7350() {
        this.lastAttackedTicks = 0;
    }

    public float method_7261(float baseTime) {
        return Math.max(0.0F, Math.min((this.lastAttackedTicks + baseTime) / ATTACK_COOLDOWN_TICKS, 1.0F));
    }

    /** The arrows a bow would shoot: the first arrow stack in the inventory; a creative player always has one. */
    public class_1799 method_18808(class_1799 weapon) {
        if (!(weapon.method_7909() instanceof class_1753)) {
            return class_1799.field_8037;
        }
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_31574(class_1802.ARROW)) {
                return inventory.method_5438(slot);
            }
        }
        return abilities.field_7477 ? new class_1799(class_1802.ARROW) : class_1799.field_8037;
    }

    public abstract boolean method_7337();

    public abstract boolean method_7325();

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[sound] %s at %.1f %.1f %.1f (%s)%n", sound.method_14833(), method_23317(), method_23318(), method_23321(), category.method_14840());
    }
}
