/*
 * Client-only entry point that registers a config screen factory, so the mod list can open
 * NeoForge's built-in ConfigurationScreen showing this mod's registered config values.
 */
package com.zalletec.rangesneeds;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Client-only entry point: wires up the config screen. */
@Mod(value = RangesNeeds.MODID, dist = Dist.CLIENT)
public final class RangesNeedsClient {
    public RangesNeedsClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
