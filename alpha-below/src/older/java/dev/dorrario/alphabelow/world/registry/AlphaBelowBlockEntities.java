/*
 * Holds one static class_2591 value for the remains pile, built in the field initializer from the
 * PlayerRemainsPileBlockEntity constructor and AlphaBelowBlocks.PLAYER_REMAINS_PILE; reading that
 * block field initializes AlphaBelowBlocks first.
 */
package dev.dorrario.alphabelow.world.registry;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.remains.PlayerRemainsPileBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class AlphaBelowBlockEntities {
    public static final class_2591<PlayerRemainsPileBlockEntity> PLAYER_REMAINS_PILE = class_2378.method_10230(
        class_7923.field_41181,
        AlphaBelowMod.id("player_remains_pile"),
        class_2591.class_2592.method_20528(PlayerRemainsPileBlockEntity::new, new class_2248[]{AlphaBelowBlocks.PLAYER_REMAINS_PILE}).method_11034(null)
    );

    private AlphaBelowBlockEntities() {
    }

    /**
     * Calling this initializes the class, which runs the field initializer above.
     */
    public static void register() {
    }
}
