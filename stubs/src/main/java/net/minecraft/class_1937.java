package net.minecraft;

/** Stand-in for Minecraft's World (intermediary class_1937); not the real game. */
public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_end"));

    public final class_5819 field_9229;
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final class_2874 dimensionType;
    protected long time;

    protected class_1937(class_5321<class_1937> key, class_2874 dimensionType, boolean isClient, long seed) {
        this.key = key;
        this.dimensionType = dimensionType;
        this.field_9236 = isClient;
        // Seeded from the seed and the dimension id, so runs repeat, whereas the game creates the
        // world's random without this seed.
        this.field_9229 = class_5819.method_43049(seed ^ key.method_29177().hashCode());
    }

    public class_5321<class_1937> method_27983() {
        return this.key;
    }

    @Override
    public long method_8510() {
        return this.time;
    }

    public class_2874 method_8597() {
        return this.dimensionType;
    }

    /** The time of day: the dimension type's fixed time where it has one, else the world's time. */
    public long method_8532() {
        return this.dimensionType.comp_641().orElse(this.time);
    }

    public abstract class_1657 method_18470(java.util.UUID uuid);

    public boolean method_8608() {
        return this.field_9236;
    }
}
