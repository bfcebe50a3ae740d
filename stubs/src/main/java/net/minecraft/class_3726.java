package net.minecraft;

/** Stand-in for Minecraft's ShapeContext (intermediary class_3726); not the real game. */
public interface class_3726 {
    // The context used when no entity is involved; carries nothing here.
    static class_3726 method_16194() {
        return new class_3726() {
        };
    }
}
