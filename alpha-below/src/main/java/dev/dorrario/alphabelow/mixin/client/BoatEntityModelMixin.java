/*
 * Runs at the end of the boat model's angle setup, after vanilla has posed the parts, and sets the
 * visibility flag of both shadowed parts from AlphaDimensionTracker.isInAlpha.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.minecraft.class_1690;
import net.minecraft.class_554;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides both boat paddles while in the Alpha dimension and shows them again elsewhere.
 */
@Mixin(class_554.class)
public abstract class BoatEntityModelMixin {
	@Shadow
	@Final
	private class_630 field_27396;

	@Shadow
	@Final
	private class_630 field_27397;

	@Inject(method = "setAngles(Lnet/minecraft/entity/vehicle/BoatEntity;FFFFF)V", at = @At("TAIL"))
	private void alphaBelow$hidePaddlesInAlpha(
			class_1690 boatEntity,
			float limbSwing,
			float limbSwingAmount,
			float ageInTicks,
			float netHeadYaw,
			float headPitch,
			CallbackInfo ci
	) {
		// Both flags are written on every call, not only when hiding. The flags stay on the model
		// between calls, so leaving the dimension must switch the parts back on.
		boolean hide = AlphaDimensionTracker.isInAlpha();
		this.field_27396.field_3665 = !hide;
		this.field_27397.field_3665 = !hide;
	}
}
