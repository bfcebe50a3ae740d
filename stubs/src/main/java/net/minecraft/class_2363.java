package net.minecraft;

/** Stand-in for Minecraft's AbstractFurnaceBlock (intermediary class_2363); not the real game. */
public abstract class class_2363 extends class_2237 {
    public static final class_2753 field_11104 = class_2741.field_12481;
    public static final class_2746 field_11105 = class_2741.field_12548;

    protected class_2363(class_4970.class_2251 settings) {
        super(settings, field_11104, field_11105);
        method_9590(method_9564().method_11657(field_11105, false));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    // Opens the furnace's screen, which shows how long its fuel still burns.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8321(pos) instanceof class_2609 furnace) {
            System.out.println("[container] Furnace at " + pos.method_23854() + " opened, burn time " + furnace.field_11981);
        }
        return class_1269.field_5812;
    }
}
