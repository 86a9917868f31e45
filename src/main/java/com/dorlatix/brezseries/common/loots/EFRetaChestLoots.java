package com.dorlatix.brezseries.common.loots;

import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "efm_retaliation")
public class EFRetaChestLoots {

    @SubscribeEvent
    public static void modifyVanillaLootPools(LootTableLoadEvent e) {
    }

}
