// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.registries.RegisterEvent.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's register methods, through which handlers add entries.
 */
public class RegisterEvent extends Event {
    private final ResourceLocation registryName;
    private final Registry<?> registry;

    public RegisterEvent(ResourceLocation registryName, Registry<?> registry) {
        this.registryName = registryName;
        this.registry = registry;
    }

    public ResourceLocation getRegistryName() { return this.registryName; }

    public Registry<?> getRegistry() { return this.registry; }
}
