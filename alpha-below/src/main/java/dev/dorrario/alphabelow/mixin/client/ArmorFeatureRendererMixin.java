/*
 * Runs after vanilla picks an armor layer texture. In the Alpha dimension it rewrites an
 * identifier such as minecraft:textures/models/armor/<name>.png into
 * alpha_below:textures/model/armor/<name>.png. Each failed check returns early and keeps the
 * vanilla result, so other namespaces, other paths and Alpha textures that no resource supplies
 * render as before.
 */
package dev.dorrario.alphabelow.mixin.client;

import dev.dorrario.alphabelow.client.render.AlphaDimensionTracker;

import net.minecraft.class_1738;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_970;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Redirects vanilla armor layer textures to their Alpha counterparts under
 * {@code alpha_below:textures/model/armor/} while in the Alpha dimension, but only
 * when such a resource is actually available.
 */
@Mixin(class_970.class)
public abstract class ArmorFeatureRendererMixin {
	/**
	 * The vanilla folder is models, plural, while the Alpha one is model. Only the prefix is
	 * replaced, and the rest of the path is kept as is.
	 */
	private static final String VANILLA_ARMOR_PREFIX = "textures/models/armor/";
	private static final String ALPHA_ARMOR_PREFIX = "textures/model/armor/";

	@Inject(
			method = "getArmorTexture(Lnet/minecraft/item/ArmorItem;ZLjava/lang/String;)Lnet/minecraft/util/Identifier;",
			at = @At("RETURN"),
			cancellable = true
	)
	private void alphaBelow$swapArmorTexture(class_1738 item, boolean secondLayer, @Nullable String overlay, CallbackInfoReturnable<class_2960> cir) {
		if (!AlphaDimensionTracker.isInAlpha()) {
			return;
		}

		class_2960 vanilla = cir.getReturnValue();
		if (vanilla == null || !"minecraft".equals(vanilla.method_12836())) {
			return;
		}

		String path = vanilla.method_12832();
		if (!path.startsWith(VANILLA_ARMOR_PREFIX)) {
			return;
		}

		class_2960 alphaId = new class_2960("alpha_below",
				ALPHA_ARMOR_PREFIX + path.substring(VANILLA_ARMOR_PREFIX.length()));

		// The resource lookup gives an empty result when no pack provides the file. Returning here
		// keeps the vanilla identifier instead of pointing at a texture that does not exist.
		if (class_310.method_1551().method_1478().method_14486(alphaId).isEmpty()) {
			return;
		}

		cir.setReturnValue(alphaId);
	}
}
