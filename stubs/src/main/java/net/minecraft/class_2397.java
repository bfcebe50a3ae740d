package net.minecraft;

/** Stand-in for Minecraft's LeavesBlock (intermediary class_2397); not the real game. */
public class class_2397 extends class_2248 {
    public static final class_2758 field_11199 = class_2741.field_12541;
    public static final class_2746 field_11200 = class_2741.field_12514;

    public class_2397(class_4970.class_2251 settings) {
        super(settings, field_11199, field_11200);
        method_9590(method_9564().method_11657(field_11199, 7).method_11657(field_11200, false));
    }
}
