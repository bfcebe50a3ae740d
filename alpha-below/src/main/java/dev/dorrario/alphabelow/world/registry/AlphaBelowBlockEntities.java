/*
 * Registers one block entity type, for the player remains pile, through an Architectury deferred
 * register in the "alpha_below" namespace. Its supplier reads the block from AlphaBelowBlocks, so
 * AlphaBelowBlocks.register() must run before register() here.
 */
package dev.dorrario.alphabelow.world.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import dev.dorrario.alphabelow.world.remains.PlayerRemainsPileBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_7924;

public final class AlphaBelowBlockEntities {
    private static final DeferredRegister<class_2591<?>> BLOCK_ENTITY_TYPES =
        DeferredRegister.create("alpha_below", class_7924.field_41255);

    public static final RegistrySupplier<class_2591<PlayerRemainsPileBlockEntity>> PLAYER_REMAINS_PILE =
        BLOCK_ENTITY_TYPES.register("player_remains_pile",
            () -> class_2591.class_2592.method_20528(PlayerRemainsPileBlockEntity::new,
                    AlphaBelowBlocks.PLAYER_REMAINS_PILE.get()
                ).method_11034(null));

    private AlphaBelowBlockEntities() {}

    public static void register() {
        // Nothing above is constructed until this call hands the entries to the registry.
        BLOCK_ENTITY_TYPES.register();
    }
}
