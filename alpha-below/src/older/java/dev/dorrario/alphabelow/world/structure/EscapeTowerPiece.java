/*
 * Builds a one-block-wide vertical column, height blocks tall, rising from the origin. Two block
 * states alternate by world Y, and the top block may be replaced by a different one. The height is
 * saved to NBT with the origin so the reload constructor can rebuild the same column box.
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

public class EscapeTowerPiece extends class_3443 {
    private final int originX;
    private final int originY;
    private final int originZ;
    private final int height;

    public EscapeTowerPiece(int originX, int originY, int originZ, int height) {
        super(AlphaStructures.ESCAPE_TOWER_PIECE, 0,
            new class_3341(originX, originY, originZ, originX, originY + height - 1, originZ));
        method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.height = height;
    }

    public EscapeTowerPiece(class_2487 nbt) {
        super(AlphaStructures.ESCAPE_TOWER_PIECE, nbt);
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
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2680 cobble = class_2246.field_10445.method_9564();
        // Each level below the top gets stone when (y + originY) % 3 == 0 and cobble otherwise, so
        // with originY 64 the levels 0, 1 and 2 land on Y 64, 65 and 66 and give cobble, cobble,
        // stone; with height 1 this loop runs zero times.
        for (int y = 0; y < height - 1; y++) {
            class_2680 use = ((y + originY) % 3 == 0) ? stone : cobble;
            method_14917(world, use, 0, y, 0, chunkBox);
        }
        int topY = height - 1;
        // The top level at height - 1 gets field_10336 when random.method_43057() is below 0.35f,
        // and otherwise follows the same Y pattern as the levels beneath it.
        if (random.method_43057() < 0.35f) {
            method_14917(world, class_2246.field_10336.method_9564(), 0, topY, 0, chunkBox);
        } else {
            class_2680 use = ((topY + originY) % 3 == 0) ? stone : cobble;
            method_14917(world, use, 0, topY, 0, chunkBox);
        }
    }
}
