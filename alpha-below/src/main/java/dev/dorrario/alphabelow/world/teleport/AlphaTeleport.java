/*
 * Moves a server player into the alpha dimension at a standing spot near the same X and Z.
 * teleportToAlpha looks up the target world and asks findSafePos for a column; findSafePos calls
 * findSafeYInColumn for each column, which calls isSafeSpawn for each height. teleportToAlpha then
 * builds a teleport target and hands it to the platform teleport. A missing dimension produces a
 * chat message instead of a move.
 */
package dev.dorrario.alphabelow.world.teleport;

import dev.dorrario.alphabelow.AlphaBelowExpectPlatform;
import dev.dorrario.alphabelow.AlphaBelowMod;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5454;

public final class AlphaTeleport {
    private AlphaTeleport() {
    }

    public static void teleportToAlpha(class_3222 player) {
        if (player.method_6113()) {
            return;
        }

        // The lookup can return null, and the message path then ends the call before any column
        // search runs.
        class_3218 targetWorld = player.method_5682().method_3847(AlphaBelowMod.ALPHA_WORLD_KEY);
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43470("Alpha dimension is not available."), false);
            return;
        }

        double sourceX = player.method_23317();
        double sourceZ = player.method_23321();
        // Flooring keeps negative coordinates in the right column; for example, -0.5 becomes block
        // -1, not 0.
        int blockX = class_3532.method_15357(sourceX);
        int blockZ = class_3532.method_15357(sourceZ);
        class_2338 safePos = findSafePos(targetWorld, blockX, blockZ);
        
        // The +0.5 offsets put the player at the centre of the block column, and velocity and both
        // rotation angles carry over unchanged.
        class_5454 target = new class_5454(
                new class_243(safePos.method_10263() + 0.5D, safePos.method_10264(), safePos.method_10260() + 0.5D),
                player.method_18798(),
                player.method_36454(),
                player.method_36455()
        );

        // Dismount before teleporting
        if (player.method_5765()) {
            player.method_5848();
        }

        // The platform result is cast back to the player type and may be null, which the following
        // check guards against.
        class_3222 teleported = (class_3222) AlphaBelowExpectPlatform.teleport(player, targetWorld, target);
        
        if (teleported != null) {
            // Dismount the teleported player as well
            teleported.method_5848();
        }
    }

    private static class_2338 findSafePos(class_3218 world, int baseX, int baseZ) {
        // Search rings of growing radius for the closest safe column
        int bestDistSq = Integer.MAX_VALUE;
        class_2338 best = null;

        // Up to 17 rings are tried, radius 0 to 16, covering at most 33 by 33 columns.
        for (int radius = 0; radius <= 16; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        // Only the ring border; inner columns were covered by smaller radii
                        continue;
                    }
                    
                    int x = baseX + dx;
                    int z = baseZ + dz;

                    int safeY = findSafeYInColumn(world, x, z);
                    // A result of -1 means the column has no safe height; any Y below 2 is
                    // discarded the same way.
                    if (safeY < 2) {
                        continue;
                    }

                    // Columns are ranked by squared horizontal distance; for example, dx 2 and dz
                    // 1 give 5. On ties, the column visited first is kept.
                    int distSq = dx * dx + dz * dz;
                    if (distSq < bestDistSq) {
                        bestDistSq = distSq;
                        best = new class_2338(x, safeY, z);
                    }
                }
            }

            // A hit at radius 0 or 1 still leads to scans of the rings up to radius 2, but a later
            // column replaces it only when strictly closer.
            if (best != null && radius >= 2) {
                // Keep searching until at least radius 2
                return best;
            }
        }

        if (best != null) {
            return best;
        }

        // Fall back to Y 64 at the original column
        return new class_2338(baseX, 64, baseZ);
    }

    private static int findSafeYInColumn(class_3218 world, int x, int z) {
        int minY = world.method_31607();
        int maxY = world.method_31600() - 1;
        // These bounds match the ones isSafeSpawn enforces, so every candidate passed to it has a
        // floor and a head block inside the world.
        int scanFloor = minY + 2;
        int scanCeiling = maxY - 1;
        // The scan starts at this column's heightmap top, capped at scanCeiling.
        int startY = Math.min(scanCeiling, world.method_8624(class_2902.class_2903.field_13203, x, z));

        class_2338.class_2339 mutable = new class_2338.class_2339();

        // Scan down from the heightmap top for a solid block with room above it
        for (int y = startY; y >= scanFloor; y--) {
            mutable.method_10103(x, y, z);
            class_2680 state = world.method_8320(mutable);
            if (state.method_26215() || state.method_27852(class_2246.field_9987)) {
                // Skip air and bedrock
                continue;
            }
            
            // The first non-air, non-bedrock block going down is tried as a floor, with the
            // standing spot one above it; if that spot fails, lower blocks are tried as floors in
            // turn.
            int candidate = y + 1;
            if (isSafeSpawn(world, x, candidate, z)) {
                return candidate;
            }
        }

        // Otherwise scan the whole column for any safe spot
        for (int y = scanCeiling; y >= scanFloor; y--) {
            if (isSafeSpawn(world, x, y, z)) {
                return y;
            }
        }

        return -1;
    }

    private static boolean isSafeSpawn(class_3218 world, int x, int y, int z) {
        int minY = world.method_31607();
        int maxY = world.method_31600() - 1;
        // Rejects the bottom two layers and the top layer, so that y - 1 and y + 1 are both valid
        // world heights.
        if (y <= minY + 1 || y >= maxY) {
            return false;
        }

        class_2338 floorPos = new class_2338(x, y - 1, z);
        class_2338 bodyPos = new class_2338(x, y, z);
        class_2338 headPos = new class_2338(x, y + 1, z);

        class_2680 floor = world.method_8320(floorPos);
        class_2680 body = world.method_8320(bodyPos);
        class_2680 head = world.method_8320(headPos);

        // Bedrock is refused as a floor even when it passes the solidity check; the body and head
        // blocks must both be air with no fluid, so two blocks of open space are required.
        boolean floorSolid = floor.method_51366() && !floor.method_27852(class_2246.field_9987);
        boolean bodyClear = body.method_26215() && world.method_8316(bodyPos).method_15769();
        boolean headClear = head.method_26215() && world.method_8316(headPos).method_15769();

        return floorSolid && bodyClear && headClear;
    }
}
