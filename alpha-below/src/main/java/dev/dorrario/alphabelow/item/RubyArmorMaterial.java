/*
 * Defines a single-instance armor material whose values come from fixed constants, with the RUBY
 * item as the ingredient it returns. Durability and the per-type value depend on the armor type.
 */
package dev.dorrario.alphabelow.item;

import dev.dorrario.alphabelow.world.registry.AlphaBelowItems;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public enum RubyArmorMaterial implements class_1741 {
    INSTANCE;

    /**
     * The type's slot index selects a base value that is multiplied by 25; for example, an index
     * of 0 gives 13 × 25 = 325.
     */
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};

    @Override
    public int method_48402(class_1738.class_8051 type) {
        return BASE_DURABILITY[type.method_48399().method_5927()] * 25;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        return switch (type) {
            case field_41936 -> 5;   // LEGGINGS
            case field_41934 -> 3;   // HELMET
            case field_41935 -> 6;   // CHESTPLATE
            case field_41937 -> 2;   // BOOTS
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
        // The RUBY item is looked up on every call, not when the enum is created.
        return class_1856.method_8091(AlphaBelowItems.RUBY.get());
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
