// Stand-in for the host (Minecraft 1.21.1): a registered value with its registry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Holder<T> {
    private final Registry<T> registry;
    private final T value;

    public Holder(Registry<T> registry, T value) {
        this.registry = registry;
        this.value = value;
    }

    public T value() {
        return value;
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.ofNullable(registry.getKey(value)).map(id -> ResourceKey.create(registry.key(), id));
    }

    public boolean is(TagKey<T> tag) {
        return registry.is(tag, value);
    }
}
