/*
 * Builds a hollow, stepped brick pyramid, 13 blocks square at the base and 7 layers high, as a
 * single structure piece. The origin, given by the structure or read from saved data, fixes a
 * bounding box. At placement the box is first passed to StructureGroundCheck, and the piece then
 * either skips drawing or draws its rings relative to the returned box. Only the origin is saved,
 * and the box is rebuilt from it on load.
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
    public static final int SIZE = 13;
    public static final int HEIGHT = 7;

    private final int originX;
    private final int originY;
    private final int originZ;

    public BrickPyramidPiece(int originX, int originY, int originZ) {
        // The box runs from the origin to origin + 12 horizontally and origin + 6 vertically,
        // which matches the pyramid exactly.
        super(AlphaStructures.BRICK_PYRAMID_PIECE.get(), 0,
                new class_3341(originX, originY, originZ, originX + SIZE - 1, originY + HEIGHT - 1, originZ + SIZE - 1));
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public BrickPyramidPiece(class_2487 nbt) {
        super(AlphaStructures.BRICK_PYRAMID_PIECE.get(), nbt);
        this.method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        // This replaces the box the superclass loaded with one rebuilt from the saved origin, so a
        // ground adjustment from an earlier placement is not kept and is worked out again at the
        // next placement.
        this.field_15315 = new class_3341(originX, originY, originZ,
                originX + SIZE - 1, originY + HEIGHT - 1, originZ + SIZE - 1);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                             class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, this.field_15315);
        // A null result rejects the spot, and nothing is placed in this chunk. Otherwise the box
        // is replaced, which shifts every local coordinate used below.
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        class_2680 brick = class_2246.field_10104.method_9564();
        // Hollow stepped pyramid: each layer is a square ring inset by one block per level.
        for (int y = 0; y < HEIGHT; y++) {
            // Layer y pulls the ring in by y on each side. Layer 0 is the full 13 by 13 ring of 48
            // blocks, layer 2 spans 2 to 10, and layer 6 leaves the single block at 6.
            int inset = y;
            int min = inset;
            int max = (SIZE - 1) - inset;
            // With 13 and 7 this is never true, since the top layer has min = max = 6. It ends the
            // loop if HEIGHT is raised past the layer where the ring closes.
            if (min > max) {
                break;
            }
            for (int x = min; x <= max; x++) {
                // Positions are relative to the box, and a block is written only where it falls
                // inside chunkBox, so each chunk the pyramid overlaps draws its own part.
                this.method_14917(world, brick, x, y, min, chunkBox);
                this.method_14917(world, brick, x, y, max, chunkBox);
            }
            // The side rows start and end one block in from the corners, because the x loop has
            // already placed the corners.
            for (int z = min + 1; z <= max - 1; z++) {
                this.method_14917(world, brick, min, y, z, chunkBox);
                this.method_14917(world, brick, max, y, z, chunkBox);
            }
        }
    }
}
