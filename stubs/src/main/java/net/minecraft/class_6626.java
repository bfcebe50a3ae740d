package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's StructurePiecesCollector (intermediary class_6626); not the real game. */
public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    public void method_35462(class_3443 piece) {
        this.pieces.add(piece);
    }

    // The game wraps these in a StructurePiecesList; the stand-in hands out a plain copy.
    public List<class_3443> method_35474() {
        return List.copyOf(this.pieces);
    }
}
