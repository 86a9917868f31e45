/*
 * Registers the mod's animations with Epic Fight. When the animation registry event fires on the
 * mod bus, a builder is added under the efm_retaliation namespace, and its callback passes that
 * one builder to each weapon's animation class in turn.
 */
package com.dorlatix.brezseries.gameasset;

import com.dorlatix.brezseries.gameasset.animations.weapons.BerserkAnimations;
import com.dorlatix.brezseries.gameasset.animations.weapons.DraupnirSpearAnims;
import com.dorlatix.brezseries.gameasset.animations.weapons.HackKnifeAnims;
import com.dorlatix.brezseries.gameasset.animations.weapons.LeviathanAxeAnims;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.AnimationManager;

@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EFRetaAnims {


    /**
     * The event is delivered on the MOD bus, as the class annotation selects, so this handler runs
     * during mod loading.
     */
    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        event.newBuilder("efm_retaliation", EFRetaAnims::build);
    }

    /**
     * Runs as the callback given to newBuilder, not called directly; each weapon class adds its
     * own animations to the same builder.
     */
    private static void build(AnimationManager.AnimationBuilder builder) {
        BerserkAnimations.build(builder);
        LeviathanAxeAnims.build(builder);
        DraupnirSpearAnims.build(builder);
        HackKnifeAnims.build(builder);

    }

}
