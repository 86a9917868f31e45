// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.registries.RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    void bind(T value) { this.value = value; }

    @Override
    public T get() {
        if (this.value == null) throw new NullPointerException("Registry Object not present: " + this.name);
        return this.value;
    }

    public ResourceLocation getId() { return this.name; }

    public boolean isPresent() { return this.value != null; }
}
