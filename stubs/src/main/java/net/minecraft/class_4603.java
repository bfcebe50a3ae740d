package net.minecraft;

/** Stand-in for Minecraft's InGameOverlayRenderer (intermediary class_4603): the overlays drawn over the view, of which the stand-in has the fire one; not the real game. */
public final class class_4603 {
    private static final class_4730 FIRE_1 = new class_4730(class_1059.field_5275, new class_2960("block/fire_1"));

    private class_4603() {
    }

    /** Draws the overlays: fire while the player burns. */
    public static void method_23067(class_310 client, class_4587 matrices) {
        if (client.field_1724.method_5809()) {
            method_23070(client, matrices);
        }
    }

    private static void method_23070(class_310 client, class_4587 matrices) {
        class_1058 sprite = FIRE_1.method_24148();
        System.out.println("[draw] Fire overlay " + sprite);
    }
}
