package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** Stand-in for Minecraft's VoxelShape (intermediary class_265); not the real game. */
public class class_265 {
    // Each box is {minX, minY, minZ, maxX, maxY, maxZ} in block units.
    private final List<double[]> boxes;

    class_265(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    List<double[]> boxes() {
        return boxes;
    }

    /**
     * Empty only when no box was given, unlike the game, whose shape is also empty when its boxes
     * enclose no volume; a zero-size box here still counts.
     */
    public boolean method_1110() {
        return boxes.isEmpty();
    }

    double[] bounds() {
        double[] b = boxes.get(0).clone();
        for (double[] box : boxes) {
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], box[i]);
                b[i + 3] = Math.max(b[i + 3], box[i + 3]);
            }
        }
        return b;
    }

    // True when the union of the boxes is exactly the unit cube.
    boolean isFullCube() {
        if (boxes.isEmpty()) {
            return false;
        }
        double[] b = bounds();
        if (b[0] != 0 || b[1] != 0 || b[2] != 0 || b[3] != 1 || b[4] != 1 || b[5] != 1) {
            return false;
        }
        double[][] cuts = new double[3][];
        for (int axis = 0; axis < 3; axis++) {
            TreeSet<Double> set = new TreeSet<>();
            for (double[] box : boxes) {
                set.add(box[axis]);
                set.add(box[axis + 3]);
            }
            cuts[axis] = set.stream().mapToDouble(Double::doubleValue).toArray();
        }
        for (int i = 0; i + 1 < cuts[0].length; i++) {
            for (int j = 0; j + 1 < cuts[1].length; j++) {
                for (int k = 0; k + 1 < cuts[2].length; k++) {
                    double x = (cuts[0][i] + cuts[0][i + 1]) / 2;
                    double y = (cuts[1][j] + cuts[1][j + 1]) / 2;
                    double z = (cuts[2][k] + cuts[2][k + 1]) / 2;
                    if (!contains(x, y, z)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean contains(double x, double y, double z) {
        for (double[] box : boxes) {
            if (x > box[0] && x < box[3] && y > box[1] && y < box[4] && z > box[2] && z < box[5]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        List<String> parts = new ArrayList<>();
        for (double[] box : boxes) {
            parts.add(Arrays.toString(box));
        }
        return "VoxelShape" + parts;
    }
}
