/*
 * Declares the mod's blocks and their class_1747 item forms as static fields. Each one goes
 * through class_2378.method_10230 with class_7923.field_41175 for blocks or field_41178 for items,
 * under an AlphaBelowMod.id key. All of this runs in the static initializer in textual order,
 * which is why each item field sits below the block it wraps: a field read before its own
 * initializer has run is still null. register() triggers that initialization and hooks a Fabric
 * item-group listener.
 */
package dev.dorrario.alphabelow.world.registry;

import dev.dorrario.alphabelow.AlphaBelowMod;
import dev.dorrario.alphabelow.world.remains.PlayerRemainsPileBlock;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class AlphaBelowBlocks {
    /**
     * The same id string is used again for the item field below and in AlphaBelowBlockEntities.
     */
    public static final class_2248 PLAYER_REMAINS_PILE = class_2378.method_10230(
        class_7923.field_41175,
        AlphaBelowMod.id("player_remains_pile"),
        new PlayerRemainsPileBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15978)
                .method_9634()
                .method_22488()
                .method_9618()
                .method_9626(class_2498.field_11529)
        )
    );

    /**
     * The function given to method_9631 ignores its state and always returns 4; RUBY_ORE's returns
     * 2, and RUBY_BLOCK has no such call.
     */
    public static final class_2248 MYSTERIOUS_STONE = class_2378.method_10230(
        class_7923.field_41175,
        AlphaBelowMod.id("mysterious_stone"),
        new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16023)
            .method_9629(2.0f, 6.0f)
            .method_29292()
            .method_9631(state -> 4)
            .method_9626(class_2498.field_11544))
    );

    public static final class_2248 RUBY_ORE = class_2378.method_10230(
        class_7923.field_41175,
        AlphaBelowMod.id("ruby_ore"),
        new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_25702)
            .method_9629(3.0f, 3.0f)
            .method_29292()
            .method_9631(state -> 2)
            .method_9626(class_2498.field_27197))
    );

    public static final class_2248 RUBY_BLOCK = class_2378.method_10230(
        class_7923.field_41175,
        AlphaBelowMod.id("ruby_block"),
        new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_25702)
            .method_9629(5.0f, 6.0f)
            .method_29292()
            .method_9626(class_2498.field_27197))
    );

    /**
     * This item is not passed to the item-group listener in register(), unlike the other three.
     */
    public static final class_1792 PLAYER_REMAINS_PILE_ITEM = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("player_remains_pile"),
        new class_1747(PLAYER_REMAINS_PILE, new class_1792.class_1793())
    );

    public static final class_1792 MYSTERIOUS_STONE_ITEM = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("mysterious_stone"),
        new class_1747(MYSTERIOUS_STONE, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_ORE_ITEM = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_ore"),
        new class_1747(RUBY_ORE, new class_1792.class_1793())
    );

    public static final class_1792 RUBY_BLOCK_ITEM = class_2378.method_10230(
        class_7923.field_41178,
        AlphaBelowMod.id("ruby_block"),
        new class_1747(RUBY_BLOCK, new class_1792.class_1793())
    );

    private AlphaBelowBlocks() {
    }

    public static void register() {
        // The listener runs later, when the event fires, not here; it passes the three items to
        // entries.method_45421 in the order listed.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195)
            .register(entries -> {
                entries.method_45421(MYSTERIOUS_STONE_ITEM);
                entries.method_45421(RUBY_ORE_ITEM);
                entries.method_45421(RUBY_BLOCK_ITEM);
            });
    }
}
