// Stand-in for the host (Minecraft 1.21.1): a kind of statistic.
package net.minecraft.stats;

public final class StatType<T> {
}
