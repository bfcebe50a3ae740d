/*
 * A single-instance enum supplying fixed material values to class_1741, with the repair ingredient
 * built from AlphaBelowItems.RUBY each time it is requested.
 */
package dev.dorrario.alphabelow.item;

import dev.dorrario.alphabelow.world.registry.AlphaBelowItems;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public enum RubyArmorMaterial implements class_1741 {
    INSTANCE;

    /**
     * Indexed by type.method_48399().method_5927(), which must be 0 to 3 or the lookup throws.
     * Each entry is scaled by 25, giving 325, 375, 400 and 275.
     */
    private static final int[] BASE_DURABILITY = new int[] {13, 15, 16, 11};

    @Override
    public int method_48402(class_1738.class_8051 type) {
        return BASE_DURABILITY[type.method_48399().method_5927()] * 25;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        // With no default, this switch expression relies on these four constants covering the
        // enum, and any other constant reaching it at runtime throws.
        return switch (type) {
            case field_41934 -> 3;
            case field_41935 -> 6;
            case field_41936 -> 5;
            case field_41937 -> 2;
        };
    }

    @Override
    public int method_7699() {
        return 18;
    }

    @Override
    public class_3414 method_7698() {
        return class_3417.field_26980;
    }

    @Override
    public class_1856 method_7695() {
        return class_1856.method_8091(new class_1935[] {AlphaBelowItems.RUBY});
    }

    @Override
    public String method_7694() {
        return "alpha_below_ruby";
    }

    @Override
    public float method_7700() {
        return 0.5f;
    }

    @Override
    public float method_24355() {
        return 0f;
    }
}
