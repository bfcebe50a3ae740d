/*
 * Builds a walled house inside a fixed 7 by 5 by 5 box with a door gap, four windows, a roof,
 * furnishings, a loot chest and two torches. The first constructor takes a world origin. The
 * second reads that origin back from the NBT written by method_14943 and rebuilds the same box
 * from it. method_14931 stores the box returned by StructureGroundCheck.adjustToGround, then
 * writes floor, perimeter walls, roof, interior air and furnishings in that order, and later steps
 * overwrite earlier ones.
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
import net.minecraft.class_3865;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

public class DevHousePiece extends class_3443 {
    /**
     * The box corners are inclusive, so with originX 100 it covers x 100 to 106; the loops in
     * method_14931 use these same constants as bounds.
     */
    public static final int WIDTH = 7;
    public static final int DEPTH = 5;
    public static final int HEIGHT = 5;

    private static final class_2960 DEV_HOUSE_LOOT_TABLE = AlphaBelowMod.id("chests/dev_house");

    private final int originX;
    private final int originY;
    private final int originZ;

    public DevHousePiece(int originX, int originY, int originZ) {
        super(AlphaStructures.DEV_HOUSE_PIECE, 0,
                new class_3341(originX, originY, originZ, originX + WIDTH - 1, originY + HEIGHT - 1, originZ + DEPTH - 1));
        method_14926(class_2350.field_11043);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    /**
     * Reads the ints saved by method_14943 under the same keys and recomputes the box with the
     * same formula as the other constructor, rather than reading the box itself.
     */
    public DevHousePiece(class_2487 nbt) {
        super(AlphaStructures.DEV_HOUSE_PIECE, nbt);
        method_14926(class_2350.field_11043);
        this.originX = nbt.method_10550("OriginX");
        this.originY = nbt.method_10550("OriginY");
        this.originZ = nbt.method_10550("OriginZ");
        this.field_15315 = new class_3341(
            originX,
            originY,
            originZ,
            originX + WIDTH - 1,
            originY + HEIGHT - 1,
            originZ + DEPTH - 1
        );
    }

    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("OriginX", originX);
        nbt.method_10569("OriginY", originY);
        nbt.method_10569("OriginZ", originZ);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
            class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        // A null result skips every placement below; otherwise the returned box replaces
        // field_15315 before any block is written.
        class_3341 adjusted = StructureGroundCheck.adjustToGround(world, field_15315);
        if (adjusted == null) {
            return;
        }
        this.field_15315 = adjusted;

        // Structure coordinates are local: x [0..WIDTH-1], z [0..DEPTH-1], y [0..HEIGHT-1] from the floor up.
        // Material palette.
        class_2680 floor = class_2246.field_10445.method_9564(); // cobblestone
        class_2680 wall = class_2246.field_10445.method_9564(); // cobblestone
        class_2680 roof = class_2246.field_10161.method_9564(); // planks
        class_2680 glass = class_2246.field_10033.method_9564(); // glass
        class_2680 air = class_2246.field_10124.method_9564();

        // Floor.
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                method_14917(world, floor, x, 0, z, chunkBox);
            }
        }

        // Walls (hollow interior).
        for (int y = 1; y <= 3; y++) {
            // Only cells on the outer ring pass the edge test; interior cells are skipped here and
            // are cleared by the carve loop further down.
            for (int x = 0; x < WIDTH; x++) {
                for (int z = 0; z < DEPTH; z++) {
                    boolean edgeX = x == 0 || x == WIDTH - 1;
                    boolean edgeZ = z == 0 || z == DEPTH - 1;
                    if (!edgeX && !edgeZ) {
                        continue;
                    }

                    // The door is the middle column x 3 of the front wall z 0, two blocks high at
                    // y 1 and 2.
                    boolean isDoorFront = (z == 0) && (x == 3) && (y == 1 || y == 2);
                    // This makes four panes at y 2, at x 1 and x 5 on both the front wall z 0 and
                    // the back wall z 4, so they never meet the door column.
                    boolean isWindow = (y == 2) && (z == 0 || z == DEPTH - 1) && (x == 1 || x == WIDTH - 2);

                    if (isDoorFront) {
                        method_14917(world, air, x, y, z, chunkBox);
                    } else if (isWindow) {
                        method_14917(world, glass, x, y, z, chunkBox);
                    } else {
                        method_14917(world, wall, x, y, z, chunkBox);
                    }
                }
            }
        }

        // Roof.
        int roofY = HEIGHT - 1;
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                method_14917(world, roof, x, roofY, z, chunkBox);
            }
        }

        // Interior carve.
        for (int y = 1; y <= 3; y++) {
            // Sets x 1 to 5, y 1 to 3 and z 1 to 3 to air, so whatever already filled the inside
            // of the box is cleared; the wall loop never writes these cells.
            for (int x = 1; x < WIDTH - 1; x++) {
                for (int z = 1; z < DEPTH - 1; z++) {
                    method_14917(world, air, x, y, z, chunkBox);
                }
            }
        }

        // Interior furnishings.
        class_2350 furnaceFacing = class_2350.field_11035; // SOUTH
        // Furnishings go after the carve, which would otherwise overwrite them with air; they all
        // stand at y 1 on row z 3, just inside the back wall z 4.
        class_2350 backFacing = class_2350.field_11043; // NORTH
        // Furnace, crafting table and a chest against the back wall.
        method_14917(world, class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, furnaceFacing), 1, 1, 3, chunkBox);
        method_14917(world, class_2246.field_9980.method_9564(), 2, 1, 3, chunkBox);
        method_14917(world, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, furnaceFacing), 5, 1, 3, chunkBox);
        // Fill the chest with dev house loot.
        class_2338 chestPos = method_33781(5, 1, 3);
        // method_33781 takes the same local (5, 1, 3) used for the chest; the loot table is set
        // only when chunkBox.method_14662 accepts that position and the block entity there is a
        // class_2621, seeded by random.method_43055().
        if (chunkBox.method_14662(chestPos) && world.method_8321(chestPos) instanceof class_2621 lootChest) {
            lootChest.method_11285(DEV_HOUSE_LOOT_TABLE, random.method_43055());
        }

        // Wall torches.
        method_14917(world, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, backFacing), 2, 2, 1, chunkBox);
        // Torches sit at y 2, one at (2, 2, 1) beside the front wall using backFacing and this one
        // at (3, 2, 3) beside the back wall using furnaceFacing.
        method_14917(world, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, furnaceFacing), 3, 2, 3, chunkBox);
    }
}
