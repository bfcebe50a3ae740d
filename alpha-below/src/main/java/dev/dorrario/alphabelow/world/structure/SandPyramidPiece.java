/*
 * Builds a small stepped sand pyramid as a structure piece: a 5-wide base layer, a 3-wide middle
 * layer and a single top block, 35 blocks in all. Both constructors derive the same bounding box
 * from the stored origin, and the save method writes only that origin. Placement first moves the
 * box onto the sampled ground, then fills each layer inside it.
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

public class SandPyramidPiece extends class_3443 {
    /**
     * Side length of the bottom layer; BASE / 2 is 2 in integer division, so the box spans from
     * origin minus 2 to origin plus 2 on X and Z.
     */
    private static final int BASE = 5;
    private static final int LAYERS = 3;
    /**
     * The origin is the centre column of the base at its bottom Y; these three ints are all that
     * is persisted, so the box must be rebuilt from them.
     */
    private final int originX;
    private final int originY;
    private final int originZ;

    public SandPyramidPiece(int originX, int originY, int originZ) {
        // Example: origin (100, 70, 200) gives a box from (98, 70, 198) to (102, 72, 202), three
        // layers tall.
        super(AlphaStructures.SAND_PYRAMID_PIECE.get(), 0, new class_3341(originX - BASE / 2, originY, originZ - BASE / 2,
                originX + BASE / 2, originY + LAYERS - 1, originZ + BASE / 2));
        method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public SandPyramidPiece(class_2487 nbt) {
        super(AlphaStructures.SAND_PYRAMID_PIECE.get(), nbt);
        method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        // Rebuilt with the same formula as the first constructor, so a loaded piece covers the
        // same volume it was saved with.
        this.field_15315 = new class_3341(originX - BASE / 2, originY, originZ - BASE / 2,
                originX + BASE / 2, originY + LAYERS - 1, originZ + BASE / 2);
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
        // Moves the box vertically to the real surface under its centre; when no usable ground is
        // found, the piece places nothing.
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, this.field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;

        int minX = this.field_15315.method_35415();
        int baseY = this.field_15315.method_35416();
        int minZ = this.field_15315.method_35417();

        class_2680 sand = class_2246.field_10102.method_9564();

        for (int layer = 0; layer < LAYERS; layer++) {
            // Each layer steps in by one block per side: layer 0 has size 5 at inset 0, layer 1
            // has size 3 at inset 1, and layer 2 has size 1 at inset 2.
            int inset = layer;
            int size = BASE - inset * 2;
            for (int x = 0; x < size; x++) {
                for (int z = 0; z < size; z++) {
                    int wx = minX + inset + x;
                    int wz = minZ + inset + z;
                    // Converting back to offsets from the box corner makes lx and lz equal inset +
                    // x and inset + z, the local offsets passed to method_14917 along with
                    // chunkBox.
                    int lx = wx - minX;
                    int ly = layer;
                    int lz = wz - minZ;
                    this.method_14917(world, sand, lx, ly, lz, chunkBox);
                }
            }
        }
    }
}
