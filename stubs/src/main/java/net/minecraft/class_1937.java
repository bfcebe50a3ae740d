package net.minecraft;

/** Stand-in for Minecraft's World (intermediary class_1937); not the real game. */
public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_end"));

    public final class_5819 field_9229;
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    protected long time;

    protected class_1937(class_5321<class_1937> key, boolean isClient, long seed) {
        this.key = key;
        this.field_9236 = isClient;
        this.field_9229 = class_5819.method_43049(seed ^ key.method_29177().hashCode());
    }

    public class_5321<class_1937> method_27983() {
        return this.key;
    }

    @Override
    public long method_8510() {
        return this.time;
    }

    public abstract class_1657 method_18470(java.util.UUID uuid);

    public boolean method_8608() {
        return this.field_9236;
    }
}
