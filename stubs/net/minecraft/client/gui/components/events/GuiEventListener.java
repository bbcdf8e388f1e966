// Stand-in for the host (Minecraft 1.21.1): something on a screen that takes clicks.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    boolean mouseClicked(double mouseX, double mouseY, int button);
}
