// Stand-in for the host (Minecraft 1.21.1): the key of a typed item component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
