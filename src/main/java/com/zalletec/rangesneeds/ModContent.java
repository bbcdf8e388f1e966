/*
 * Declares the deferred registers for blocks, items and creative tabs and the entries they hold: a
 * medicinal herb crop block, the seeds that plant it, the herb itself and a herbal medicine item,
 * all listed in one creative tab. Each field is a lazy handle whose get() only yields a value once
 * its register has been processed. For that reason, entries that refer to each other do so inside
 * suppliers.
 */
package com.zalletec.rangesneeds;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModContent {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(RangesNeeds.MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(RangesNeeds.MODID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, RangesNeeds.MODID);

    /**
     * Starts from a full copy of wheat's properties, then removes collision, turns on random
     * ticking so the crop can grow, and makes it break instantly.
     */
    public static final DeferredBlock<MedicinalHerbCropBlock> MEDICINAL_HERB_CROP = BLOCKS.registerBlock(
            "medicinal_herb_crop", MedicinalHerbCropBlock::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT).noCollission().randomTicks().instabreak());

    /**
     * The crop block is looked up inside the supplier rather than when the class loads, because
     * its handle has no value until block registration has run.
     */
    public static final DeferredItem<ItemNameBlockItem> MEDICINAL_HERB_SEEDS =
            ITEMS.register("medicinal_herb_seeds", () -> new ItemNameBlockItem(MEDICINAL_HERB_CROP.get(), new Item.Properties()));
    public static final DeferredItem<Item> MEDICINAL_HERB =
            ITEMS.registerSimpleItem("medicinal_herb", new Item.Properties());
    public static final DeferredItem<HerbalMedicineItem> HERBAL_MEDICINE =
            ITEMS.register("herbal_medicine", () -> new HerbalMedicineItem(new Item.Properties().stacksTo(16)));

    /**
     * The icon and the displayed items are suppliers too, evaluated when the tab is built, so the
     * items they name exist by then.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> NEEDS_TAB = TABS.register("ranges_needs", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.rangesneeds"))
            .icon(() -> new ItemStack(HERBAL_MEDICINE.get()))
            .displayItems((parameters, output) -> {
                output.accept(MEDICINAL_HERB_SEEDS.get());
                output.accept(MEDICINAL_HERB.get());
                output.accept(HERBAL_MEDICINE.get());
            }).build());

    private ModContent() {
    }
}
