package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.class_2960;
import net.minecraft.class_3861;
import net.minecraft.class_3955;

/** Stand-in for JEI's RecipeTypes: the vanilla kinds the mod fills. */
public final class RecipeTypes {
    public static final RecipeType<class_3955> CRAFTING = new RecipeType<>(new class_2960("minecraft", "crafting"));
    public static final RecipeType<class_3861> SMELTING = new RecipeType<>(new class_2960("minecraft", "smelting"));

    private RecipeTypes() {
    }
}
