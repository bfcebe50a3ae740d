package net.minecraft;

/** Stand-in for Minecraft's ShovelItem (intermediary class_1821); not the real game. */
public class class_1821 extends class_1766 {
    public class_1821(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(attackDamage, attackSpeed, material, settings);
    }
}
