// Stand-in for Minecraft 1.20.1: net.minecraft.core.RegistryAccess.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess {
    private final Map<ResourceLocation, Registry<?>> registries;

    public RegistryAccess(Map<ResourceLocation, Registry<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = this.registries.get(key.m_135782_());
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.m_135782_());
        return (Registry<E>) registry;
    }

}
