package dev.dorrario.alphabelow.world.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import dev.dorrario.alphabelow.item.RubyArmorMaterial;
import dev.dorrario.alphabelow.item.RubyToolMaterial;

import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1810;
import net.minecraft.class_1814;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_7924;

public final class AlphaBelowItems {
    /**
     * This targets the same registry and namespace as ITEMS in AlphaBelowBlocks, so names here
     * must not repeat the block item names there.
     */
    private static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("alpha_below", class_7924.field_41197);

    public static final RegistrySupplier<class_1792> RUBY = ITEMS.register("ruby",
        () -> new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));

    /**
     * The five tools differ by tool class and the two numbers after the material. The pickaxe,
     * sword and hoe constructors take an int first value, while the axe and shovel take floats.
     */
    public static final RegistrySupplier<class_1792> RUBY_PICKAXE = ITEMS.register("ruby_pickaxe",
        () -> new class_1810(RubyToolMaterial.INSTANCE, 1, -2.8F, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_SWORD = ITEMS.register("ruby_sword",
        () -> new class_1829(RubyToolMaterial.INSTANCE, 3, -2.4F, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_AXE = ITEMS.register("ruby_axe",
        () -> new class_1743(RubyToolMaterial.INSTANCE, 5.0F, -3.0F, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_SHOVEL = ITEMS.register("ruby_shovel",
        () -> new class_1821(RubyToolMaterial.INSTANCE, 1.5F, -3.0F, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_HOE = ITEMS.register("ruby_hoe",
        () -> new class_1794(RubyToolMaterial.INSTANCE, -2, -1.0F, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_HELMET = ITEMS.register("ruby_helmet",
        () -> new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41934, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_CHESTPLATE = ITEMS.register("ruby_chestplate",
        () -> new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41935, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_LEGGINGS = ITEMS.register("ruby_leggings",
        () -> new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41936, new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_BOOTS = ITEMS.register("ruby_boots",
        () -> new class_1738(RubyArmorMaterial.INSTANCE, class_1738.class_8051.field_41937, new class_1792.class_1793()));

    private AlphaBelowItems() {}

    public static void register() {
        // The INSTANCE fields of both material classes are read only when the suppliers run after
        // this call.
        ITEMS.register();
    }
}
