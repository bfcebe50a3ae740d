/*
 * Draws a bare tree of logs: a vertical trunk 3 to 6 blocks tall, with a branch beside its top
 * block on one side and, on a coin flip, on the other side too. Trunk height is rolled once when
 * the piece is created and is saved to NBT with the origin, so a reloaded piece draws the same
 * trunk. The branch coin flip uses the random passed to each draw call instead. As with the other
 * pieces, the box is ground-adjusted before drawing and nothing is placed if that fails.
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
    /**
     * Half-width of the box around the trunk, which makes the box 5 wide on X and Z and 9 tall.
     */
    private static final int RADIUS = 2;

    private final int originX;
    private final int originY;
    private final int originZ;
    private final int trunkHeight;

    public DeadTreePiece(int originX, int originY, int originZ, class_5819 random) {
        super(AlphaStructures.DEAD_TREE_PIECE, 0, new class_3341(
            originX - RADIUS,
            originY,
            originZ - RADIUS,
            originX + RADIUS,
            originY + 8,
            originZ + RADIUS
        ));
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        // method_43048(4) gives 0 to 3, so trunkHeight is 3 to 6. That fits inside the 9-layer box
        // with room to spare.
        this.trunkHeight = 3 + random.method_43048(4);
    }

    public DeadTreePiece(class_2487 nbt) {
        super(AlphaStructures.DEAD_TREE_PIECE, nbt);
        this.method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        // Read back rather than re-rolled, because this constructor has no random to draw from and
        // the trunk must match what was saved.
        this.trunkHeight = nbt.method_10550("TrunkHeight");
        this.field_15315 = new class_3341(
            originX - RADIUS,
            originY,
            originZ - RADIUS,
            originX + RADIUS,
            originY + 8,
            originZ + RADIUS
        );
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
        nbt.method_10569("TrunkHeight", trunkHeight);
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
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, this.field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;
        // Converts the absolute origin to local coordinates. With the box min at originX - RADIUS,
        // lx and lz are 2 unless adjustToGround moves the box sideways.
        int lx = originX - this.field_15315.method_35415();
        int lz = originZ - this.field_15315.method_35417();
        class_2680 log = class_2246.field_10431.method_9564();
        for (int y = 0; y < trunkHeight; y++) {
            this.method_14917(world, log, lx, y, lz, chunkBox);
        }
        // Example: a trunkHeight of 4 puts logs at local y 0 to 3, and the branch at y 3 next to
        // the top log.
        int top = trunkHeight - 1;
        this.method_14917(world, log, lx + 1, top, lz, chunkBox);
        // Coin flip from the random supplied to this call. It is not stored, unlike trunkHeight.
        if (random.method_43056()) {
            this.method_14917(world, log, lx - 1, top, lz, chunkBox);
        }
    }
}
