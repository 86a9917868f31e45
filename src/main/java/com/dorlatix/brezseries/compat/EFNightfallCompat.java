package com.dorlatix.brezseries.compat;

import net.minecraftforge.eventbus.api.IEventBus;

import yesman.epicfight.compat.ICompatModule;

// Loaded by WwMod only when Epic Fight: Nightfall ("efn") is present; it adds nothing of its own yet.
public class EFNightfallCompat implements ICompatModule {

    @Override
    public void onModEventBus(IEventBus eventBus) {}

    @Override
    public void onForgeEventBus(IEventBus eventBus) {}

    @Override
    public void onModEventBusClient(IEventBus eventBus) {}

    @Override
    public void onForgeEventBusClient(IEventBus eventBus) {}
}
