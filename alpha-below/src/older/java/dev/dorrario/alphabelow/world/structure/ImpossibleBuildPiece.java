/*
 * Places one of four small shapes in the low corner of the box, chosen by the stored variant: two
 * joined walls in an L, a bar resting on a wall, a hollow 3 by 3 ring, or a two-wide staircase.
 * Each helper writes fixed local coordinates using two block states handed over by method_14931.
 * The variant is saved to NBT with the origin, so a reloaded piece draws the same shape.
 */
package dev.dorrario.alphabelow.world.structure;

import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

public class ImpossibleBuildPiece extends class_3443 {
    /**
     * The box runs from origin to origin plus these values inclusive, making it 7 by 5 by 7; no
     * shape reaches past x 4, y 3 or z 4.
     */
    private static final int MAX_X = 6;
    private static final int MAX_Y = 4;
    private static final int MAX_Z = 6;
    private final int originX;
    private final int originY;
    private final int originZ;
    private final int variant;

    public ImpossibleBuildPiece(int originX, int originY, int originZ, int variant) {
        super(AlphaStructures.IMPOSSIBLE_BUILD_PIECE, 0,
            new class_3341(originX, originY, originZ, originX + MAX_X, originY + MAX_Y, originZ + MAX_Z));
        method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.variant = variant;
    }

    public ImpossibleBuildPiece(class_2487 nbt) {
        super(AlphaStructures.IMPOSSIBLE_BUILD_PIECE, nbt);
        method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        this.variant = nbt.method_10550("Variant");
        this.field_15315 = new class_3341(originX, originY, originZ, originX + MAX_X, originY + MAX_Y, originZ + MAX_Z);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
        nbt.method_10569("Variant", variant);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                             class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        class_2680 base = class_2246.field_10445.method_9564();
        class_2680 alt = class_2246.field_10340.method_9564();
        class_2680 mystery = AlphaBelowBlocks.MYSTERIOUS_STONE.method_9564();
        // variant % 4 maps any stored int to a shape, so 5 gives case 1; a negative variant such
        // as -1 leaves a remainder of -1 and falls to the steps.
        switch (variant % 4) {
            case 0 -> placeL(world, chunkBox, base, mystery);
            case 1 -> placeT(world, chunkBox, alt, base);
            case 2 -> placeHollowCube(world, chunkBox, mystery, base);
            default -> placeSteps(world, chunkBox, base, alt);
        }
    }

    /**
     * Two rows, each two blocks high, meet at local (0, 0, 0) and (0, 1, 0); the z loop runs
     * second, so secondary is what remains at that corner.
     */
    private void placeL(class_5281 world, class_3341 chunkBox, class_2680 primary, class_2680 secondary) {
        for (int x = 0; x <= 3; x++) {
            method_14917(world, primary, x, 0, 0, chunkBox);
            method_14917(world, primary, x, 1, 0, chunkBox);
        }
        for (int z = 0; z <= 3; z++) {
            method_14917(world, secondary, 0, 0, z, chunkBox);
            method_14917(world, secondary, 0, 1, z, chunkBox);
        }
    }

    /**
     * The bar at y 2 runs along x at z 2 and rests on the middle of the two-high wall at x 2,
     * directly above (2, 1, 2).
     */
    private void placeT(class_5281 world, class_3341 chunkBox, class_2680 primary, class_2680 secondary) {
        for (int x = 0; x <= 4; x++) {
            method_14917(world, primary, x, 2, 2, chunkBox);
        }
        for (int z = 0; z <= 4; z++) {
            method_14917(world, secondary, 2, 0, z, chunkBox);
            method_14917(world, secondary, 2, 1, z, chunkBox);
        }
    }

    /**
     * Builds a 3 by 3 floor with a two-layer ring on top and no roof; the centre cells (1, 1, 1)
     * and (1, 2, 1) are never written, so they keep whatever was there.
     */
    private void placeHollowCube(class_5281 world, class_3341 chunkBox, class_2680 shell, class_2680 floor) {
        int size = 3;
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                method_14917(world, floor, x, 0, z, chunkBox);
            }
        }
        for (int y = 1; y <= 2; y++) {
            for (int x = 0; x < size; x++) {
                for (int z = 0; z < size; z++) {
                    boolean edge = x == 0 || z == 0 || x == size - 1 || z == size - 1;
                    if (edge) {
                        method_14917(world, shell, x, y, z, chunkBox);
                    }
                }
            }
        }
    }

    /**
     * Step i puts primary at (i, i, 0) and secondary at (i, i, 1), giving a two-wide stair that
     * climbs one block per x from (0, 0) to (3, 3).
     */
    private void placeSteps(class_5281 world, class_3341 chunkBox, class_2680 primary, class_2680 secondary) {
        for (int i = 0; i < 4; i++) {
            method_14917(world, primary, i, i, 0, chunkBox);
            method_14917(world, secondary, i, i, 1, chunkBox);
        }
    }
}
