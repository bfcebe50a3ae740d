/*
 * Places a single vertical column of one block state, height blocks tall, at the saved origin. As
 * with the other pieces, origin and height go to NBT and the reload constructor rebuilds the
 * column box from them. Nothing is placed unless StructureGroundCheck.adjustToGround returns a
 * box.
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

public class ObsidianMonolithPiece extends class_3443 {
    private final int originX;
    private final int originY;
    private final int originZ;
    private final int height;

    public ObsidianMonolithPiece(int originX, int originY, int originZ, int height) {
        super(AlphaStructures.OBSIDIAN_MONOLITH_PIECE, 0,
            new class_3341(originX, originY, originZ, originX, originY + height - 1, originZ));
        method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.height = height;
    }

    public ObsidianMonolithPiece(class_2487 nbt) {
        super(AlphaStructures.OBSIDIAN_MONOLITH_PIECE, nbt);
        method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        this.height = nbt.method_10550("Height");
        this.field_15315 = new class_3341(originX, originY, originZ, originX, originY + height - 1, originZ);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
        nbt.method_10569("Height", height);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                             class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        // A null result skips the whole column; otherwise the returned box replaces field_15315.
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        class_2680 obsidian = class_2246.field_10540.method_9564();
        // Fills local y 0 to height - 1, which matches the box exactly, so a height of 10 places
        // ten blocks of the obsidian state.
        for (int y = 0; y < height; y++) {
            method_14917(world, obsidian, 0, y, 0, chunkBox);
        }
    }
}
