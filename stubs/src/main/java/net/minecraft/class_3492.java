package net.minecraft;

/** Stand-in for Minecraft's StructurePlacementData (intermediary class_3492); not the real game. */
public class class_3492 {
    /**
     * Only entity ignoring and the clipping box are kept; the game's placement data also carries
     * rotation, mirror and processors.
     */
    private boolean ignoreEntities;
    private class_3341 boundingBox;

    public class_3492 method_15133(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public class_3492 method_15126(class_3341 boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    public class_3341 method_15124() {
        return this.boundingBox;
    }
}
