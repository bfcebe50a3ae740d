/*
 * Builds a bare tree: a log trunk 3 to 6 blocks tall with one branch at its top and sometimes a
 * second on the opposite side. The trunk height is drawn when the piece is created and saved with
 * the origin, so a reloaded piece keeps it. The second branch is decided by the random passed to
 * each placement call and is not saved. StructureGroundCheck may move or reject the box before
 * anything is drawn.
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

public class DeadTreePiece extends class_3443 {
    private static final int RADIUS = 2;

    private final int originX;
    private final int originY;
    private final int originZ;
    private final int trunkHeight;

    public DeadTreePiece(int originX, int originY, int originZ, class_5819 random) {
        // The box is centred on the trunk column, 5 by 5 and 9 tall, which covers the tallest
        // trunk and its branches.
        super(AlphaStructures.DEAD_TREE_PIECE.get(), 0,
                new class_3341(originX - RADIUS, originY, originZ - RADIUS,
                        originX + RADIUS, originY + 8, originZ + RADIUS));
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        // The bound 4 gives 0 to 3, so the trunk is 3 to 6 logs.
        this.trunkHeight = 3 + random.method_43048(4);
    }

    public DeadTreePiece(class_2487 nbt) {
        super(AlphaStructures.DEAD_TREE_PIECE.get(), nbt);
        this.method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        this.trunkHeight = nbt.method_10550("TrunkHeight");
        // The box is rebuilt from the saved origin, replacing the loaded one, just as the first
        // constructor builds it.
        this.field_15315 = new class_3341(originX - RADIUS, originY, originZ - RADIUS,
                originX + RADIUS, originY + 8, originZ + RADIUS);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
        nbt.method_10569("TrunkHeight", trunkHeight);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                             class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, this.field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        // Trunk position relative to the (possibly shifted) bounding box.
        int lx = originX - this.field_15315.method_35415();
        int lz = originZ - this.field_15315.method_35417();
        class_2680 log = class_2246.field_10431.method_9564();
        for (int y = 0; y < trunkHeight; y++) {
            this.method_14917(world, log, lx, y, lz, chunkBox);
        }
        // Branches go beside the top log; for example, a trunk of 4 puts them at local height 3.
        int top = trunkHeight - 1;
        this.method_14917(world, log, lx + 1, top, lz, chunkBox);
        // This choice is not stored, so it comes from whatever random this placement call
        // receives.
        if (random.method_43056()) {
            this.method_14917(world, log, lx - 1, top, lz, chunkBox);
        }
    }
}
