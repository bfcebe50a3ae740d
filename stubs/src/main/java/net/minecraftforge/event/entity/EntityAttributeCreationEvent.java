package net.minecraftforge.event.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_7923;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's EntityAttributeCreationEvent: posted on the mod bus; sets the default attributes of entity types. */
public class EntityAttributeCreationEvent extends Event {
    public void put(class_1299<? extends class_1309> entity, class_5132 map) {
        class_5132.register(entity, map);
        System.out.println("[forge] Attributes for " + class_7923.field_41177.method_10221(entity));
    }
}
