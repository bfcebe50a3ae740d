package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's VoxelShapes (intermediary class_259); not the real game. */
public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.<double[]>of(new double[] {0, 0, 0, 1, 1, 1}));

    private class_259() {
    }

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        // A box with no volume contributes nothing, as in the game.
        if (minX == maxX || minY == maxY || minZ == maxZ) {
            // Only an exactly flat box is empty here. The game already returns the empty shape
            // when a side is under 1.0E-7.
            return EMPTY;
        }
        return new class_265(List.<double[]>of(new double[] {minX, minY, minZ, maxX, maxY, maxZ}));
    }

    public static class_265 method_1084(class_265 first, class_265 second) {
        if (first.method_1110()) {
            return second;
        }
        if (second.method_1110()) {
            return first;
        }
        // The two box lists are joined as they are, overlaps included, where the game merges them
        // into one simplified shape.
        List<double[]> boxes = new ArrayList<>(first.boxes());
        boxes.addAll(second.boxes());
        return new class_265(boxes);
    }
}
