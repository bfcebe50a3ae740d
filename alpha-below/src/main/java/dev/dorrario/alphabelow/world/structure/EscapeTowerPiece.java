/*
 * Builds a one-block-wide pillar of a given height, striped by world Y: levels whose Y is a
 * multiple of three use stone and the rest cobble, and the top block has a 35% chance of being a
 * different block. As with the house, the origin and height go to NBT so the box can be rebuilt.
 * Placement first passes the box through StructureGroundCheck.adjustToGround and skips the call on
 * null.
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
import net.minecraft.class_3773;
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
        super(AlphaStructures.ESCAPE_TOWER_PIECE.get(), 0,
            new class_3341(originX, originY, originZ, originX, originY + height - 1, originZ));
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.height = height;
    }

    public EscapeTowerPiece(class_2487 nbt) {
        super(AlphaStructures.ESCAPE_TOWER_PIECE.get(), nbt);
        this.method_14926(class_2350.field_11043);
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
        field_15315 = adjusted;

        class_2680 stone = class_2246.field_10340.method_9564();
        class_2680 cobble = class_2246.field_10445.method_9564();

        for (int y = 0; y < height - 1; y++) {
            // The stripe is keyed to originY, not the adjusted box: with originY = 64, y = 0 gives
            // 64 % 3 = 1 (cobble) and y = 2 gives 66 % 3 = 0 (stone). For negative Y, Java's %
            // gives 0 or a negative remainder, and 0 still falls on every third level.
            class_2680 use = ((y + originY) % 3 == 0) ? stone : cobble;
            method_14917(world, use, 0, y, 0, chunkBox);
        }

        int top = height - 1;
        // method_43057 yields a float in [0, 1), so each call takes the special block with 35%
        // chance; otherwise the top follows the same stripe rule.
        if (random.method_43057() < 0.35f) {
            method_14917(world, class_2246.field_10336.method_9564(), 0, top, 0, chunkBox);
        } else {
            class_2680 use = ((top + originY) % 3 == 0) ? stone : cobble;
            method_14917(world, use, 0, top, 0, chunkBox);
        }
    }
}
