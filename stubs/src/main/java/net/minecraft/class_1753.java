package net.minecraft;

/**
 * Stand-in for Minecraft's BowItem (intermediary class_1753); not the real game. Use starts the
 * draw when the player has arrows; releasing shoots one, its pull growing over 20 ticks of draw.
 * The arrow is printed, not flown.
 */
public class class_1753 extends class_1792 {
    public class_1753(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_18808(stack).method_7960()) {
            return class_1271.method_22431(stack);
        }
        user.startUsing(hand);
        return class_1271.consume(stack);
    }

    /** Released with remainingUseTicks of the draw left. */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return;
        }
        class_1799 arrows = player.method_18808(stack);
        float pull = Math.min((useTime() - remainingUseTicks) / 20.0f, 1.0f);
        if (arrows.method_7960() || pull < 0.1f) {
            return;
        }
        if (!player.method_31549().field_7477) {
            arrows.method_7934(1);
        }
        System.out.printf("[arrow] shot from %.1f %.1f %.1f at pull %.2f%n", player.method_23317(), player.method_33571().field_1351,
                player.method_23321(), pull);
    }

    @Override
    int useTime() {
        return 72000;
    }
}
