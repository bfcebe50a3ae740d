/*
 * Builds a small fixed house as one structure piece of WIDTH×DEPTH×HEIGHT blocks: a floor, walls
 * with a doorway and four glass windows, a plank roof, a cleared interior and a row of
 * furnishings. The origin is kept in three int fields and written to NBT, so the NBT constructor
 * can rebuild the same box. method_14931 writes only the cells that fall inside each call's
 * chunkBox, after passing the box through StructureGroundCheck.adjustToGround; a null result skips
 * the call.
 */
package dev.dorrario.alphabelow.world.structure;

import dev.dorrario.alphabelow.AlphaBelowMod;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2555;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3773;
import net.minecraft.class_3865;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

public class DevHousePiece extends class_3443 {
    public static final int WIDTH = 7;
    public static final int DEPTH = 5;
    public static final int HEIGHT = 5;
    private static final class_2960 DEV_HOUSE_LOOT_TABLE = AlphaBelowMod.id("chests/dev_house");

    private final int originX;
    private final int originY;
    private final int originZ;

    public DevHousePiece(int originX, int originY, int originZ) {
        // The box runs from the origin to the origin plus size minus one on each axis, so origin
        // (100, 64, 200) gives (100, 64, 200) to (106, 68, 204).
        super(AlphaStructures.DEV_HOUSE_PIECE.get(), 0,
            new class_3341(originX, originY, originZ,
                originX + WIDTH - 1, originY + HEIGHT - 1, originZ + DEPTH - 1));
        // Both constructors set the same orientation, so local coordinates map to the same world
        // positions before and after a reload.
        this.method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public DevHousePiece(class_2487 nbt) {
        super(AlphaStructures.DEV_HOUSE_PIECE.get(), nbt);
        this.method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        // Rebuilds the box from the stored origin, replacing any box the superclass read, so an
        // earlier ground adjustment is not carried over after loading.
        this.field_15315 = new class_3341(originX, originY, originZ,
            originX + WIDTH - 1, originY + HEIGHT - 1, originZ + DEPTH - 1);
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
        // The adjusted box is stored back, so any later call passes the already adjusted box into
        // adjustToGround.
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
        if (adjusted == null) {
            return;
        }
        field_15315 = adjusted;

        class_2680 cobble = class_2246.field_10445.method_9564();
        class_2680 plank = class_2246.field_10161.method_9564();
        class_2680 glass = class_2246.field_10033.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                method_14917(world, cobble, x, 0, z, chunkBox);
            }
        }

        for (int y = 1; y <= 3; y++) {
            for (int x = 0; x < WIDTH; x++) {
                for (int z = 0; z < DEPTH; z++) {
                    boolean isEdgeX = x == 0 || x == WIDTH - 1;
                    boolean isEdgeZ = z == 0 || z == DEPTH - 1;
                    if (isEdgeX || isEdgeZ) {
                        // The door opening sits at x = WIDTH / 2 = 3 in the z = 0 wall and is two
                        // blocks high (y = 1 and 2).
                        if (z == 0 && x == WIDTH / 2 && (y == 1 || y == 2)) {
                            method_14917(world, air, x, y, z, chunkBox);
                        } else if (y == 2 && (z == DEPTH - 1 || z == 0) && (x == 1 || x == WIDTH - 2)) {
                            method_14917(world, glass, x, y, z, chunkBox);
                        } else {
                            method_14917(world, cobble, x, y, z, chunkBox);
                        }
                    }
                }
            }
        }

        int roofY = HEIGHT - 1;
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                method_14917(world, plank, x, roofY, z, chunkBox);
            }
        }

        // Runs after the walls and only over x 1–5, z 1–3, so it clears terrain inside without
        // touching the walls, floor or roof.
        for (int y = 1; y <= 3; y++) {
            for (int x = 1; x < WIDTH - 1; x++) {
                for (int z = 1; z < DEPTH - 1; z++) {
                    method_14917(world, air, x, y, z, chunkBox);
                }
            }
        }

        class_2350 front = class_2350.field_11035;
        class_2350 back = class_2350.field_11043;
        // The furnishings line the back interior row z = DEPTH - 2 = 3, at x = 1, 2 and WIDTH - 2
        // = 5.
        method_14917(world, class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, front), 1, 1, DEPTH - 2, chunkBox);
        method_14917(world, class_2246.field_9980.method_9564(), 2, 1, DEPTH - 2, chunkBox);
        method_14917(world, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, front), WIDTH - 2, 1, DEPTH - 2, chunkBox);

        // Must name the same local cell as the block placed just above, (5, 1, 3).
        class_2338 chestPos = this.method_33781(WIDTH - 2, 1, DEPTH - 2);
        // That block is only placed when its position lies inside chunkBox, so its block entity is
        // looked up only then; the loot table gets a seed drawn from random.
        if (chunkBox.method_14662(chestPos) && world.method_8321(chestPos) instanceof class_2621 lootable) {
            lootable.method_11285(DEV_HOUSE_LOOT_TABLE, random.method_43055());
        }

        method_14917(world, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, back), 2, 2, 1, chunkBox);
        method_14917(world, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, front), WIDTH / 2, 2, DEPTH - 2, chunkBox);
    }
}
