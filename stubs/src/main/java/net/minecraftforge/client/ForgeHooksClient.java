package net.minecraftforge.client;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3610;

/** Stand-in for Forge's ForgeHooksClient: the client hooks Forge's patches call; here the one its fluid renderer calls. */
public final class ForgeHooksClient {
    private ForgeHooksClient() {
    }

    /** The still, flowing and overlay sprites a fluid is drawn with: its fluid type's textures (water's and lava's here; lava has no overlay). */
    public static class_1058[] getFluidSprites(class_1920 level, class_2338 pos, class_3610 fluidStateIn) {
        class_1059 atlas = class_310.method_1551().method_1554().method_24153(class_1059.field_5275);
        boolean water = fluidStateIn.method_15767(class_3486.field_15517);
        String fluid = water ? "water" : "lava";
        return new class_1058[]{
            atlas.method_4608(new class_2960("block/" + fluid + "_still")),
            atlas.method_4608(new class_2960("block/" + fluid + "_flow")),
            water ? atlas.method_4608(new class_2960("block/water_overlay")) : null
        };
    }
}
