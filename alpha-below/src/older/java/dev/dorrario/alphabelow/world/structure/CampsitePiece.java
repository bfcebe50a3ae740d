/*
 * Builds a small camp in a 5-by-5 area: netherrack with fire directly above it at the center, two
 * single blocks just in front, logs on three sides, and one block raised a level at each of two
 * opposite corners. Like the other pieces, it saves only its origin to NBT and rebuilds its box
 * from that on load. During generation it shifts the box with StructureGroundCheck.adjustToGround
 * and places nothing if that returns null. All drawing offsets are relative to the center index.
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

public class CampsitePiece extends class_3443 {
    public static final int SIZE = 5;

    private final int originX;
    private final int originY;
    private final int originZ;

    public CampsitePiece(int originX, int originY, int originZ) {
        // The box spans three layers, originY to originY+2, although drawing reaches only local y
        // 1.
        super(AlphaStructures.CAMPSITE_PIECE, 0, new class_3341(
            originX,
            originY,
            originZ,
            originX + SIZE - 1,
            originY + 2,
            originZ + SIZE - 1
        ));
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public CampsitePiece(class_2487 nbt) {
        super(AlphaStructures.CAMPSITE_PIECE, nbt);
        this.method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        // Rebuilt from the saved origin, so any ground shift from an earlier generation call is
        // not kept.
        this.field_15315 = new class_3341(
            originX,
            originY,
            originZ,
            originX + SIZE - 1,
            originY + 2,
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
        // The moved box replaces the stored one first, so the local coordinates below land on the
        // adjusted ground.
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, this.field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        // SIZE / 2 is 2, so the center is local (2, 2). Offsets of ±2 reach the box edges at 0 and
        // 4, the widest the 5-block box allows.
        int center = SIZE / 2;
        class_2680 netherrack = class_2246.field_10515.method_9564();
        class_2680 fire = class_2246.field_10036.method_9564();
        // Netherrack goes at y 0 before the fire at y 1, so the fire has a block beneath it.
        this.method_14917(world, netherrack, center, 0, center, chunkBox);
        this.method_14917(world, fire, center, 1, center, chunkBox);

        // Both sit at z = center + 1 = 3, one block to either side of the fire column.
        this.method_14917(world, class_2246.field_9980.method_9564(), center - 1, 0, center + 1, chunkBox);
        this.method_14917(world, class_2246.field_10181.method_9564(), center + 1, 0, center + 1, chunkBox);

        class_2680 log = class_2246.field_10431.method_9564();
        // Logs at local x 0 and x 4 on the middle row, and at z 0 on the middle column. The fourth
        // side, at z 4, is left open.
        this.method_14917(world, log, center - 2, 0, center, chunkBox);
        this.method_14917(world, log, center + 2, 0, center, chunkBox);
        this.method_14917(world, log, center, 0, center - 2, chunkBox);

        // Placed at local (0, 1, 0) and (4, 1, 4): diagonally opposite corners, one level above
        // the ground layer.
        this.method_14917(world, class_2246.field_10336.method_9564(), center - 2, 1, center - 2, chunkBox);
        this.method_14917(world, class_2246.field_10336.method_9564(), center + 2, 1, center + 2, chunkBox);
    }
}
