// Stand-in for the host (Minecraft 1.21.1): client options.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
