// Stand-in for the host (Minecraft 1.21.1): maps ids to objects both ways; tags are sets of ids.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** A later registration under the same id replaces the earlier one, as a reload does. */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        V old = registry.byId.put(id, value);
        if (old != null) registry.ids.remove(old);
        registry.ids.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    /**
     * Unknown ids give null here; Minecraft's defaulted registries, such as items and blocks, give
     * their default entry instead.
     */
    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    /** The ids in a tag, as the loaded data fills it. */
    public Set<ResourceLocation> tag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, unused -> new HashSet<>());
    }

    public boolean is(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(getKey(value));
    }

    public Holder<T> wrapAsHolder(T value) {
        return new Holder<>(this, value);
    }
}
