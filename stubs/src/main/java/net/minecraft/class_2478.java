package net.minecraft;

/** Stand-in for Minecraft's AbstractSignBlock (intermediary class_2478); not the real game. */
public abstract class class_2478 extends class_2237 {
    protected class_2478(class_4970.class_2251 settings, class_2769<?>... properties) {
        super(settings, properties);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2625(pos, state);
    }
}
