package net.minecraftforge.client.event;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_7923;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's EntityRenderersEvent. */
public class EntityRenderersEvent extends Event {
    /** Posted on the mod bus: hands renderer factories to the game's. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> entityType, class_5617<T> factory) {
            class_5619.method_32173(entityType, factory);
            System.out.println("[client] Entity renderer for " + class_7923.field_41177.method_10221(entityType));
        }
    }
}
