/*
 * Takes part in model loading at two points. registerAdditionalModels hands six extra alpha model
 * ids to a registrar, and wrapAfterBake then receives each baked model together with its id. Baked
 * models for those six ids are stored in AlphaModelStore under their block or chest type and
 * returned unchanged. Vanilla model ids are looked up as items or blocks and wrapped in
 * AlphaItemBakedModelWrapper or AlphaBakedModelWrapper when the texture maps list them.
 */
package dev.dorrario.alphabelow.client.render;

import java.util.function.Consumer;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Client-side registration of extra alpha model IDs and post-bake wrapping of
 * {@link AlphaBakedModelWrapper} for configured blocks.
 */
public final class AlphaModelWrapHelper {

    private AlphaModelWrapHelper() {}

    /** Passes the extra alpha model ids to the given registrar. */
    public static void registerAdditionalModels(Consumer<class_2960> modelRegistrar) {
        modelRegistrar.accept(AlphaModelStore.ALPHA_GOLD_BLOCK_MODEL);
        modelRegistrar.accept(AlphaModelStore.ALPHA_IRON_BLOCK_MODEL);
        modelRegistrar.accept(AlphaModelStore.ALPHA_DIAMOND_BLOCK_MODEL);
        modelRegistrar.accept(AlphaModelStore.ALPHA_CHEST_SINGLE_MODEL);
        modelRegistrar.accept(AlphaModelStore.ALPHA_CHEST_LEFT_MODEL);
        modelRegistrar.accept(AlphaModelStore.ALPHA_CHEST_RIGHT_MODEL);
    }

    /** Stores baked alpha extras and wraps vanilla IDs when they need texture remap. */
    public static class_1087 wrapAfterBake(class_1087 model, class_2960 id) {
        if (model == null || id == null) return model;

        // The six extra ids are checked first, so their models are stored for alpha rendering and
        // never wrapped themselves.
        if (AlphaModelStore.ALPHA_GOLD_BLOCK_MODEL.equals(id)) {
            AlphaModelStore.put(class_2246.field_10205, model);
            return model;
        }
        if (AlphaModelStore.ALPHA_IRON_BLOCK_MODEL.equals(id)) {
            AlphaModelStore.put(class_2246.field_10085, model);
            return model;
        }
        if (AlphaModelStore.ALPHA_DIAMOND_BLOCK_MODEL.equals(id)) {
            AlphaModelStore.put(class_2246.field_10201, model);
            return model;
        }
        if (AlphaModelStore.ALPHA_CHEST_SINGLE_MODEL.equals(id)) {
            AlphaModelStore.putChest(class_2745.field_12569, model);
            return model;
        }
        if (AlphaModelStore.ALPHA_CHEST_LEFT_MODEL.equals(id)) {
            AlphaModelStore.putChest(class_2745.field_12574, model);
            return model;
        }
        if (AlphaModelStore.ALPHA_CHEST_RIGHT_MODEL.equals(id)) {
            AlphaModelStore.putChest(class_2745.field_12571, model);
            return model;
        }

        // Only ids of type class_1091, which carry a variant string, are matched to an item or
        // block below; any other id is returned untouched.
        if (!(id instanceof class_1091 mid)) {
            return model;
        }

        // For the inventory variant the item wrapper takes priority. The block wrapper is used
        // only when the item is not listed but a block with the same id is, and needsTintStrip is
        // not consulted on this path.
        if ("inventory".equals(mid.method_4740())) {
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(mid.method_12836(), mid.method_12832()));
            if (AlphaItemTextureMap.isAffected(item)) {
                return new AlphaItemBakedModelWrapper(model, item);
            }
            class_2248 fallbackBlock = class_7923.field_41175.method_10223(
                    new class_2960(mid.method_12836(), mid.method_12832()));
            if (fallbackBlock != class_2246.field_10124 && AlphaTextureMap.isAffected(fallbackBlock)) {
                return new AlphaBakedModelWrapper(model, fallbackBlock);
            }
            return model;
        }

        // A model that is already a block wrapper is returned as is, so it is never wrapped twice.
        if (model instanceof AlphaBakedModelWrapper) {
            return model;
        }

        class_2248 block = class_7923.field_41175.method_10223(new class_2960(mid.method_12836(), mid.method_12832()));
        // A lookup that yields class_2246.field_10124 is treated as no block, and the model is
        // left unwrapped.
        if (block == class_2246.field_10124) {
            return model;
        }

        if (AlphaTextureMap.isAffected(block) || AlphaTextureMap.needsTintStrip(block)) {
            return new AlphaBakedModelWrapper(model, block);
        }

        return model;
    }
}
