package dev.dorrario.alphabelow.world.feature;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Grows a small tree and then removes its lowest trunk cells, so it hangs above the ground block.
 */
public class FloatingTreeFeature extends class_3031<class_3111> {
    public FloatingTreeFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        class_2338 groundPos = origin.method_10074();
        class_2680 ground = world.method_8320(groundPos);
        // Only field_10219 or field_10566 directly under origin can host a tree; anything else
        // rejects the spot.
        if (!ground.method_27852(class_2246.field_10219) && !ground.method_27852(class_2246.field_10566)) {
            return false;
        }

        int height = 4 + random.method_43048(3);
        class_2680 log = class_2246.field_10431.method_9564();
        // Both properties are fixed, so every generated leaf has the same state. Every leaf lies
        // within a few blocks of the trunk, so a distance of 1 keeps it from decaying.
        class_2680 leaves = class_2246.field_10503.method_9564().method_11657(class_2397.field_11200, false).method_11657(class_2397.field_11199, 1);

        for (int i = 0; i < height; i++) {
            class_2338 trunkPos = origin.method_10069(0, i, 0);
            // A trunk cell may only replace an empty cell or the leaf block. Every cell is
            // checked before the first log is set, so a blocked trunk leaves nothing behind.
            if (!world.method_22347(trunkPos) && !world.method_8320(trunkPos).method_27852(class_2246.field_10503)) {
                return false;
            }
        }
        for (int i = 0; i < height; i++) {
            world.method_8652(origin.method_10069(0, i, 0), log, 3);
        }

        // Clear the bottom of the trunk so the tree floats above the ground
        int airCount = 1 + random.method_43048(2);
        // The i < height bound keeps the clearing inside the trunk just placed.
        for (int i = 0; i < airCount && i < height; i++) {
            world.method_8652(origin.method_10069(0, i, 0), class_2246.field_10124.method_9564(), 3);
        }

        int topY = origin.method_10264() + height - 1;
        int foliageTop = topY + 2;

        for (int dy = -1; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Horizontal radius 2, trimmed by the 3D limit. At dy 2 only cells with
                    // dx²+dz² ≤ 2 remain (a 3x3 square); at dy -1..1 the full radius-2 disc
                    // remains.
                    if (dx * dx + dz * dz <= 4 && dx * dx + dz * dz + dy * dy <= 6) {
                        // The canopy is centred on the top trunk cell, height - 1 above origin.
                        class_2338 leafPos = origin.method_10069(dx, height - 1 + dy, dz);
                        // Leaves never overwrite the trunk or terrain; only empty cells receive
                        // them.
                        if (world.method_22347(leafPos)) {
                            world.method_8652(leafPos, leaves, 3);
                        }
                    }
                }
            }
        }

        return true;
    }
}
