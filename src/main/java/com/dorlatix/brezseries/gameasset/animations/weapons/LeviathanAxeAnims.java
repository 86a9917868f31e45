package com.dorlatix.brezseries.gameasset.animations.weapons;

import net.minecraftforge.fml.common.Mod;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

// Declares the static animation accessors used for the Leviathan Axe weapon's aim, attack and special-move animations.
@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LeviathanAxeAnims {
	public static AnimationManager.AnimationAccessor<StaticAnimation> LEVIAXE_AIM;
	public static AnimationManager.AnimationAccessor<ActionAnimation> LEVIAXE_AIM2;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A1, LIGHT_A2, LIGHT_A3, LIGHT_A4;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEAVY_A1, HEAVY_A2, HEAVY_A3, FROST_RUSH;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LEVIATHAN_FURY, EVASIVE_STORM_THROW;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLING_STORM, WHIRLING_SWEEP_1, WHIRLING_SWEEP_2, WHIRLING_SWEEP_3, PRIDE_OF_THE_FROST;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AXE_THROW, VENGEFUL_SICKLE;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> FROZEN_SPIKE, FROZEN_LANCE;
	public static AnimationManager.AnimationAccessor<ActionAnimation> FROST_AWAKEN;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> FROST_BEACH, FROZEN_ASCENT, SERPENT_SNARE_1, SERPENT_SNARE_2, GLACIAL_RAKE;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> RETURN_WHIRLWIND_1, RETURN_WHIRLWIND_2, RETURNING_STORM;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLWIND_THROW_1, WHIRLWIND_THROW_2;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEL_TOUCH, WRATH_OF_THE_FROST_ANCIENT;
	public static AnimationManager.AnimationAccessor<BasicAttackAnimation> MIST_OF_HELHEIM, BREATH_OF_THAMUR;
}
