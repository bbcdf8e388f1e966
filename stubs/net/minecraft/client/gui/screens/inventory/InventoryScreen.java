// Stand-in for the host (Minecraft 1.21.1): the player's inventory screen, a 176x166 panel.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    public InventoryScreen(Player player) {
        super(Component.translatable("container.inventory"));
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        // Only a plain panel is drawn; the game's screen also draws slots, items and the player.
        g.fill((width - 176) / 2, (height - 166) / 2, (width + 176) / 2, (height + 166) / 2, 0xFFC6C6C6);
        super.render(g, mouseX, mouseY, partialTick);
    }
}
