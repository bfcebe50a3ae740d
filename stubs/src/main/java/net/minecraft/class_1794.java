package net.minecraft;

/** Stand-in for Minecraft's HoeItem (intermediary class_1794); not the real game. */
public class class_1794 extends class_1766 {
    public class_1794(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(attackDamage, attackSpeed, material, settings);
    }
}
