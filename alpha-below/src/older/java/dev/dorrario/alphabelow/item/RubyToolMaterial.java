/*
 * A single-instance enum returning fixed constants for each class_1832 method. Only the repair
 * ingredient is built per call, reading AlphaBelowItems.RUBY when it is requested rather than when
 * the enum loads.
 */
package dev.dorrario.alphabelow.item;

import dev.dorrario.alphabelow.world.registry.AlphaBelowItems;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_1935;

public enum RubyToolMaterial implements class_1832 {
    INSTANCE;

    @Override
    public int method_8025() {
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
        return 2;
    }

    @Override
    public int method_8026() {
        return 18;
    }

    @Override
    public class_1856 method_8023() {
        return class_1856.method_8091(new class_1935[] {AlphaBelowItems.RUBY});
    }
}
