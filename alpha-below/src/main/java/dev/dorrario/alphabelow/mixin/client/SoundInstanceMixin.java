/*
 * Intercepts the sound set lookup at its start. In the Alpha dimension, the instance's identifier
 * is passed to AlphaDimensionSoundRemap, and a mapped replacement that the sound manager resolves
 * becomes the returned set. In every other case the method runs unchanged.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;
import dev.dorrario.alphabelow.client.sound.AlphaDimensionSoundRemap;

import net.minecraft.class_1102;
import net.minecraft.class_1111;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2960;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces a sound instance's sound set with its Alpha counterpart while in the Alpha
 * dimension, when a replacement is mapped and known to the sound manager.
 */
@Mixin(class_1102.class)
public abstract class SoundInstanceMixin {
	@Shadow
	protected class_1111 field_5444;

	@Shadow
	@Final
	protected class_2960 field_5448;

	@Shadow
	@Final
	protected class_5819 field_38800;

	@Inject(
			method = "getSoundSet(Lnet/minecraft/client/sound/SoundManager;)Lnet/minecraft/client/sound/WeightedSoundSet;",
			at = @At("HEAD"),
			cancellable = true
	)
	private void alphaBelow$remapDimensionSounds(class_1144 soundManager, CallbackInfoReturnable<class_1146> cir) {
		if (!AlphaDimensionTracker.isInAlpha()) {
			return;
		}

		class_2960 replacement = AlphaDimensionSoundRemap.getReplacement(this.field_5448);
		if (replacement == null) {
			return;
		}

		// A replacement the manager does not know yields null, so the vanilla lookup then proceeds
		// with the original identifier.
		class_1146 alphaSet = soundManager.method_4869(replacement);
		if (alphaSet != null) {
			// Setting the return value cancels the method, so the sound field is filled here from
			// the Alpha set, drawn with the instance's own random source.
			this.field_5444 = alphaSet.method_4887(this.field_38800);
			cir.setReturnValue(alphaSet);
		}
	}
}
