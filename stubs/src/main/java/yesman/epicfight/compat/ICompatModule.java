// Stand-in for Epic Fight: yesman.epicfight.compat.ICompatModule (a module Epic Fight loads for another mod).
package yesman.epicfight.compat;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public interface ICompatModule {
    static void loadCompatModule(FMLJavaModLoadingContext context, Class<? extends ICompatModule> module) {
        try {
            ICompatModule instance = module.getConstructor().newInstance();
            instance.onModEventBus(context.getModEventBus());
            instance.onForgeEventBus(MinecraftForge.EVENT_BUS);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load compat module " + module.getName(), e);
        }
    }

    default void onModEventBus(IEventBus bus) {}

    default void onForgeEventBus(IEventBus bus) {}
}
