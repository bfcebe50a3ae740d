package net.minecraft;

/** Stand-in for Minecraft's EntityRenderer (intermediary class_897): draws an entity's name label when it has one; not the real game. */
public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher;
    }

    public abstract class_2960 method_3931(T entity);

    public class_243 method_23169(T entity, float tickDelta) {
        return class_243.field_1353;
    }

    protected boolean method_4071(T entity) {
        return false;
    }

    public void method_4072(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_4071(entity)) {
            System.out.println("[draw]   label \"" + entity.method_5476().getString() + "\"");
        }
    }
}
