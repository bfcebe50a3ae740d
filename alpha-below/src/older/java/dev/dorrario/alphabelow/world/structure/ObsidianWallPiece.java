/*
 * Places a one-block-thick obsidian wall as a structure piece, running along X or along Z from its
 * origin. The six constructor values are the only saved state: the save method writes them under
 * fixed keys, and the NBT constructor reads the same keys back and rebuilds the box through
 * createBoundingBox. During placement, the box is first moved onto the sampled ground, then every
 * cell of the length-by-height face is filled.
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

public class ObsidianWallPiece extends class_3443 {
    private final int originX;
    private final int originY;
    private final int originZ;
    /**
     * Number of blocks along the wall's direction; when alongX is false, the wall runs along Z.
     */
    private final int length;
    private final int height;
    private final boolean alongX;

    public ObsidianWallPiece(int originX, int originY, int originZ, int length, int height, boolean alongX) {
        super(AlphaStructures.OBSIDIAN_WALL_PIECE, 0, createBoundingBox(originX, originY, originZ, length, height, alongX));
        method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.length = length;
        this.height = height;
        this.alongX = alongX;
    }

    public ObsidianWallPiece(class_2487 nbt) {
        super(AlphaStructures.OBSIDIAN_WALL_PIECE, nbt);
        method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        this.length = nbt.method_10550("Length");
        this.height = nbt.method_10550("Height");
        // These keys must stay identical to the ones written by method_14943.
        this.alongX = nbt.method_10577("AlongX");
        this.field_15315 = createBoundingBox(originX, originY, originZ, length, height, alongX);
    }

    private static class_3341 createBoundingBox(int originX, int originY, int originZ, int length, int height, boolean alongX) {
        // Only the chosen axis is stretched; the other keeps min equal to max, giving a thickness
        // of 1. Example: origin (10, 64, 20), length 12, height 5 and alongX give x 10 to 21, y 64
        // to 68 and z 20.
        int maxX = originX + (alongX ? length - 1 : 0);
        int maxZ = originZ + (alongX ? 0 : length - 1);
        return new class_3341(originX, originY, originZ, maxX, originY + height - 1, maxZ);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
        nbt.method_10569("Length", length);
        nbt.method_10569("Height", height);
        nbt.method_10556("AlongX", alongX);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        // When no usable ground lies under the box centre, the wall is skipped.
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, this.field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;

        class_2680 obsidian = class_2246.field_10540.method_9564();

        for (int y = 0; y < height; y++) {
            for (int i = 0; i < length; i++) {
                // These are local offsets from the box corner: i walks the wall's length on the
                // chosen axis while the other axis stays 0, so length times height blocks are
                // placed.
                int x = alongX ? i : 0;
                int z = alongX ? 0 : i;
                this.method_14917(world, obsidian, x, y, z, chunkBox);
            }
        }
    }
}
