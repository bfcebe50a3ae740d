package net.minecraft;

/** Stand-in for Minecraft's DamageType (intermediary class_8110); not the real game. Damage types here are the names on their sources. */
public final class class_8110 {
    private class_8110() {
    }
}
