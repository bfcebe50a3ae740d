package dev.dorrario.alphabelow.world.structure;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3341;
import net.minecraft.class_5281;

/**
 * Utility class for structure piece placement with ground detection.
 */
public final class StructureGroundCheck {

    private StructureGroundCheck() {
    }

    /**
     * Finds the surface Y at the given position from the world heightmap.
     * Returns -1 if no valid surface is found (e.g., void or no valid ground block below the surface).
     */
    public static int findSurfaceY(class_5281 world, int x, int z) {
        // The heightmap gives the first position above the column's top block. That is why the
        // block one below it is the one tested as ground.
        int surfaceY = world.method_8624(class_2902.class_2903.field_13194, x, z);
        // A column with nothing above the world bottom counts as having no surface.
        if (surfaceY <= world.method_31607()) {
            return -1;
        }

        if (!isValidGround(world, x, surfaceY - 1, z)) {
            return -1;
        }

        return surfaceY;
    }

    /**
     * Returns true if the block at the given position is a valid ground block
     * (opaque and not air).
     */
    public static boolean isValidGround(class_5281 world, int x, int y, int z) {
        class_2680 state = world.method_8320(new class_2338(x, y, z));
        // Both checks must pass, so transparent blocks such as glass or leaves do not count as
        // ground.
        return state.method_26225() && !state.method_26215();
    }

    /**
     * Attempts to adjust a bounding box's Y position to match the actual terrain surface.
     * Samples from the center of the box horizontally.
     *
     * @return the adjusted bounding box, or null if no valid ground is found
     */
    public static class_3341 adjustToGround(class_5281 world, class_3341 box) {
        // The integer midpoint of the inclusive extent is used. For example, X 10 to 21 gives 15.
        int centerX = (box.method_35415() + box.method_35418()) / 2;
        int centerZ = (box.method_35417() + box.method_35420()) / 2;

        int actualSurfaceY = findSurfaceY(world, centerX, centerZ);
        if (actualSurfaceY == -1) {
            return null;
        }

        int currentBaseY = box.method_35416();
        // Min and max Y move by the same delta, so the box keeps its height and horizontal extent.
        int yDelta = actualSurfaceY - currentBaseY;

        if (yDelta == 0) {
            return box;
        }

        return new class_3341(
                box.method_35415(),
                box.method_35416() + yDelta,
                box.method_35417(),
                box.method_35418(),
                box.method_35419() + yDelta,
                box.method_35420()
        );
    }
}
