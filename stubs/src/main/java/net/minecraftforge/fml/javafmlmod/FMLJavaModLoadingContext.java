// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final String modId;
    private final IEventBus modEventBus = new EventBus();

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        current = this;
    }

    /**
     * Gives the context built last, where Forge gives the active mod's.
     */
    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return this.modEventBus; }

}
