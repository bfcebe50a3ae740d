/*
 * Builds and registers each entity type from a builder holding its factory, spawn group and size.
 * A type's registry id gives its translation key, and mobs the mod does not touch share one plain
 * mob class.
 */
package net.minecraft;

/** Stand-in for Minecraft's EntityType (intermediary class_1299); not the real game. */
public class class_1299<T extends class_1297> {
    /**
     * The game's player type also cannot be saved or summoned, but this builder has no such flags.
     */
    public static final class_1299<class_1657> field_6097 = register("player",
            class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6f, 1.8f).method_27299(32).method_27300(2));
    public static final class_1299<class_1542> field_6052 = register("item",
            class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f).method_27299(6).method_27300(20));
    public static final class_1299<class_1428> field_6132 = register("chicken",
            class_1300.<class_1428>method_5903(class_1428::new, class_1311.field_6294).method_17687(0.4f, 0.7f).method_27299(10));
    public static final class_1299<?> field_6108 = registerVanilla("bat", class_1311.field_6303, 0.5f, 0.9f, 5);
    public static final class_1299<?> field_6046 = registerVanilla("creeper", class_1311.field_6302, 0.6f, 1.7f, 8);
    public static final class_1299<?> field_6085 = registerVanilla("cow", class_1311.field_6294, 0.9f, 1.4f, 10);
    public static final class_1299<?> field_6067 = registerVanilla("donkey", class_1311.field_6294, 1.3964844f, 1.5f, 10);
    public static final class_1299<?> field_6091 = registerVanilla("enderman", class_1311.field_6302, 0.6f, 2.9f, 8);
    public static final class_1299<?> field_28402 = registerVanilla("glow_squid", class_1311.field_30092, 0.8f, 0.8f, 10);
    public static final class_1299<?> field_6139 = registerVanilla("horse", class_1311.field_6294, 1.3964844f, 1.6f, 10);
    public static final class_1299<?> field_6093 = registerVanilla("pig", class_1311.field_6294, 0.9f, 0.9f, 10);
    public static final class_1299<?> field_6115 = registerVanilla("sheep", class_1311.field_6294, 0.9f, 1.3f, 10);
    public static final class_1299<?> field_6137 = registerVanilla("skeleton", class_1311.field_6302, 0.6f, 1.99f, 8);
    public static final class_1299<?> field_6069 = registerVanilla("slime", class_1311.field_6302, 2.04f, 2.04f, 10);
    public static final class_1299<?> field_6079 = registerVanilla("spider", class_1311.field_6302, 1.4f, 0.9f, 8);
    public static final class_1299<?> field_6145 = registerVanilla("witch", class_1311.field_6302, 0.6f, 1.95f, 8);
    public static final class_1299<?> field_6051 = registerVanilla("zombie", class_1311.field_6302, 0.6f, 1.95f, 8);
    public static final class_1299<?> field_6054 = registerVanilla("zombie_villager", class_1311.field_6302, 0.6f, 1.95f, 8);
    static final class_1299<class_1690> BOAT = register("boat",
            class_1300.<class_1690>method_5903(class_1690::new, class_1311.field_17715).method_17687(1.375f, 0.5625f).method_27299(10));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final String builtId;
    private String translationKey;

    private class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, String builtId) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.builtId = builtId;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), builder.method_5905(id));
    }

    // Mobs whose classes the mod never touches: typed and registered, each made as a plain mob.
    private static class_1299<?> registerVanilla(String id, class_1311 group, float width, float height, int trackingRange) {
        return register(id, class_1300.<class_1314>method_5903((type, world) -> new class_1314(type, world) {
        }, group).method_17687(width, height).method_27299(trackingRange));
    }

    public static class_2960 method_5890(class_1299<?> type) {
        class_2960 id = class_7923.field_41177.method_10221(type);
        // An unregistered type falls back to the id it was built with. In the game, the
        // entity-type registry is defaulted and gives its default id instead.
        return id != null ? id : class_2960.method_12829(type.builtId);
    }

    // Null when the type has no factory (as for players).
    public T method_5883(class_1937 world) {
        return this.factory == null ? null : this.factory.create(this, world);
    }

    public class_4048 method_18386() {
        return this.dimensions;
    }

    public class_1311 method_5891() {
        return this.spawnGroup;
    }

    public String method_5882() {
        if (this.translationKey == null) {
            class_2960 id = method_5890(this);
            this.translationKey = id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return this.translationKey;
    }

    public class_2561 method_5897() {
        return class_2561.method_43469(this.method_5882());
    }

    @Override
    public String toString() {
        class_2960 id = method_5890(this);
        return "EntityType[" + (id == null ? this.builtId : id) + "]";
    }

    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = class_4048.method_18385(0.6f, 1.8f);

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1300<>(null, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18385(width, height);
            return this;
        }

        // No client tracks entities over a network here, so the tracking range and interval are not kept.
        public class_1300<T> method_27299(int maxTrackingRange) {
            return this;
        }

        public class_1300<T> method_27300(int trackingTickInterval) {
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(this.factory, this.spawnGroup, this.dimensions, id);
        }
    }

    /** Stand-in for EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
