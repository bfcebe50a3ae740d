package net.minecraftforge.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_3965;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's PlayerInteractEvent: a player's interaction in a world. */
public class PlayerInteractEvent extends Event {
    private final class_1657 player;
    private final Level level;

    public PlayerInteractEvent(class_1657 player, Level level) {
        this.player = player;
        this.level = level;
    }

    public class_1657 getEntity() {
        return this.player;
    }

    public Level getLevel() {
        return this.level;
    }

    /** A right click on a block, before the block's own use. */
    public static class RightClickBlock extends PlayerInteractEvent {
        private final class_3965 hitVec;

        public RightClickBlock(class_1657 player, Level level, class_3965 hitVec) {
            super(player, level);
            this.hitVec = hitVec;
        }

        public class_3965 getHitVec() {
            return this.hitVec;
        }
    }
}
