package dev.dorrario.alphabelow.world.structure;

import dev.dorrario.alphabelow.AlphaBelowMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2555;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3341;
import net.minecraft.class_3865;
import net.minecraft.class_5281;
import net.minecraft.class_5819;

/**
 * The 10 House Defects, each applied with a weighted chance during House generation.
 */
public enum HouseDefect {

    // ── Functional Defects ──
    WINDOW_OFFSET(15),
    DOOR_INTO_WALL(10),
    STAIRCASE_TO_NOWHERE(8),
    BED_BLOCKED_IN(12),
    FURNACE_WRONG_SPOT(10),
    CHEST_HIDDEN_AWAY(8),

    // ── Structural Defects ──
    ASYMMETRIC_ROOF(8),
    ROOM_TOO_NARROW(7),
    TORCH_PLACEMENT_COPIED(10),

    // ── Contents Defects ──
    CHEST_SINGLE_ITEM(9);

    private final int weight;

    HouseDefect(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Apply a random subset of defects (weighted) to the house piece.
     * Number of defects is between {@code minDefects} and {@code maxDefects}.
     */
    public static void applyDefects(
            AlmostNormalHousePiece piece,
            class_5281 world,
            class_3341 chunkBox,
            class_5819 random,
            int minDefects,
            int maxDefects
    ) {
        // Determine how many defects to apply
        int count = minDefects + random.method_43048(Math.max(1, maxDefects - minDefects + 1));

        // Build a weighted selection pool
        List<HouseDefect> pool = new ArrayList<>();
        for (HouseDefect d : values()) {
            pool.add(d);
        }

        // Pick `count` unique defects via weighted shuffle
        List<HouseDefect> picked = new ArrayList<>();
        // Stops when the pool runs out, so at most 10 defects apply. A count of zero or less
        // applies none.
        for (int i = 0; i < count && !pool.isEmpty(); i++) {
            int totalWeight = 0;
            for (HouseDefect d : pool) totalWeight += d.weight;
            // r is below totalWeight and the running sum ends at totalWeight, so the loop picks a
            // defect. The default of pool.get(0) is only a fallback.
            int r = random.method_43048(totalWeight);
            int acc = 0;
            HouseDefect chosen = pool.get(0);
            for (HouseDefect d : pool) {
                acc += d.weight;
                if (r < acc) {
                    chosen = d;
                    break;
                }
            }
            picked.add(chosen);
            // Removing the pick keeps the choices unique and lowers the total for the next draw.
            pool.remove(chosen);
        }

        // Defects apply in pick order, and a later one overwrites an earlier one on the same cell.
        // CHEST_SINGLE_ITEM after CHEST_HIDDEN_AWAY targets the moved chest.
        for (HouseDefect d : picked) {
            d.apply(piece, world, chunkBox, random);
        }
    }

    private void apply(AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox, class_5819 random) {
        int w = piece.getHouseWidth();
        int d = piece.getHouseDepth();
        switch (this) {
            case WINDOW_OFFSET -> applyWindowOffset(piece, world, chunkBox, random, w, d);
            case DOOR_INTO_WALL -> applyDoorIntoWall(piece, world, chunkBox, w, d);
            case STAIRCASE_TO_NOWHERE -> applyStaircaseToCeiling(piece, world, chunkBox, random, w, d);
            case BED_BLOCKED_IN -> applyBedFacingWall(piece, world, chunkBox, w, d);
            case FURNACE_WRONG_SPOT -> applyFurnaceWrong(piece, world, chunkBox, random, w, d);
            case CHEST_HIDDEN_AWAY -> applyChestHidden(piece, world, chunkBox, random, w, d);
            case ASYMMETRIC_ROOF -> applyAsymmetricRoof(piece, world, chunkBox, random, w, d);
            case ROOM_TOO_NARROW -> applyRoomTooNarrow(piece, world, chunkBox, random, w, d);
            case TORCH_PLACEMENT_COPIED -> applyCopiedTorchPlacement(piece, world, chunkBox, random, w, d);
            case CHEST_SINGLE_ITEM -> applyChestSingleItem(piece, world, chunkBox, random);
        }
    }

    // ── Individual Defect Implementations ──

    /** Window positioned 1 block off from a perfect center (random side/height offset) */
    private static void applyWindowOffset(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random, int w, int d
    ) {
        // Fills the y 2 cell with cobble, then puts glass at y 1 or 3 in the same wall column.
        // Glass never lands at y 2.
        boolean side = random.method_43056();
        int x = side ? 0 : w - 1;
        int z = random.method_43056() ? 2 : d - 3;
        int y = random.method_43056() ? 3 : 1;
        piece.defectReplace(world, class_2246.field_10445.method_9564(), x, 2, z, chunkBox);
        piece.defectReplace(world, class_2246.field_10033.method_9564(), x, y, z, chunkBox);
    }

    /** Front door facing directly into a wall */
    private static void applyDoorIntoWall(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            int w, int d
    ) {
        // Blocks the two cells at z 1, y 1 and 2, in column w / 2.
        int doorX = w / 2;
        piece.defectReplace(world, class_2246.field_10445.method_9564(), doorX, 1, 1, chunkBox);
        piece.defectReplace(world, class_2246.field_10445.method_9564(), doorX, 2, 1, chunkBox);
    }

    /** Staircase leading to the ceiling, with a ladder beside it */
    private static void applyStaircaseToCeiling(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random, int w, int d
    ) {
        // With w 9, sx is 2 to 5. The ladder at sx + 1 then stays at most at w - 3.
        int sx = 2 + random.method_43048(Math.max(1, w - 5));
        int sz = 2;
        class_2680 stair = class_2246.field_10596.method_9564()
            .method_11657(class_2510.field_11571, class_2350.field_11035);
        // Three stairs stacked in the same column, from y 1 up to y 3.
        piece.defectReplace(world, stair, sx, 1, sz, chunkBox);
        piece.defectReplace(world, stair, sx, 2, sz, chunkBox);
        piece.defectReplace(world, stair, sx, 3, sz, chunkBox);
        piece.defectReplace(world, class_2246.field_9983.method_9564(), sx + 1, 1, sz, chunkBox);
        piece.defectReplace(world, class_2246.field_9983.method_9564(), sx + 1, 2, sz, chunkBox);
    }

    /** Bed spot blocked in by cobblestone */
    private static void applyBedFacingWall(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            int w, int d
    ) {
        // Replace both bed blocks with cobblestone
        piece.defectReplace(world, class_2246.field_10445.method_9564(), w - 4, 1, d - 2, chunkBox);
        // Fills the two floor cells at x w-4 and w-3, z d-2.
        piece.defectReplace(world, class_2246.field_10445.method_9564(), w - 3, 1, d - 2, chunkBox);
    }

    /** Furnace raised one block, leaving an empty spot below it */
    private static void applyFurnaceWrong(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random, int w, int d
    ) {
        int fx = 1;
        int fz = d - 2;
        // Clears the y 1 cell so the furnace above it floats one block up.
        piece.defectReplace(world, class_2246.field_10124.method_9564(), fx, 1, fz, chunkBox);
        piece.defectReplace(world, class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, class_2350.field_11043), fx, 2, fz, chunkBox);
    }

    /** Chest moved next to the front wall, under a stair (hidden) */
    private static void applyChestHidden(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random, int w, int d
    ) {
        // Remove the existing chest
        class_2338 old = piece.getChestPos();
        // The new spot (2, 1, 1) is fixed and does not depend on where the chest stood.
        class_2338 hidden = piece.localToWorld(2, 1, 1);
        // Clears the fixed cell (w-2, 1, d-2), only when a chest position is known and lies in
        // this chunk. Otherwise that cell is left as is.
        if (old != null && chunkBox.method_14662(old)) {
            piece.defectReplace(world, class_2246.field_10124.method_9564(), w - 2, 1, d - 2, chunkBox);
        }
        // Place the chest with a stair block on top of it
        piece.defectReplace(world, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11039), 2, 1, 1, chunkBox);
        piece.defectReplace(world, class_2246.field_10596.method_9564().method_11657(class_2510.field_11571, class_2350.field_11039), 2, 2, 1, chunkBox);
        // The position is updated even when the new spot lies in another chunk. Loot is assigned
        // only by the chunk that holds it.
        piece.setChestPos(hidden);
        if (chunkBox.method_14662(hidden)) {
            class_2586 be = world.method_8321(hidden);
            if (be instanceof class_2621 lootable) {
                lootable.method_11285(AlphaBelowMod.id("chests/almost_normal_house_odd"), random.method_43055());
            }
        }
    }

    /** Plank row along one side edge of the roof (uneven roof) */
    private static void applyAsymmetricRoof(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random, int w, int d
    ) {
        // The full-depth plank row goes on the x 0 edge or the x w-1 edge, at roof height y 4.
        int side = random.method_43056() ? 0 : w - 1;
        // Planks along the chosen side edge at roof height
        for (int z = 0; z < d; z++) {
            piece.defectReplace(world, class_2246.field_10161.method_9564(), side, 4, z, chunkBox);
        }
    }

    /** Low cobblestone partition across the room, narrowing it */
    private static void applyRoomTooNarrow(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random, int w, int d
    ) {
        // With w 9, x is 2 to 6. The row covers z 1 to d-2 at y 1.
        int x = 2 + random.method_43048(Math.max(1, w - 4));
        for (int z = 1; z < d - 1; z++) {
            // With d 7, d / 2 = 3 leaves the gap at z 3.
            if (z != d / 2) { // leave a gap in the middle
                piece.defectReplace(world, class_2246.field_10445.method_9564(), x, 1, z, chunkBox);
            }
        }
    }

    /** Two identical wall torches placed at mirrored spots (copied placement) */
    private static void applyCopiedTorchPlacement(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random, int w, int d
    ) {
        // Both torches face the same way
        class_2680 torchLeft = class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11043);
        class_2680 torchRight = class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11043);
        // Both torches sit at z d-2, y 2, at x 2 and w-3. Their mirrored spots share one facing.
        piece.defectReplace(world, torchLeft, 2, 2, d - 2, chunkBox);
        piece.defectReplace(world, torchRight, w - 3, 2, d - 2, chunkBox);
    }

    /** Chest gets the odd loot table */
    private static void applyChestSingleItem(
            AlmostNormalHousePiece piece, class_5281 world, class_3341 chunkBox,
            class_5819 random
    ) {
        class_2338 pos = piece.getChestPos();
        // Has no effect when no chest position is set or the chest lies outside this chunk.
        if (pos != null && chunkBox.method_14662(pos)) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_2621 lootable) {
                lootable.method_11285(AlphaBelowMod.id("chests/almost_normal_house_odd"), random.method_43055());
            }
        }
    }
}
