/*
 * Entry point that Forge builds once for the mod id efm_retaliation. Its constructor attaches two
 * listeners and the mod's registries to the mod event bus, registers a weapon category enum and
 * the network handler, and loads a compat module only when a mod with id efn is present. Client
 * setup goes through the static PROXY, which is picked per side when the class loads.
 */
package com.dorlatix.brezseries;

import com.dorlatix.brezseries.common.CMModelLayers;
import com.dorlatix.brezseries.common.capabilities.item.EFRetaWeaponCategories;
import com.dorlatix.brezseries.compat.EFNightfallCompat;
import com.dorlatix.brezseries.gameasset.EFRetaConditions;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModEntities;
import com.dorlatix.brezseries.init.EFRModSounds;
import com.dorlatix.brezseries.init.LootRegistry;
import com.dorlatix.brezseries.init.ModCreativeModeTabs;
import com.dorlatix.brezseries.init.ModItems;
import com.dorlatix.brezseries.init.ModParticles;
import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.skill.EFRetaDataKeys;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import yesman.epicfight.compat.ICompatModule;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

@Mod("efm_retaliation")
public class WwMod
{
    public static final String MODID = "efm_retaliation";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * safeRunForDist runs the first supplier on the client and the second on a dedicated server,
     * so PROXY is a ClientProxy only on the client; setupClient relies on that when it calls
     * clientInit.
     */
    public static CommonProxy PROXY = DistExecutor.safeRunForDist(
            () -> ClientProxy::new,
            () -> CommonProxy::new
    );

    private void setupEntityModelLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        CMModelLayers.register(event);
    }

    public WwMod(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();
        // Listeners are only attached here; the bus calls them later, when it posts the
        // layer-definition and client-setup events.
        modEventBus.addListener(this::setupEntityModelLayers);


        modEventBus.addListener(this::setupClient);

        // Each registry gets the mod bus during construction, before the bus posts the events that
        // come later in loading.
        EFRModEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModParticles.REGISTRY.register(modEventBus);
        EFRModEffect.REGISTRY.register(modEventBus);
        EFRModSounds.REGISTRY.register(modEventBus);
        LootRegistry.register(modEventBus);
        // The literal matches MODID, so EFRetaWeaponCategories is registered under this mod's
        // namespace.
        WeaponCategory.ENUM_MANAGER.registerEnumCls("efm_retaliation", EFRetaWeaponCategories.class);
        EFRetaConditions.CONDITIONS.register(modEventBus);
        EFRetaDataKeys.DATA_KEYS.register(modEventBus);
        EFRNetworkHandler.register();

        // The check runs during construction, so EFNightfallCompat is handed to loadCompatModule
        // only when efn is in the mod list.
        if(ModList.get().isLoaded("efn")) {
            ICompatModule.loadCompatModule(context, EFNightfallCompat.class);
        }

        LOGGER.info("WwMod initialized! (EFM-Retaliation)");
    }


    private void setupClient(FMLClientSetupEvent event){
        PROXY.clientInit();
    }

    @NotNull
    public static ResourceLocation identifier(@NotNull String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
