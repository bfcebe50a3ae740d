/*
 * Supplies the client dimension effects registered for the Alpha world: a NaN first constructor
 * argument, colors passed through three constant factors, and true for every camera position.
 */
package dev.dorrario.alphabelow.client;

import net.minecraft.class_243;
import net.minecraft.class_5294;

public final class AlphaWorldDimensionEffects extends class_5294 {
	public AlphaWorldDimensionEffects() {
		super(Float.NaN, true, class_5294.class_5401.field_25639, false, false);
	}

	@Override
	public class_243 method_28112(class_243 color, float sunHeight) {
		return color.method_18805(0.32, 0.34, 0.4);
	}

	@Override
	public boolean method_28110(int camX, int camY) {
		return true;
	}
}
