package net.minecraft;

/** Stand-in for Minecraft's ChestBlock (intermediary class_2281); not the real game. */
public class class_2281 extends class_2237 {
    public static final class_2753 field_10768 = class_2741.field_12481;
    public static final class_2754<class_2745> field_10770 = class_2741.field_12506;
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 14.0, 15.0);

    public class_2281(class_4970.class_2251 settings) {
        super(settings, field_10768, field_10770);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2595(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    // Opens the chest: its loot table is rolled the first time, then what it holds is shown.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The game opens a chest screen; this stub prints the filled slots instead.
        if (world.method_8321(pos) instanceof class_2621 chest) {
            chest.method_11289(player);
            StringBuilder contents = new StringBuilder();
            for (int slot = 0; slot < chest.method_5439(); slot++) {
                if (!chest.method_5438(slot).method_7960()) {
                    contents.append(contents.length() > 0 ? ", " : "").append(chest.method_5438(slot));
                }
            }
            System.out.println("[container] Chest at " + pos.method_23854() + " holds " + (contents.length() > 0 ? contents : "nothing"));
        }
        return class_1269.field_5812;
    }
}
