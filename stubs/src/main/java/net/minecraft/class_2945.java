package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's DataTracker (intermediary class_2945); not the real game. */
public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_ID_BY_CLASS = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Map<Integer, Object> values = new HashMap<>();

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    // Ids continue from the nearest registered superclass, so they are unique along a class hierarchy.
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        synchronized (LAST_ID_BY_CLASS) {
            int id;
            if (LAST_ID_BY_CLASS.containsKey(entityClass)) {
                id = LAST_ID_BY_CLASS.get(entityClass) + 1;
            } else {
                int last = -1;
                for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                    Integer known = LAST_ID_BY_CLASS.get(c);
                    if (known != null) {
                        last = known;
                        break;
                    }
                }
                id = last + 1;
            }
            if (id > 254) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            }
            LAST_ID_BY_CLASS.put(entityClass, id);
            return new class_2940<>(id, handler);
        }
    }

    public <T> void method_12784(class_2940<T> key, T initialValue) {
        int id = key.method_12713();
        if (this.values.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        this.values.put(id, initialValue);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        int id = key.method_12713();
        if (!this.values.containsKey(id)) {
            throw new IllegalArgumentException("Could not find data value for " + id + " in " + this.trackedEntity);
        }
        return (T) this.values.get(id);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        T current = this.method_12789(key);
        if (!java.util.Objects.equals(current, value)) {
            // Unlike the game, no dirty flag is set, so nothing records the change for sending to
            // clients; only the entity's callback runs.
            this.values.put(key.method_12713(), value);
            this.trackedEntity.method_5674(key);
        }
    }
}
