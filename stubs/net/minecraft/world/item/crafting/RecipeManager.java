// Stand-in for the host (Minecraft 1.21.1): the loaded recipes, listed by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game, recipes come from add, not data loading.
 */
public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public void add(RecipeHolder<?> recipe) {
        recipes.add(recipe);
    }

    @SuppressWarnings("unchecked")
    public <T extends Recipe> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> found = new ArrayList<>();
        for (RecipeHolder<?> r : recipes) if (r.value().getType() == type) found.add((RecipeHolder<T>) r);
        return found;
    }
}
