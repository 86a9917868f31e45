// Stand-in for Minecraft 1.20.1: net.minecraft.core.Registry (a registry: values by name and by key, holders, tags).
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> m_123023_() { return this.key; }

    public ResourceKey<? extends Registry<T>> key() { return m_123023_(); }

    /**
     * Never frozen here, so registering works at any time; the game's registries throw once frozen
     * after loading.
     */
    public <V extends T> V register(ResourceLocation name, V value) {
        if (this.byName.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + this.key.m_135782_());
        this.byName.put(name, value);
        this.byValue.put(value, name);
        this.holders.put(name, new Holder.Reference<>(this, ResourceKey.m_135785_(this.key, name), value));
        return value;
    }

    /**
     * Unknown names give null, even where the game's defaulted registries give their default
     * value.
     */
    public T m_7745_(ResourceLocation name) { return this.byName.get(name); }

    public T get(ResourceLocation name) { return m_7745_(name); }

    public ResourceLocation m_7981_(T value) { return this.byValue.get(value); }

    public ResourceLocation getKey(T value) { return m_7981_(value); }

    public Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation name = this.byValue.get(value);
        return name == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(this.key, name));
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        Holder.Reference<T> holder = this.holders.get(key.m_135782_());
        if (holder == null) throw new IllegalStateException("Missing key in " + this.key.m_135782_() + ": " + key.m_135782_());
        return holder;
    }

    public HolderSet.Named<T> m_203561_(TagKey<T> tag) { return this.tags.computeIfAbsent(tag, HolderSet.Named::new); }

    /** Binds the value named by {@code name} into the tag, as the tag loader does from a data file. */
    public void bindTag(TagKey<T> tag, ResourceLocation name) {
        Holder.Reference<T> holder = this.holders.get(name);
        if (holder != null) this.m_203561_(tag).bind(holder);
    }

    public Set<ResourceLocation> m_6566_() { return this.byName.keySet(); }

    public Collection<T> values() { return this.byName.values(); }

    @Override
    public java.util.Iterator<T> iterator() { return this.byName.values().iterator(); }
}
