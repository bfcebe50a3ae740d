/*
 * Builds a small campsite inside a 5 by 5 box three layers tall. It places a netherrack block with
 * fire on top, two blocks in front of it, three logs around it, and two more blocks one layer up
 * at opposite corners. Only the origin is saved, and the box is rebuilt from it on load. On
 * placement, StructureGroundCheck may move or reject the box before anything is drawn relative to
 * it.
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
        super(AlphaStructures.CAMPSITE_PIECE.get(), 0,
                new class_3341(originX, originY, originZ, originX + SIZE - 1, originY + 2, originZ + SIZE - 1));
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public CampsitePiece(class_2487 nbt) {
        super(AlphaStructures.CAMPSITE_PIECE.get(), nbt);
        this.method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        // The box is rebuilt from the saved origin, replacing the one the superclass loaded, so
        // any earlier ground adjustment is worked out again at the next placement.
        this.field_15315 = new class_3341(originX, originY, originZ,
                originX + SIZE - 1, originY + 2, originZ + SIZE - 1);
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
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        // With SIZE 5 the centre is local 2, so the offsets below cover 0 to 4, the whole box.
        int center = SIZE / 2;

        class_2680 netherrack = class_2246.field_10515.method_9564();
        class_2680 fire = class_2246.field_10036.method_9564();
        this.method_14917(world, netherrack, center, 0, center, chunkBox);
        // The fire sits directly above the netherrack at local (2, 1, 2).
        this.method_14917(world, fire, center, 1, center, chunkBox);

        // These two blocks go in front of the fire at local (1, 0, 3) and (3, 0, 3).
        this.method_14917(world, class_2246.field_9980.method_9564(), center - 1, 0, center + 1, chunkBox);
        this.method_14917(world, class_2246.field_10181.method_9564(), center + 1, 0, center + 1, chunkBox);

        class_2680 log = class_2246.field_10431.method_9564();
        // Logs sit on three sides of the fire at distance 2, and the fourth side at local (2, 0,
        // 4) is left open.
        this.method_14917(world, log, center - 2, 0, center, chunkBox);
        this.method_14917(world, log, center + 2, 0, center, chunkBox);
        this.method_14917(world, log, center, 0, center - 2, chunkBox);
        // These are one layer up at the far corners, local (0, 1, 0) and (4, 1, 4).
        this.method_14917(world, class_2246.field_10336.method_9564(), center - 2, 1, center - 2, chunkBox);
        this.method_14917(world, class_2246.field_10336.method_9564(), center + 2, 1, center + 2, chunkBox);
    }
}
