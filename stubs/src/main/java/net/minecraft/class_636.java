package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): the client's
 * side of using items, which the stand-in hands straight to the server player, as the game's
 * packet does. Not the real game.
 */
public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** The game syncs the selected slot and block breaking here; the stand-in has neither to do. */
    public void method_2927() {
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_3222 serverPlayer = this.client.player();
        class_1799 stack = serverPlayer.method_5998(hand);
        class_1269 result = stack.method_7909().method_7836(serverPlayer.method_37908(), serverPlayer, hand).result();
        System.out.println("[use] " + stack.method_7909() + ": " + result);
        return result;
    }

    /** Stops using the item, as the game's release packet does on the server: a drawn bow shoots. */
    public void method_2897(class_1657 player) {
        this.client.player().method_6075();
    }
}
