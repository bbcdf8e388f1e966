/*
 * Mod entry point: registers the common config, the block, item and creative-tab registers and the
 * network payload listener on the mod bus, then an instance of NeedsEvents on the game event bus.
 */
package com.zalletec.rangesneeds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Range's Needs - survival need mechanics.
 * The individual systems are configured in the common config.
 */
@Mod(RangesNeeds.MODID)
public final class RangesNeeds {
    public static final String MODID = "rangesneeds";

    public RangesNeeds(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModContent.BLOCKS.register(modBus);
        ModContent.ITEMS.register(modBus);
        ModContent.TABS.register(modBus);
        modBus.addListener(NeedsNetwork::register);
        NeoForge.EVENT_BUS.register(new NeedsEvents());
    }
}
