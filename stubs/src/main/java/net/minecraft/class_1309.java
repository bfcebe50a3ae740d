/*
 * Keeps a living entity's health between zero and its max-health attribute, and reports its
 * armour. A hit lowers health, and at zero health the entity is removed.
 */
package net.minecraft;

/** Stand-in for Minecraft's LivingEntity (intermediary class_1309); not the real game. */
public abstract class class_1309 extends class_1297 {
    public float field_6241;
    public float field_6283;
    public final class_8080 field_42108 = new class_8080();

    private final class_5132 attributes;
    private float health;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 registered = class_5132.forType(type);
        this.attributes = registered != null ? registered : class_1309.method_26827().method_26866();
        this.health = this.method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861()
                .with(class_5132.MAX_HEALTH, 20.0)
                .with(class_5132.KNOCKBACK_RESISTANCE, 0.0)
                .with(class_5132.MOVEMENT_SPEED, 0.7)
                .with(class_5132.ARMOR, 0.0)
                .with(class_5132.ARMOR_TOUGHNESS, 0.0);
    }

    @Override
    protected void method_5693() {
    }

    public float method_6063() {
        return (float) this.attributes.valueOf(class_5132.MAX_HEALTH, 20.0);
    }

    /** The armour attribute, with the protection of the armour worn, which its items' modifiers add in the game. */
    public int method_6096() {
        double armor = this.attributes.valueOf(class_5132.ARMOR, 0.0);
        for (class_1304 slot : class_1304.values()) {
            armor += method_6118(slot).method_7909() instanceof class_1738 item ? item.protection : 0;
        }
        return class_3532.method_15357(armor);
    }

    public float method_6032() {
        return this.health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, this.method_6063()));
    }

    public boolean method_29504() {
        return this.health <= 0.0f;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5655() || this.method_31481() || this.method_29504()) {
            return false;
        }
        this.method_6074(source, amount);
        if (this.method_29504()) {
            this.method_6078(source);
        }
        return true;
    }

    /** The damage lands: health drops by the amount. */
    protected void method_6074(class_1282 source, float amount) {
        // The full amount is taken here. In the game, armour, protection and absorption lower it
        // first.
        this.method_6033(this.health - amount);
    }

    public void method_6025(float amount) {
        this.method_6033(this.health + amount);
    }

    public void method_6078(class_1282 source) {
        // Removed at once here, where the game plays a death animation and removes the entity 20
        // ticks later.
        this.method_5650(class_1297.class_5529.field_26998);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        double prevX = this.method_23317();
        double prevZ = this.method_23321();
        this.method_6007();
        double dx = this.method_23317() - prevX;
        double dz = this.method_23321() - prevZ;
        this.method_48565((float) Math.sqrt(dx * dx + dz * dz));
    }

    protected void method_6007() {
        this.method_6023();
        this.moveByVelocity(0.546, 0.98);
    }

    protected void method_6023() {
    }

    protected void method_48565(float posDelta) {
        this.field_42108.method_48568(Math.min(posDelta * 4.0f, 1.0f), 0.4f);
    }

    @Override
    public float method_5791() {
        return this.field_6241;
    }

    @Override
    public void method_5847(float headYaw) {
        this.field_6241 = headYaw;
    }

    @Override
    public float method_43078() {
        return this.field_6283;
    }

    @Override
    public void method_5636(float bodyYaw) {
        this.field_6283 = bodyYaw;
    }

    @Override
    public boolean method_5810() {
        return !this.method_31481() && !this.method_29504();
    }

    @Override
    public boolean method_5863() {
        return !this.method_31481();
    }

    // Nothing is put in a hand here: players and the mod's mobs override what they hold.
    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    /** What the entity wears in an armour slot; only players wear armour here. */
    public class_1799 method_6118(class_1304 slot) {
        return class_1799.field_8037;
    }

    public class_1799 method_5998(class_1268 hand) {
        // The off hand always gives an empty stack here, where the game returns what it holds.
        return hand == class_1268.field_5808 ? this.method_6047() : class_1799.field_8037;
    }

    // No swing is drawn here.
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
    }

    // Nothing here reads an entity's effects: one added is printed, as the game would show it.
    public boolean method_6092(class_1293 effect) {
        System.out.println("[effect] " + effect);
        return true;
    }

    // Nothing here goes to bed.
    public boolean method_6113() {
        return false;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", this.health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            this.method_6033(nbt.method_10583("Health"));
        }
    }
}
