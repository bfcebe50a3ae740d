package net.minecraft;

/** Stand-in for Minecraft's BlockWithEntity (intermediary class_2237); not the real game. */
public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    protected class_2237(class_4970.class_2251 settings, class_2769<?>... properties) {
        super(settings, properties);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }
}
