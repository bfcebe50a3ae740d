/*
 * Supplies fixed tool-material values through a single-constant enum, so every user shares
 * INSTANCE. Each method returns a constant, except method_8023, which builds its ingredient from
 * AlphaBelowItems.RUBY on each call.
 */
package dev.dorrario.alphabelow.item;

import dev.dorrario.alphabelow.world.registry.AlphaBelowItems;

import net.minecraft.class_1832;
import net.minecraft.class_1856;

public enum RubyToolMaterial implements class_1832 {
    INSTANCE;

    @Override
    public int method_8025() {
        // A single flat value, unlike RubyArmorMaterial's per-slot table multiplied by 25.
        return 750;
    }

    @Override
    public float method_8027() {
        return 7.0f;
    }

    @Override
    public float method_8028() {
        return 2.5f;
    }

    @Override
    public int method_8024() {
        return 2; // iron tier harvest level
    }

    @Override
    public int method_8026() {
        // Equal to RubyArmorMaterial.method_7699.
        return 18;
    }

    @Override
    public class_1856 method_8023() {
        // Uses the same AlphaBelowItems.RUBY item as RubyArmorMaterial.method_7695.
        return class_1856.method_8091(AlphaBelowItems.RUBY.get());
    }
}
