package dev.dorrario.alphabelow.world.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import dev.dorrario.alphabelow.world.remains.PlayerRemainsPileBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7924;

public final class AlphaBelowBlocks {
    private static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.create("alpha_below", class_7924.field_41254);
    /**
     * The block and its item can share a name such as "player_remains_pile" because they go into
     * different registries.
     */
    private static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("alpha_below", class_7924.field_41197);

    /**
     * The pile is built as PlayerRemainsPileBlock, not a plain block, and unlike the other three
     * it never calls method_9629 or method_29292. AlphaBelowBlockEntities binds its block entity
     * to this entry.
     */
    public static final RegistrySupplier<class_2248> PLAYER_REMAINS_PILE = BLOCKS.register("player_remains_pile",
        () -> new PlayerRemainsPileBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_15978)
            .method_9634()
            .method_22488()
            .method_9618()
            .method_9626(class_2498.field_11529)));

    public static final RegistrySupplier<class_2248> MYSTERIOUS_STONE = BLOCKS.register("mysterious_stone",
        () -> new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16023)
            .method_9629(2.0F, 6.0F)
            .method_29292()
            .method_9631(state -> 4)
            .method_9626(class_2498.field_11544)));

    public static final RegistrySupplier<class_2248> RUBY_ORE = BLOCKS.register("ruby_ore",
        () -> new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_25702)
            .method_9629(3.0F, 3.0F)
            .method_29292()
            .method_9631(state -> 2)
            .method_9626(class_2498.field_27197)));

    public static final RegistrySupplier<class_2248> RUBY_BLOCK = BLOCKS.register("ruby_block",
        () -> new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_25702)
            .method_9629(5.0F, 6.0F)
            .method_29292()
            .method_9626(class_2498.field_27197)));

    public static final RegistrySupplier<class_1792> PLAYER_REMAINS_PILE_ITEM = ITEMS.register("player_remains_pile",
        () -> new class_1747(PLAYER_REMAINS_PILE.get(), new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> MYSTERIOUS_STONE_ITEM = ITEMS.register("mysterious_stone",
        () -> new class_1747(MYSTERIOUS_STONE.get(), new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_ORE_ITEM = ITEMS.register("ruby_ore",
        () -> new class_1747(RUBY_ORE.get(), new class_1792.class_1793()));

    public static final RegistrySupplier<class_1792> RUBY_BLOCK_ITEM = ITEMS.register("ruby_block",
        () -> new class_1747(RUBY_BLOCK.get(), new class_1792.class_1793()));

    private AlphaBelowBlocks() {}

    public static void register() {
        // BLOCKS goes first so the blocks exist by the time the item suppliers call get() on them.
        BLOCKS.register();
        ITEMS.register();
    }
}
