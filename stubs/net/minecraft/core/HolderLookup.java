// Stand-in for the host (Minecraft 1.21.1): the registry access a recipe result is read with.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
