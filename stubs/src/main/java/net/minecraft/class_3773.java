package net.minecraft;

/** Stand-in for Minecraft's StructurePieceType (intermediary class_3773); not the real game. */
public interface class_3773 {
    /** Stand-in for StructurePieceType.Simple. */
    public interface class_6615 extends class_3773 {
        class_3443 method_38680(class_2487 nbt);
    }
}
