package net.minecraft;

/** Stand-in for Minecraft's StructureWorldAccess (intermediary class_5281); not the real game. */
public interface class_5281 extends class_1936 {
    default long method_8412() {
        return method_8410().method_8412();
    }
}
