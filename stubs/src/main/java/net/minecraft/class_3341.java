package net.minecraft;

/** Stand-in for Minecraft's BlockBox (intermediary class_3341); not the real game. */
public class class_3341 {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    /**
     * Bounds given inverted are swapped here without a word, whereas the game's box reports
     * inverted bounds as an error, logging it or, in a development build, throwing, before it
     * swaps them.
     */
    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public boolean method_14657(class_3341 other) {
        return this.maxX >= other.minX && this.minX <= other.maxX
                && this.maxZ >= other.minZ && this.minZ <= other.maxZ
                && this.maxY >= other.minY && this.minY <= other.maxY;
    }

    public boolean method_14662(class_2382 pos) {
        return pos.method_10263() >= this.minX && pos.method_10263() <= this.maxX
                && pos.method_10260() >= this.minZ && pos.method_10260() <= this.maxZ
                && pos.method_10264() >= this.minY && pos.method_10264() <= this.maxY;
    }

    public int method_35415() {
        return this.minX;
    }

    public int method_35416() {
        return this.minY;
    }

    public int method_35417() {
        return this.minZ;
    }

    public int method_35418() {
        return this.maxX;
    }

    public int method_35419() {
        return this.maxY;
    }

    public int method_35420() {
        return this.maxZ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_3341 other)) {
            return false;
        }
        return this.minX == other.minX && this.minY == other.minY && this.minZ == other.minZ
                && this.maxX == other.maxX && this.maxY == other.maxY && this.maxZ == other.maxZ;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{minX=" + this.minX + ", minY=" + this.minY + ", minZ=" + this.minZ
                + ", maxX=" + this.maxX + ", maxY=" + this.maxY + ", maxZ=" + this.maxZ + "}";
    }
}
