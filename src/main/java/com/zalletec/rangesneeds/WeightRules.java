package com.zalletec.rangesneeds;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.component.ItemContainerContents;

/** Weight resolution: config rules first, then defaults by item kind. */
public final class WeightRules {

    /** Per-unit weight used for one item. */
    public static double itemWeight(ItemStack stack) {
        if (stack.isEmpty()) return 0.0;
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();

        // 1) explicit rules (id or #tag = weight) from config
        for (String rule : Config.CUSTOM_WEIGHTS.get()) {
            // Splitting on the last '=' lets the selector itself contain '='.
            int eq = rule.lastIndexOf('=');
            // A rule with no '=' or an empty selector is skipped.
            if (eq <= 0) continue;
            String selector = rule.substring(0, eq).trim();
            boolean match = id.equals(selector);
            // A tag selector replaces the plain id match; an unparsable tag leaves the id
            // comparison in place.
            if (selector.startsWith("#")) {
                ResourceLocation tag = ResourceLocation.tryParse(selector.substring(1));
                if (tag != null) match = stack.is(TagKey.create(Registries.ITEM, tag));
            }
            if (match) {
                try {
                    // The first matching rule with a valid number wins; negative weights become 0.
                    return Math.max(0, Double.parseDouble(rule.substring(eq + 1).trim()));
                } catch (NumberFormatException ignored) {
                    // malformed rule: try the next one
                }
            }
        }

        // 2) heuristics from the item kind
        if (stack.getItem() instanceof ArmorItem || stack.getItem() instanceof TieredItem)
            return Config.ARMOR_WEIGHT.get(); // weapons/tools count as gear
        // Gear is checked before blocks, so an item that is both counts as gear.
        if (stack.getItem() instanceof BlockItem)
            return Config.BLOCK_WEIGHT.get();
        return Config.ITEM_WEIGHT.get();
    }

    /** Mass of a whole stack, including container contents up to three levels deep. */
    public static double stackMass(ItemStack stack, int depth) {
        if (stack.isEmpty()) return 0.0;
        // Example: itemWeight 0.5 with count 4 gives 2.0 before contents.
        double w = itemWeight(stack) * stack.getCount();
        // Containers nest at most three levels below the top stack; deeper contents add nothing.
        if (depth < 3) {
            ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
            if (contents != null) {
                for (ItemStack inner : contents.nonEmptyItems())
                    w += stackMass(inner, depth + 1) * stack.getCount();
            }
        }
        return w;
    }

    /** Mass of every inventory slot, rounded to two decimals. */
    public static double carried(Player player) {
        double total = 0.0;
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            total += stackMass(inv.getItem(i), 0);
        }
        // Rounds to two decimals, e.g. 12.3456 becomes 12.35.
        return Math.round(total * 100.0) / 100.0;
    }

    private WeightRules() {}
}
