package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's LootContextTypes (intermediary class_173); not the real game. */
public final class class_173 {
    public static final class_176 field_1179 = new class_176(Set.of(class_181.field_24424), Set.of(class_181.field_1226));

    private class_173() {
    }
}
