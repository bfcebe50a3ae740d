package net.minecraftforge.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's EntityJoinLevelEvent: an entity added to or loaded into a world. */
public class EntityJoinLevelEvent extends Event {
    private final class_1297 entity;
    private final class_1937 level;

    public EntityJoinLevelEvent(class_1297 entity, class_1937 level) {
        this.entity = entity;
        this.level = level;
    }

    public class_1297 getEntity() {
        return this.entity;
    }

    public class_1937 getLevel() {
        return this.level;
    }
}
