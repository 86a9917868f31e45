/*
 * Declares the mod's custom Epic Fight conditions in the epicfight:conditions registry under the
 * efm_retaliation namespace. Each entry stores a supplier that creates a condition, so every get
 * makes a fresh instance. As with any DeferredRegister, the entries are only created once
 * CONDITIONS has been registered to an event bus.
 */
package com.dorlatix.brezseries.gameasset;

import com.dorlatix.brezseries.data.conditions.EFRetaLongPressCondition;
import com.dorlatix.brezseries.data.conditions.EFRetaPressTimeCondition;
import com.dorlatix.brezseries.data.conditions.state.LeviAxeAimingCondition;
import com.dorlatix.brezseries.data.conditions.state.LeviathanAxeRecallCondition;
import com.dorlatix.brezseries.data.conditions.state.WeaponInHandCondition;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.data.conditions.Condition;

public class EFRetaConditions {

    /**
     * Entry names combine with the mod namespace, so the first entry becomes
     * efm_retaliation:efr_longpress.
     */
    public static final DeferredRegister<Supplier<Condition<?>>> CONDITIONS = DeferredRegister.create(ResourceLocation.fromNamespaceAndPath("epicfight", "conditions"), "efm_retaliation");
    //事件-按住
    public static final RegistryObject<Supplier<Condition<?>>> EFR_LONGPRESS_CONDITION = CONDITIONS.register("efr_longpress", () -> () -> new EFRetaLongPressCondition(EFRetaLongPressCondition.TargetKey.INNATE));

    //事件-按住（信息类）
    public static final RegistryObject<Supplier<Condition<?>>> EFR_PRESSTIME_CONDITION = CONDITIONS.register("efr_presstime", () -> EFRetaPressTimeCondition::new);

    /**
     * Unlike the long-press entry, which wraps a lambda that always passes the INNATE key, these
     * entries use plain no-argument constructor references.
     */
    public static final RegistryObject<Supplier<Condition<?>>> LEVIAXE_RECALL_CONDITION = CONDITIONS.register("leviathanaxe_recall", () -> LeviathanAxeRecallCondition::new);

    public static final RegistryObject<Supplier<Condition<?>>> LEVIAXE_AIMING_CONDITION = CONDITIONS.register("leviathanaxe_aiming", () -> LeviAxeAimingCondition::new);

    public static final RegistryObject<Supplier<Condition<?>>> WEAPON_IN_HAND = CONDITIONS.register("weapon_in_hand", () -> WeaponInHandCondition::new);

}
