/*
 * Each handler looks up its sprites afresh on every request, picking the "alpha_below" or
 * "minecraft" namespace from AlphaDimensionTracker, so no re-registration is needed when the
 * player changes dimension. Water colour comes from method_4961 at the rendered position, while
 * lava is always drawn untinted.
 */
package dev.dorrario.alphabelow.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1163;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_3612;

/**
 * Registers water and lava render handlers whose sprites switch to the mod's own
 * textures while the player is in the alpha dimension.
 */
public final class AlphaFabricFluidRegistration {
	private AlphaFabricFluidRegistration() {
	}

	public static void register() {
		// Each registration covers both fluid variants of one liquid with a single handler
		// instance.
		FluidRenderHandlerRegistry.INSTANCE.register(class_3612.field_15910, class_3612.field_15909, new Water());
		FluidRenderHandlerRegistry.INSTANCE.register(class_3612.field_15908, class_3612.field_15907, new Lava());
	}

	private static class_1058[] waterSprites(boolean alpha) {
		// Fetches the block atlas from the client on every call rather than caching it, so lookups
		// always go to the atlas currently loaded.
		class_1059 atlas = class_310.method_1551().method_1554().method_24153(class_1059.field_5275);
		String ns = alpha ? "alpha_below" : "minecraft";
		// Order follows Fabric's sprite contract: still, flowing, then overlay.
		return new class_1058[]{
			atlas.method_4608(new class_2960(ns, "block/water_still")),
			atlas.method_4608(new class_2960(ns, "block/water_flow")),
			atlas.method_4608(new class_2960(ns, "block/water_overlay"))
		};
	}

	private static class_1058[] lavaSprites(boolean alpha) {
		class_1059 atlas = class_310.method_1551().method_1554().method_24153(class_1059.field_5275);
		String ns = alpha ? "alpha_below" : "minecraft";
		// Lava supplies only still and flowing sprites, with no overlay entry.
		return new class_1058[]{
			atlas.method_4608(new class_2960(ns, "block/lava_still")),
			atlas.method_4608(new class_2960(ns, "block/lava_flow"))
		};
	}

	private static final class Water implements FluidRenderHandler {
		@Override
		public class_1058[] getFluidSprites(class_1920 view, class_2338 pos, class_3610 state) {
			return waterSprites(AlphaDimensionTracker.isInAlpha());
		}

		@Override
		public int getFluidColor(class_1920 view, class_2338 pos, class_3610 state) {
			// Takes the colour from method_4961 for the given view and position, the same in both
			// dimensions; only the sprites change.
			return class_1163.method_4961(view, pos);
		}
	}

	private static final class Lava implements FluidRenderHandler {
		@Override
		public class_1058[] getFluidSprites(class_1920 view, class_2338 pos, class_3610 state) {
			return lavaSprites(AlphaDimensionTracker.isInAlpha());
		}

		@Override
		public int getFluidColor(class_1920 view, class_2338 pos, class_3610 state) {
			// Both paths return opaque white (every channel 0xFF), so lava keeps its texture's own
			// colours in and out of the alpha dimension.
			if (AlphaDimensionTracker.isInAlpha()) {
				return 0xFFFFFFFF;
			}
			return 0xFFFFFFFF;
		}
	}
}
