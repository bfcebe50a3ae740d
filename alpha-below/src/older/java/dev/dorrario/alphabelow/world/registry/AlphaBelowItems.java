/*
 * Declares the ruby item, five tools and four armor pieces as static fields. Each one goes through
 * class_2378.method_10230 with class_7923.field_41178 and an AlphaBelowMod.id key during class
 * initialization. The tools share RubyToolMaterial.INSTANCE and the armor shares
 * RubyArmorMaterial.INSTANCE, so first touching this class also initializes those classes.
 * register() forces that initialization and hooks Fabric listeners for three item groups.
 */
package dev.dorrario.alphabelow.world.registry;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.item.RubyArmorMaterial;
import dev.dorrario.alphabelow.item.RubyToolMaterial;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1810;
import net.minecraft.class_1814;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_2378;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class AlphaBelowItems {
    /**
     * Only this item sets an extra property, method_7894 with class_1814.field_8907; each other
     * field gets a plain new class_1792.class_1793.
     */
    public static final class_1792 RUBY = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby"),
        new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907))
    );

    /**
     * Axe and shovel pass float numbers where pickaxe, sword and hoe pass int, because they call
     * different constructors.
     */
    public static final class_1792 RUBY_PICKAXE = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_pickaxe"),
        new class_1810(RubyToolMaterial.INSTANCE, 1, -2.8f, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_SWORD = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_sword"),
        new class_1829(RubyToolMaterial.INSTANCE, 3, -2.4f, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_AXE = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_axe"),
        new class_1743(RubyToolMaterial.INSTANCE, 5.0f, -3.0f, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_SHOVEL = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_shovel"),
        new class_1821(RubyToolMaterial.INSTANCE, 1.5f, -3.0f, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_HOE = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_hoe"),
        new class_1794(RubyToolMaterial.INSTANCE, -2, -1.0f, new class_1792.class_1793())
    );

    /**
     * The armor pieces differ only in the class_1738.class_8051 constant, field_41934 through
     * field_41937 in helmet, chestplate, leggings, boots order.
     */
    public static final class_1792 RUBY_HELMET = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_helmet"),
        new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41934, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_CHESTPLATE = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_chestplate"),
        new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41935, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_LEGGINGS = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_leggings"),
        new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41936, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_BOOTS = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_boots"),
        new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41937, new class_1792.class_1793())
    );

    private AlphaBelowItems() {
    }

    /**
     * Each listener runs later, when its group's event fires, and passes its items to
     * entries.method_45421 in the order listed.
     */
    public static void register() {
        // RUBY alone goes to field_41062.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062)
            .register(entries -> entries.method_45421(RUBY));

        // Sword, axe and armor go to field_40202, while pickaxe, shovel and hoe go to field_41060,
        // so the axe is not listed with the other tools.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
            .register(entries -> {
                entries.method_45421(RUBY_SWORD);
                entries.method_45421(RUBY_AXE);
                entries.method_45421(RUBY_HELMET);
                entries.method_45421(RUBY_CHESTPLATE);
                entries.method_45421(RUBY_LEGGINGS);
                entries.method_45421(RUBY_BOOTS);
            });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
            .register(entries -> {
                entries.method_45421(RUBY_PICKAXE);
                entries.method_45421(RUBY_SHOVEL);
                entries.method_45421(RUBY_HOE);
            });
    }
}
