/*
 * Appends need-related lines to item tooltips on the client. Hunger and saturation come from the
 * item's vanilla food component. The nutrition and weight sections appear only when both the
 * client config toggle and the matching flag in the server snapshot from NeedsClientData are set.
 * Nutrition lists every group and gives the configured gain to those set in the FoodGroups
 * bitmask, while weight comes from WeightRules.
 */
package com.zalletec.rangesneeds;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Adds Range's Needs information to item tooltips. */
@EventBusSubscriber(modid = RangesNeeds.MODID, value = Dist.CLIENT)
public final class NeedsTooltips {

    /**
     * Indexed by bit position in the FoodGroups mask, so bit 0 is Protein and bit 4 is Grain;
     * GROUP_COLORS runs parallel.
     */
    private static final String[] GROUP_NAMES = { "Protein", "Dairy", "Vegetables", "Fruit", "Grain" };
    private static final ChatFormatting[] GROUP_COLORS = {
        ChatFormatting.RED, ChatFormatting.WHITE, ChatFormatting.GREEN,
        ChatFormatting.GOLD, ChatFormatting.YELLOW
    };

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;
        List<Component> lines = event.getToolTip();
        NeedsNetwork.Snapshot snap = NeedsClientData.get();

        FoodProperties vanillaFood = stack.get(DataComponents.FOOD);
        if (vanillaFood != null && Config.TOOLTIP_HUNGER.get()) {
            lines.add(Component.literal("Hunger: +" + vanillaFood.nutrition() + " / 20")
                .withStyle(ChatFormatting.GOLD));
            // The food component's saturation is already the final value, e.g. +2.4 for an apple.
            lines.add(Component.literal(String.format(Locale.ROOT,
                "Saturation: +%.1f", vanillaFood.saturation())).withStyle(ChatFormatting.GRAY));
        }

        // --- Nutrition --------------------------------------------------
        // Only while the diet system is enabled on the server.
        if (Config.TOOLTIP_NUTRIENTS.get() && (snap.flags() & NeedsNetwork.DIET) != 0) {
            // With no entity and no client level loaded, level is null and the groups fall back to
            // FoodGroups.direct.
            Level level = event.getEntity() != null ? event.getEntity().level() : Minecraft.getInstance().level;
            int groups = level != null ? FoodGroups.groups(level, stack) : FoodGroups.direct(stack);
            // An item with a food component still lists all five groups, each at +0, when no group
            // bit is set.
            boolean food = stack.has(DataComponents.FOOD) || groups != 0;
            if (food) {
                int pct = Config.NUTRIENT_GAIN.get();
                lines.add(Component.literal("Range's Needs · Nutrition per serving").withStyle(ChatFormatting.GRAY));
                for (int i = 0; i < 5; i++) {
                    // e.g. groups = 0b00101 sets Protein and Vegetables to +pct and the other
                    // three to +0.
                    boolean has = (groups & (1 << i)) != 0;
                    lines.add(Component.literal("  " + GROUP_NAMES[i] + ": +" + (has ? pct : 0))
                        .withStyle(GROUP_COLORS[i]));
                }
            }
        }

        // --- Weight -----------------------------------------------------
        // Only while the weight system is enabled on the server.
        if (Config.TOOLTIP_WEIGHT.get() && (snap.flags() & NeedsNetwork.WEIGHT) != 0) {
            double perItem = WeightRules.itemWeight(stack);
            double stackWeight = WeightRules.stackMass(stack, 0);
            String line = String.format(Locale.ROOT, "Weight: %.2f each", perItem);
            // The stack figure is added when there are several items or when container contents
            // make the total differ from one item, e.g. 16 items at 0.50 show 8.00 for stack.
            if (stack.getCount() > 1 || Math.abs(stackWeight - perItem) > 0.001) {
                line += String.format(Locale.ROOT, " · %.2f for stack", stackWeight);
            }
            lines.add(Component.literal(line).withStyle(ChatFormatting.GRAY));
        }
    }

    private NeedsTooltips() {}
}
