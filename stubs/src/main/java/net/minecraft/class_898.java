package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898): makes a renderer for
 * each entity type that has a factory, and draws an entity through its renderer; the camera is the
 * client player's eyes. Not the real game.
 */
public class class_898 {
    private final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_898(class_310 client) {
        this.client = client;
        class_5617.class_5618 context = new class_5617.class_5618(this);
        class_5619.FACTORIES.forEach((type, factory) -> this.renderers.put(type, factory.create(context)));
    }

    public double method_23168(class_1297 entity) {
        return entity.method_5707(this.client.field_1724.method_33571());
    }

    /** Draws an entity whose type has a renderer. */
    @SuppressWarnings("unchecked")
    public void render(class_1297 entity, float tickDelta) {
        class_897<class_1297> renderer = (class_897<class_1297>) this.renderers.get(entity.method_5864());
        if (renderer == null) {
            return;
        }
        class_243 at = entity.method_19538().method_1019(renderer.method_23169(entity, tickDelta));
        System.out.printf("[draw] %s at %.3f %.3f %.3f, %.1f blocks away, texture %s%n", class_7923.field_41177.method_10221(entity.method_5864()),
                at.field_1352, at.field_1351, at.field_1350, Math.sqrt(method_23168(entity)), renderer.method_3931(entity));
        int light = class_761.method_23794(entity.method_37908(), entity.method_24515());
        renderer.method_4072(entity, entity.method_36454(), tickDelta, new class_4587(), new class_4597() {
        }, light);
    }
}
