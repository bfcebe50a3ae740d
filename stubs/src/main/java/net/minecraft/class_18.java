package net.minecraft;

/** Stand-in for Minecraft's PersistentState (intermediary class_18); not the real game. */
public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() {
        method_78(true);
    }

    public void method_78(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean method_79() {
        return this.dirty;
    }
}
