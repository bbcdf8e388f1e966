/*
 * Computes a five-bit nutrition mask for a food item and adds diet points for each set bit. Bits
 * come from the configured item-id lists and, for ids with either of two prefixes, from keywords
 * in the item path. When recipe diet is on, the groups of crafting ingredients are folded in, up
 * to three levels deep. An index from result item to crafting recipes is rebuilt when the level or
 * its recipe manager changes, and each rebuild also clears the per-item memo. index must run
 * before compute reads recipeIndex, which groups ensures.
 */
package com.zalletec.rangesneeds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/** Food classification for the five nutrition groups (protein, dairy, vegetable, fruit, grain). */
public final class FoodGroups {
    /**
     * Array position equals bit position: bit 1<<i belongs to NAMES[i]. Protein is 1 and grain is
     * 16.
     */
    private static final String[] NAMES = {"protein", "dairy", "vegetable", "fruit", "grain"};
    /**
     * Manager and level that recipeIndex was built for; they are compared by reference.
     */
    private static RecipeManager indexedManager;
    private static Level indexedLevel;
    private static Map<Item, List<RecipeHolder<CraftingRecipe>>> recipeIndex = Map.of();
    /**
     * Top-level results keyed by item id string. It is only valid for the current index.
     */
    private static final Map<String, Integer> cachedGroups = new HashMap<>();

    private static void index(Level level) {
        RecipeManager manager = level.getRecipeManager();
        // Reference equality: the same manager in the same level reuses the existing index and
        // memo.
        if (manager == indexedManager && level == indexedLevel) {
            return;
        }
        Map<Item, List<RecipeHolder<CraftingRecipe>>> next = new HashMap<>();
        for (RecipeHolder<CraftingRecipe> recipe : manager.getAllRecipesFor(RecipeType.CRAFTING)) {
            ItemStack result = recipe.value().getResultItem(level.registryAccess());
            if (!result.isEmpty()) {
                // One result item can have several recipes, so each key holds a list.
                next.computeIfAbsent(result.getItem(), unused -> new ArrayList<>()).add(recipe);
            }
        }
        indexedManager = manager;
        indexedLevel = level;
        recipeIndex = next;
        // Memoized bits were derived from the old recipes, so they are dropped with them.
        cachedGroups.clear();
    }

    public static int groups(Level level, ItemStack food) {
        index(level);
        // Each call starts with a fresh cycle set but shares the memo.
        return compute(level, food, new HashSet<>(), cachedGroups, 0);
    }

    public static int direct(ItemStack stack) {
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        int bits = 0;
        // Order matches NAMES. An id listed under both DAIRY and GRAIN gives 2 | 16 = 18.
        List<?>[] lists = {Config.PROTEIN.get(), Config.DAIRY.get(), Config.VEGETABLE.get(), Config.FRUIT.get(), Config.GRAIN.get()};
        for (int i = 0; i < lists.length; i++) {
            if (lists[i].contains(id)) {
                bits |= 1 << i;
            }
        }
        if (id.startsWith("pamhc2") || id.startsWith("harvestcraft")) {
            // Keyword tests run on the lowercased path after the namespace colon. They use
            // substring matching, so a keyword inside a longer name also counts.
            String path = id.substring(id.indexOf(':') + 1).toLowerCase(Locale.ROOT);
            if (has(path, "beef", "pork", "chicken", "turkey", "mutton", "bacon", "fish", "salmon", "tuna", "egg", "tofu", "sausage", "meat", "shrimp")) bits |= 1;
            if (has(path, "milk", "cheese", "butter", "cream", "yogurt", "curd")) bits |= 2;
            // "peach" and "pear" are taken out first so the "pea" keyword does not match fruit.
            if (has(path.replace("peach", "").replace("pear", ""), "lettuce", "tomato", "onion", "carrot", "cabbage", "cucumber", "potato", "broccoli", "spinach", "pepper", "celery", "beet", "asparagus", "corn", "pea", "vegetable")) bits |= 4;
            if (has(path, "apple", "banana", "berry", "berries", "orange", "peach", "pear", "mango", "melon", "grape", "cherry", "pineapple", "lemon", "lime", "fruit")) bits |= 8;
            if (has(path, "bread", "bun", "flour", "rice", "wheat", "pasta", "oat", "grain", "dough", "noodle", "tortilla")) bits |= 16;
        }
        return bits;
    }

    /**
     * Returns true on the first word found anywhere in path. If no words are given, it returns
     * false.
     */
    private static boolean has(String path, String... words) {
        for (String w : words) {
            if (path.contains(w)) {
                return true;
            }
        }
        return false;
    }

    private static int compute(Level level, ItemStack stack, Set<String> seen, Map<String, Integer> memo, int depth) {
        if (stack.isEmpty()) return 0;
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        // Only top-level results are memoized and read back: below the top, a walk has less depth
        // left and may be cut by a cycle, so its bits would depend on which food came first.
        if (depth == 0 && memo.containsKey(id)) return memo.get(id);
        int bits = direct(stack);
        // Recipes are skipped when recipe diet is off or depth 3 is reached. They are also skipped
        // when the id is already on the current walk, which cuts cycles. seen.add both tests and
        // marks the id.
        if (!Config.RECIPE_DIET.get() || depth >= 3 || !seen.add(id)) return bits;
        for (RecipeHolder<CraftingRecipe> r : recipeIndex.getOrDefault(stack.getItem(), List.of())) {
            ItemStack output = r.value().getResultItem(level.registryAccess());
            if (output.isEmpty() || output.getItem() != stack.getItem()) continue;
            int recipeBits = 0;
            for (Ingredient ingredient : r.value().getIngredients()) {
                if (ingredient.isEmpty()) continue;
                // -1 means no alternative has been seen yet. ANDing keeps only the groups shared
                // by every item that can fill the slot. Alternatives 4|8 and 8 give 8.
                int common = -1;
                for (ItemStack possible : ingredient.getItems()) {
                    if (!possible.isEmpty()) {
                        int next = compute(level, possible, seen, memo, depth + 1);
                        common = common < 0 ? next : common & next;
                    }
                }
                // A slot whose alternatives are all empty stays at -1 and adds nothing, as does a
                // slot with no shared group.
                if (common > 0) recipeBits |= common;
            }
            bits |= recipeBits;
        }
        // Unmarking lets the same item appear again in sibling branches; only repeats along one
        // path are cut.
        seen.remove(id);
        if (depth == 0) memo.put(id, bits);
        return bits;
    }

    public static void eat(Level level, NeedsState state, ItemStack food) {
        if (!Config.DIET.get()) return;
        int flags = groups(level, food);
        // Each set bit raises that group by the configured gain, capped within 0..100.
        for (int i = 0; i < 5; i++) if ((flags & (1 << i)) != 0) state.diet[i] = NeedsState.clamp(state.diet[i] + Config.NUTRIENT_GAIN.get(), 0, 100);
    }

    /**
     * n must be 0..4, matching the bit index.
     */
    public static String groupName(int n) { return NAMES[n]; }

    private FoodGroups() {}
}
