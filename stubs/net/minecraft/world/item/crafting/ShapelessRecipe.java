// Stand-in for the host (Minecraft 1.21.1): a crafting recipe with unordered ingredients.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(ItemStack result, List<Ingredient> getIngredients) implements CraftingRecipe {
    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }
}
