package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's MatrixStack (intermediary class_4587): the stand-in draws no geometry, so pushing, moving, turning and popping change nothing; not the real game. */
public class class_4587 {
    private final class_4665 entry = new class_4665();

    public void method_22903() {
    }

    public void method_22909() {
    }

    public void method_22904(double x, double y, double z) {
    }

    public void method_22907(Quaternionf rotation) {
    }

    public class_4665 method_23760() {
        return this.entry;
    }

    /** Stand-in for MatrixStack.Entry. */
    public static final class class_4665 {
    }
}
