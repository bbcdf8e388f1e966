// Stand-in for the host (Minecraft 1.21.1): a recipe's type, ingredients and result.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public interface Recipe {
    RecipeType<?> getType();

    List<Ingredient> getIngredients();

    ItemStack getResultItem(HolderLookup.Provider registries);
}
