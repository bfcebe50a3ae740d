/*
 * Carries only the offsets, opposite, axis, horizontal rotations and rotation angle. The game's
 * Direction also has lookups by id, name and vector, among other members not defined here.
 */
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;

/** Stand-in for Minecraft's Direction (intermediary class_2350); not the real game. */
public enum class_2350 {
    field_11033("down", 1, -1, 0, -1, 0),
    field_11036("up", 0, -1, 0, 1, 0),
    field_11043("north", 3, 2, 0, 0, -1),
    field_11035("south", 2, 0, 0, 0, 1),
    field_11039("west", 5, 1, -1, 0, 0),
    field_11034("east", 4, 3, 1, 0, 0);

    private final String name;
    private final int oppositeId;
    private final int horizontal;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(String name, int oppositeId, int horizontal, int offsetX, int offsetY, int offsetZ) {
        this.name = name;
        this.oppositeId = oppositeId;
        this.horizontal = horizontal;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int method_10148() {
        return this.offsetX;
    }

    public int method_10164() {
        return this.offsetY;
    }

    public int method_10165() {
        return this.offsetZ;
    }

    public class_2351 method_10166() {
        return this.offsetX != 0 ? class_2351.field_11048 : this.offsetY != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2350 method_10153() {
        return values()[this.oppositeId];
    }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    // South 0, west 90, north 180, east 270 (vertical ones give 270 as in the game).
    public float method_10144() {
        return (float) ((this.horizontal & 3) * 90);
    }

    @Override
    public String toString() {
        return this.name;
    }

    /** Stand-in for Direction.Axis. */
    public enum class_2351 {
        field_11048,
        field_11052,
        field_11051;

        public boolean method_10179() {
            return this != field_11052;
        }
    }

    /** Stand-in for Direction.Type. */
    public enum class_2353 implements Iterable<class_2350> {
        /**
         * Only the horizontal type is defined here; the game's Direction.Type also has a vertical
         * one.
         */
        field_11062(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);

        private final class_2350[] facings;

        class_2353(class_2350... facings) {
            this.facings = facings;
        }

        @Override
        public Iterator<class_2350> iterator() {
            return Arrays.asList(this.facings).iterator();
        }
    }
}
