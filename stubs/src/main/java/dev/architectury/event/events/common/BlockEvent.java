package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/** Stand-in for Architectury's BlockEvent: BREAK runs before a player breaks a block; a false result cancels. */
public interface BlockEvent {
    Event<Break> BREAK = new Event<>(listeners -> (world, pos, state, player, xp) -> {
        for (Break listener : listeners) {
            EventResult result = listener.breakBlock(world, pos, state, player, xp);
            // Stops only at a false result; Architectury stops at any interrupting result.
            if (result.isFalse()) {
                return result;
            }
        }
        return EventResult.pass();
    });

    interface Break {
        EventResult breakBlock(class_1937 world, class_2338 pos, class_2680 state, class_3222 player, Object xp);
    }
}
