package net.minecraft;

/** Stand-in for Minecraft's SwordItem (intermediary class_1829); not the real game. */
public class class_1829 extends class_1831 {
    // Nothing attacks with a sword here, so its damage and speed are not kept.
    public class_1829(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(material, settings);
    }
}
