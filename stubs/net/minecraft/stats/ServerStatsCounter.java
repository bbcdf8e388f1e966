// Stand-in for the host (Minecraft 1.21.1): a player's statistic values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<List<Object>, Integer> values = new HashMap<>();

    public <T> int getValue(StatType<T> type, T value) {
        return values.getOrDefault(List.of(type, value), 0);
    }

    public <T> void setValue(StatType<T> type, T value, int amount) {
        values.put(List.of(type, value), amount);
    }
}
