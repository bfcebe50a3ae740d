package net.minecraft;

/** Stand-in for Minecraft's MiningToolItem (intermediary class_1766); not the real game. */
public class class_1766 extends class_1831 {
    // The game also passes the tag of blocks the tool is effective on; no caller needs it here.
    // Nothing mines or attacks with a tool here, so its damage, speed and mining speed are not kept.
    public class_1766(float attackDamage, float attackSpeed, class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }
}
