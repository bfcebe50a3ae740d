/*
 * Keeps only the corners, the point test and the text form; the game's Box operations such as
 * offset, expand and intersects are absent.
 */
package net.minecraft;

/** Stand-in for Minecraft's Box (intermediary class_238); not the real game. */
public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public boolean method_1006(class_243 pos) {
        return pos.field_1352 >= this.field_1323 && pos.field_1352 < this.field_1320
                && pos.field_1351 >= this.field_1322 && pos.field_1351 < this.field_1325
                && pos.field_1350 >= this.field_1321 && pos.field_1350 < this.field_1324;
    }

    @Override
    public String toString() {
        return "AABB[" + this.field_1323 + ", " + this.field_1322 + ", " + this.field_1321 + "] -> ["
                + this.field_1320 + ", " + this.field_1325 + ", " + this.field_1324 + "]";
    }
}
