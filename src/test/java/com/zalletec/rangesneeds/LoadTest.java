/*
 * Checks what loading the mod through the host sets up: the common config, registry entries, the
 * network payload, event listeners and the config screen. It also checks how a config file on disk
 * changes behaviour. A second load as a dedicated server shows which parts exist only on the
 * client. The content test places the herb crop from its seeds and reads the creative tab's
 * listing.
 */
package com.zalletec.rangesneeds;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;

class LoadTest extends ModHarness {
    @Test
    void loadRegistersConfigContentPayloadAndListeners() {
        // The container's common config must be the mod's own spec object.
        assertSame(Config.SPEC, host.container.getConfig(ModConfig.Type.COMMON));
        assertSame(ModContent.MEDICINAL_HERB_CROP.get(), BuiltInRegistries.BLOCK.get(id("rangesneeds:medicinal_herb_crop")));
        // Each holder must resolve to the same object the item registry returns for its id. The
        // name is passed as the assertion message to show which one failed.
        Map<String, DeferredHolder<?, ?>> items = Map.of("medicinal_herb_seeds", ModContent.MEDICINAL_HERB_SEEDS,
                "medicinal_herb", ModContent.MEDICINAL_HERB, "herbal_medicine", ModContent.HERBAL_MEDICINE);
        items.forEach((name, holder) -> assertSame(holder.get(), BuiltInRegistries.ITEM.get(id("rangesneeds:" + name)), name));
        assertSame(ModContent.NEEDS_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(id("rangesneeds:ranges_needs")));
        // The snapshot payload must be registered for server-to-client sending.
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(NeedsNetwork.Snapshot.TYPE.id()));
        host.tick(level);
        // One tick is enough for the needs listener to write the player's state into persistent
        // data.
        assertTrue(player.getPersistentData().contains(NeedsState.KEY), "NeedsEvents ticks the player");
        assertTrue(host.container.getCustomExtension(IConfigScreenFactory.class).isPresent());
        assertTrue(new ItemStack(Items.APPLE).getTooltipLines(player).size() > 1, "NeedsTooltips listens");

        // Reloading with client false drops both the config screen factory and the tooltip
        // listener, so the apple keeps only its id line.
        load(false);
        assertFalse(host.container.getCustomExtension(IConfigScreenFactory.class).isPresent());
        assertEquals(1, new ItemStack(Items.APPLE).getTooltipLines(player).size(), "no client subscribers on a server");
    }

    @Test
    void configFileValuesChangeTheSystemsAndBadValuesKeepDefaults() throws Exception {
        // Each config value's first path element is its section. The collected set must match the
        // expected ten exactly.
        Set<String> sections = Config.SPEC.getValues().stream().map(v -> v.getPath().get(0)).collect(Collectors.toSet());
        assertEquals(Set.of("hunger", "thirst", "comfort", "temperature", "diet", "hygiene", "sickness", "weight", "tooltips", "compat"), sections);
        Files.createDirectories(gameDir.resolve("config"));
        // The file holds one valid value, one rejected value and a list in which one entry is bad.
        Files.writeString(gameDir.resolve("config/rangesneeds-common.toml"), """
                [thirst]
                secondsPerPoint = 1
                [temperature]
                changePerUpdate = 99.0
                [weight]
                overrides = ["minecraft:apple=3", "no equals sign"]
                """);
        load(true);
        // 99.0 is rejected, so the rate keeps 1.5.
        assertEquals(1.5, Config.TEMP_RATE.get());
        // One bad entry rejects the whole list, so even the valid apple override is lost.
        assertEquals(Config.CUSTOM_WEIGHTS.getDefault(), Config.CUSTOM_WEIGHTS.get());
        seconds(3);
        // At one point per second, three seconds take thirst from 20 to 17.
        assertEquals(17, state().thirst);
    }

    @Test
    void configScreenFactoryMakesTheHostScreenForThisMod() {
        Screen parent = new InventoryScreen(player);
        Screen screen = host.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(host.container, parent);
        // The factory must build NeoForge's ConfigurationScreen bound to this mod's container.
        assertSame(host.container, assertInstanceOf(ConfigurationScreen.class, screen).mod);
    }

    @Test
    void herbCropSeedsPlaceItPickingGivesSeedsAndTheTabListsTheItems() {
        BlockPos pos = new BlockPos(3, 64, 3);
        ItemStack seeds = new ItemStack(ModContent.MEDICINAL_HERB_SEEDS.get(), 2);
        // Placing succeeds, puts the crop at the position and uses one of the two seeds.
        assertTrue(ModContent.MEDICINAL_HERB_SEEDS.get().place(level, pos, seeds));
        assertTrue(level.getBlockState(pos).is(ModContent.MEDICINAL_HERB_CROP.get()));
        assertEquals(1, seeds.getCount());
        // Pick-block on the crop returns the seeds item.
        assertSame(ModContent.MEDICINAL_HERB_SEEDS.get(),
                ModContent.MEDICINAL_HERB_CROP.get().getCloneItemStack(level, pos, level.getBlockState(pos)).getItem());
        // The tab lists seeds, herb and medicine in that order.
        assertEquals(java.util.List.of(ModContent.MEDICINAL_HERB_SEEDS.get(), ModContent.MEDICINAL_HERB.get(), ModContent.HERBAL_MEDICINE.get()),
                ModContent.NEEDS_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("itemGroup.rangesneeds", ModContent.NEEDS_TAB.get().getDisplayName().getString());
        assertEquals(16, ModContent.HERBAL_MEDICINE.get().getDefaultMaxStackSize());
        assertNotNull(getClass().getResource("/data/rangesneeds/loot_table/blocks/medicinal_herb_crop.json"));
    }
}
