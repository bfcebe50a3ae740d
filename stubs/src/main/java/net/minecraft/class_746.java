package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the client's copy of the player, following the server's (its hand, armour, hunger, sprint, fire); not the real game. */
public class class_746 extends class_1657 {
    private final class_3222 player;

    public class_746(class_638 world, class_3222 player) {
        super(world);
        this.player = player;
    }

    /** Host side: takes the server player's place and facing, as the game's movement packets do. */
    public void follow() {
        method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        method_5847(player.method_5791());
    }

    public boolean method_46743() {
        return player.method_7344().method_7586() > 6;
    }

    public boolean method_48300() {
        return !player.method_5624() && method_46743();
    }

    @Override
    public class_1799 method_6047() {
        return player.method_6047();
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return player.method_6118(slot);
    }

    @Override
    public boolean method_6115() {
        return player.method_6115();
    }

    @Override
    public boolean method_5809() {
        return player.method_5809();
    }

    @Override
    public boolean method_7337() {
        return player.method_7337();
    }

    @Override
    public boolean method_7325() {
        return player.method_7325();
    }
}
