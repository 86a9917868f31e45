// Stand-in for Epic Fight: yesman.epicfight.compat.ICompatModule (a module Epic Fight loads for another mod: it registers on the buses, the client pair on the client only).
package yesman.epicfight.compat;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import standin.Out;

public interface ICompatModule {
    static void loadCompatModule(FMLJavaModLoadingContext context, Class<? extends ICompatModule> compatModule) {
        try {
            ICompatModule compatModuleInstance = compatModule.getConstructor().newInstance();
            compatModuleInstance.onModEventBus(context.getModEventBus());
            compatModuleInstance.onForgeEventBus(MinecraftForge.EVENT_BUS);
            if (FMLEnvironment.dist == Dist.CLIENT) {
                compatModuleInstance.onModEventBusClient(context.getModEventBus());
                compatModuleInstance.onForgeEventBusClient(MinecraftForge.EVENT_BUS);
            }
            Out.line("loaded mod compat " + compatModule.getSimpleName());
        } catch (Exception e) {
            Out.line("failed to load mod compat " + compatModule.getSimpleName() + ": " + e);
        }
    }

    void onModEventBus(IEventBus eventBus);

    void onForgeEventBus(IEventBus eventBus);

    @OnlyIn(Dist.CLIENT)
    void onModEventBusClient(IEventBus eventBus);

    @OnlyIn(Dist.CLIENT)
    void onForgeEventBusClient(IEventBus eventBus);
}
