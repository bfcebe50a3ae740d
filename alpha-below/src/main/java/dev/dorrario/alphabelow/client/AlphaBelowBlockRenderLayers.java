/*
 * Client-only setup, called from client initialization, that assigns the player remains pile block
 * to the render layer given by class_1921.method_23581 through Architectury's registry.
 */
package dev.dorrario.alphabelow.client;

import dev.architectury.registry.client.rendering.RenderTypeRegistry;
import dev.dorrario.alphabelow.world.registry.AlphaBelowBlocks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;

@Environment(EnvType.CLIENT)
public final class AlphaBelowBlockRenderLayers {
	private AlphaBelowBlockRenderLayers() {
	}

	public static void register() {
		RenderTypeRegistry.register(class_1921.method_23581(), AlphaBelowBlocks.PLAYER_REMAINS_PILE.get());
	}
}
