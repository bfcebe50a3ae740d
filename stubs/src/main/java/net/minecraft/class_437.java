package net.minecraft;

/** Stand-in for Minecraft's Screen (intermediary class_437); not the real game. */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Host side: the client opens the screen. */
    public final void open(class_310 client) {
        this.field_22787 = client;
        method_25426();
    }

    protected void method_25426() {
    }
}
