package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;

/**
 * Stand-in for Minecraft's RecipeManager (intermediary class_1863): the recipes of the data packs
 * (data/(ns)/recipes), each made as the recipe class of its type, as the game's recipe serializers
 * do; not the real game.
 */
public class class_1863 {
    private static final Map<String, Function<class_2960, class_1860<?>>> TYPES = Map.of(
            "minecraft:crafting_shaped", class_1869::new, "minecraft:crafting_shapeless", class_1867::new,
            "minecraft:smelting", class_3861::new, "minecraft:blasting", class_3859::new);

    private final List<class_1860<?>> recipes = new ArrayList<>();

    /** Host side: reads one recipe file. */
    public void add(class_2960 id, JsonElement json) {
        String type = json.getAsJsonObject().get("type").getAsString();
        Function<class_2960, class_1860<?>> recipe = TYPES.get(type);
        if (recipe == null) {
            throw new IllegalArgumentException("Unknown recipe type " + type + " in " + id);
        }
        this.recipes.add(recipe.apply(id));
    }

    public Collection<class_1860<?>> method_8126() {
        return this.recipes;
    }
}
