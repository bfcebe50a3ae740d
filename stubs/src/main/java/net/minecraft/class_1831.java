package net.minecraft;

/** Stand-in for Minecraft's ToolItem (intermediary class_1831); not the real game. */
public class class_1831 extends class_1792 {
    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.maxDamageIfAbsent(material.method_8025()));
    }
}
