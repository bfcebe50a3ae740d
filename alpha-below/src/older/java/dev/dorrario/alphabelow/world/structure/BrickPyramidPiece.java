/*
 * A 13-by-13, 7-high structure piece that builds a hollow, stepped brick pyramid. Only the origin
 * is saved to NBT, and the bounding box is rebuilt from it on load. During generation the box is
 * first moved by StructureGroundCheck.adjustToGround, and the piece places nothing if that returns
 * null. Layer y draws the outline of a square inset by y on every side, shrinking from 13 blocks
 * across at the base to a single block at the top.
 */
package dev.dorrario.alphabelow.world.structure;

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

public class BrickPyramidPiece extends class_3443 {
    /**
     * SIZE and HEIGHT are linked. At HEIGHT 7 the top layer has an inset of 6, which leaves
     * exactly one block, because 13 - 2*6 = 1.
     */
    public static final int SIZE = 13;
    public static final int HEIGHT = 7;

    private final int originX;
    private final int originY;
    private final int originZ;

    public BrickPyramidPiece(int originX, int originY, int originZ) {
        super(AlphaStructures.BRICK_PYRAMID_PIECE, 0, new class_3341(
            originX,
            originY,
            originZ,
            originX + SIZE - 1,
            originY + HEIGHT - 1,
            originZ + SIZE - 1
        ));
        // Fixed orientation, set again in the NBT constructor, so the local x, y, z values passed
        // to the block setter map the same way after a reload.
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public BrickPyramidPiece(class_2487 nbt) {
        super(AlphaStructures.BRICK_PYRAMID_PIECE, nbt);
        this.method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        // The box is recomputed from the origin rather than kept from NBT, so a ground adjustment
        // made in an earlier generation call does not survive a reload.
        this.field_15315 = new class_3341(
            originX,
            originY,
            originZ,
            originX + SIZE - 1,
            originY + HEIGHT - 1,
            originZ + SIZE - 1
        );
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
    }

    @Override
    public void method_14931(
        class_5281 world,
        class_5138 structureAccessor,
        class_2794 chunkGenerator,
        class_5819 random,
        class_3341 chunkBox,
        class_1923 chunkPos,
        class_2338 pivot
    ) {
        // The adjusted box replaces the stored one before drawing, so every local coordinate below
        // is relative to the moved box.
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, this.field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        class_2680 brick = class_2246.field_10104.method_9564();
        // Example rings: y=0 spans 0 to 12, y=3 spans 3 to 9, and y=6 is the single block at 6.
        for (int y = 0; y < HEIGHT; y++) {
            int inset = y;
            int min = inset;
            int max = (SIZE - 1) - inset;
            // Never taken with SIZE 13 and HEIGHT 7. It only stops the loop if a larger HEIGHT
            // made the ring invert.
            if (min > max) {
                break;
            }
            // Draws the two full edges at z=min and z=max. The next loop fills the other two edges
            // without their ends, because this loop already placed the corners.
            for (int x = min; x <= max; x++) {
                this.method_14917(world, brick, x, y, min, chunkBox);
                this.method_14917(world, brick, x, y, max, chunkBox);
            }
            for (int z = min + 1; z <= max - 1; z++) {
                this.method_14917(world, brick, min, y, z, chunkBox);
                this.method_14917(world, brick, max, y, z, chunkBox);
            }
        }
    }
}
