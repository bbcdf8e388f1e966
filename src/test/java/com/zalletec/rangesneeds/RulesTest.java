/*
 * Checks the rules the mod's needs rest on, one test per area: food groups found from item lists
 * and from recipes, item weight from configured rules, defaults and nested containers, saved needs
 * read back with clamping and defaults, and the network snapshot codec. Tests build their world
 * through ModHarness, using its level, player, host and item helpers. Recipes are added to a
 * level's recipe manager with recipe() before FoodGroups is asked about that level. Expected group
 * values are bit masks, so 2 | 16 means two groups at once.
 */
package com.zalletec.rangesneeds;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;

/** The rules the jobs rest on: food groups, weight, saved state and the snapshot codec. */
class RulesTest extends ModHarness {
    private static final Item STEW = item("rangesneeds_test:stew", new Item.Properties());
    private static final Item[] CHAIN = {item("rangesneeds_test:x1", new Item.Properties()), item("rangesneeds_test:x2", new Item.Properties()),
            item("rangesneeds_test:x3", new Item.Properties()), item("rangesneeds_test:x4", new Item.Properties())};
    private static final Item LOOP_A = item("rangesneeds_test:loop_a", new Item.Properties());
    private static final Item LOOP_B = item("rangesneeds_test:loop_b", new Item.Properties());

    /**
     * Adds a shapeless recipe, keyed by the result item's id, whose slots are the given
     * ingredients in order.
     */
    private static void recipe(ServerLevel level, Item result, Ingredient... ingredients) {
        level.getRecipeManager().add(new RecipeHolder<>(BuiltInRegistries.ITEM.getKey(result), new ShapelessRecipe(new ItemStack(result), List.of(ingredients))));
    }

    /**
     * CHAIN[i] is made from CHAIN[i + 1] and CHAIN[3] from an apple, so CHAIN[0] sits four recipes
     * above the apple and CHAIN[2] two.
     */
    private static void chain(ServerLevel level) {
        for (int i = 0; i < 3; i++) recipe(level, CHAIN[i], Ingredient.of(CHAIN[i + 1]));
        recipe(level, CHAIN[3], Ingredient.of(Items.APPLE));
    }

    @Test
    void foodGroupsComeFromListsKeywordsAndRecipeGroupsSharedByEveryOptionThreeDeep() {
        // Listed items get groups directly: apple gives 8, the listed cheese bun gives two groups
        // at once, and a similar name from another mod gives nothing.
        assertEquals(8, FoodGroups.direct(new ItemStack(Items.APPLE)));
        assertEquals(2 | 16, FoodGroups.direct(new ItemStack(item("pamhc2foodcore:cheesebunitem", new Item.Properties()))));
        assertEquals(0, FoodGroups.direct(new ItemStack(item("othermod:cheeseburger", new Item.Properties()))));
        // Beef counts; the apple-or-bread slot adds nothing because its options share no group,
        // and the empty slot adds nothing, so the stew's mask is beef's 1.
        recipe(level, STEW, Ingredient.of(Items.BEEF), Ingredient.of(Items.APPLE, Items.BREAD), Ingredient.EMPTY);
        // LOOP_A and LOOP_B need each other; the walk must end at the cycle yet still find the
        // apple beside LOOP_A in LOOP_B's recipe.
        recipe(level, LOOP_A, Ingredient.of(LOOP_B));
        recipe(level, LOOP_B, Ingredient.of(LOOP_A), Ingredient.of(Items.APPLE));
        chain(level);
        assertEquals(1, FoodGroups.groups(level, new ItemStack(STEW)), "a slot taking apple or bread adds neither");
        assertEquals(8, FoodGroups.groups(level, new ItemStack(LOOP_A)), "a cycle stops");
        // CHAIN[1] to CHAIN[2] to CHAIN[3] to apple is three recipes, the deepest that still
        // counts.
        assertEquals(8, FoodGroups.groups(level, new ItemStack(CHAIN[1])), "apple three recipes down");
        // A new level holding only the chain, so CHAIN[0] is asked before any item below it.
        ServerLevel other = host.createLevel();
        chain(other);
        // The apple is four recipes below CHAIN[0], one past the limit, so the mask is 0.
        assertEquals(0, FoodGroups.groups(other, new ItemStack(CHAIN[0])), "apple four recipes down");
        // CHAIN[2] was reached on that cut-short walk, but asked directly it is two recipes above
        // the apple and must still get 8.
        assertEquals(8, FoodGroups.groups(other, new ItemStack(CHAIN[2])), "a walk cut short above is not kept for the item itself");
        // With recipe groups switched off, the stew's recipe is not followed and it gets 0 in a
        // fresh level.
        Config.RECIPE_DIET.set(false);
        assertEquals(0, FoodGroups.groups(host.createLevel(), new ItemStack(STEW)));
    }

    private static ItemStack box(ItemStack... contents) {
        ItemStack box = new ItemStack(Items.SHULKER_BOX);
        box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(contents)));
        return box;
    }

    @Test
    void weightRulesFirstMatchTagsMalformedNumbersAndContainersThreeDeep() {
        TagKey<Item> heavy = TagKey.create(Registries.ITEM, id("c:heavy"));
        BuiltInRegistries.ITEM.tag(heavy).add(id("minecraft:apple"));
        // Rules are tried in order and the first match wins: "lots" is not a number and is passed
        // over, the tag rule gives apple 5, so "apple=9" is never reached; bread's negative rule
        // leaves it at 0.
        Config.CUSTOM_WEIGHTS.set(List.of("minecraft:apple=lots", "#c:heavy=5", "minecraft:apple=9", "minecraft:bread=-3"));
        assertEquals(5.0, WeightRules.itemWeight(new ItemStack(Items.APPLE)));
        assertEquals(0.0, WeightRules.itemWeight(new ItemStack(Items.BREAD)));
        // Items with no rule fall back to defaults: 4 for the sword and chestplate, 2 for dirt,
        // 0.2 for a feather.
        assertEquals(4.0, WeightRules.itemWeight(new ItemStack(Items.IRON_SWORD)));
        assertEquals(4.0, WeightRules.itemWeight(new ItemStack(Items.IRON_CHESTPLATE)));
        assertEquals(2.0, WeightRules.itemWeight(new ItemStack(Items.DIRT)));
        assertEquals(0.2, WeightRules.itemWeight(new ItemStack(Items.FEATHER)));
        ItemStack inner = box(new ItemStack(Items.FEATHER, 10));
        // Ten feathers weigh 2.0 and, by these numbers, each box 0.2: three boxes plus feathers at
        // the third level give 0.6 + 2.0 = 2.6.
        assertEquals(2.6, WeightRules.stackMass(box(box(inner)), 0), 1e-9);
        // With a fourth box the feathers sit at the fourth level and are dropped, leaving four
        // boxes at 0.8.
        assertEquals(0.8, WeightRules.stackMass(box(box(box(inner))), 0), 1e-9, "contents below the third level weigh nothing");
        player.getInventory().setItem(5, new ItemStack(Items.FEATHER, 3));
        // Three feathers at 0.2 each; the harness player carries nothing else.
        assertEquals(0.6, WeightRules.carried(player));
    }

    @Test
    void savedNeedsAreClampedOnReadAndMissingOnesDefault() {
        NeedsState fresh = NeedsState.read(new ServerPlayer(level, "New"));
        assertEquals(20, fresh.thirst);
        assertEquals(80, fresh.comfort);
        assertEquals(100, fresh.hygiene);
        // Each value is out of range or missing: thirst over 20 is cut to 20, negative comfort to
        // 0, temp -300 to -100, the diet entry 140 to 100, and hygiene, never saved, defaults to
        // 100.
        CompoundTag saved = new CompoundTag();
        saved.putInt("thirst", 50);
        saved.putInt("comfort", -4);
        saved.putInt("temp", -300);
        saved.putInt("diet2", 140);
        // An illness type without an illnessSeverity entry does not survive the read.
        saved.putInt("illnessType", 2);
        // lastDrink is not clamped: a negative value reads back unchanged.
        saved.putLong("lastDrink", -99999L);
        player.getPersistentData().put(NeedsState.KEY, saved);
        NeedsState s = state();
        assertEquals(20, s.thirst);
        assertEquals(0, s.comfort);
        assertEquals(-100, s.temperature);
        assertEquals(100, s.hygiene);
        assertEquals(100, s.diet[2]);
        assertEquals(0, s.illnessType, "a type without severity is cleared");
        assertEquals(-99999L, s.lastDrink);
    }

    @Test
    void snapshotCodecRoundTripsEveryField() {
        // Every field holds a distinct value, so a dropped, swapped or mis-sized field breaks the
        // record equality checked below.
        NeedsNetwork.Snapshot sent = new NeedsNetwork.Snapshot(3, 99, -87, 12, 2, 61, 1, 2, 300, 4, 5, 1234.56, 512, true, 0b101010101, 17, 2.5F, 3.25F);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        NeedsNetwork.Snapshot.CODEC.encode(buf, sent);
        assertEquals(sent, NeedsNetwork.Snapshot.CODEC.decode(buf));
        // No bytes are left over: decode reads exactly what encode wrote.
        assertEquals(0, buf.readableBytes());
    }
}
