/*
 * Grants two set bonuses from server-side handlers. On each hurt event, a wearer of all four set
 * pieces may gain stun immunity. On each living tick, a speed modifier is added or removed
 * depending on the full set plus the sword in hand. Both handlers share hasFullBerserkArmor, and
 * the tick handler keys its modifier by one fixed UUID so it can find and remove what it added.
 */
package com.dorlatix.brezseries.common.event.item;

import com.dorlatix.brezseries.init.ModItems;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.world.effect.EpicFightMobEffects;

/**
 * Handles the "Berserk" effect when wearing the full armor set.
 * - 20% chance on taking hit to gain Stun Immunity for 5 seconds
 * - Sword holder grants 10% movement speed bonus
 * Entirely server-side.
 */
@Mod.EventBusSubscriber
public class BerserkHandler {
    /**
     * A fixed UUID lets each tick look up the existing modifier instead of stacking a new one.
     */
    private static final UUID BERSERK_SPEED_UUID = UUID.fromString("7c3b9d3e-7f1d-4c35-a8e5-1b2d7a8f91c4");
    private static final String BERSERK_SPEED_NAME = "berserk_sword_speed";

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        if (!hasFullBerserkArmor(entity)) return;

        // Rolls only while immunity is absent, so further hits never extend or refresh an active
        // effect.
        if (entity.m_21023_(EpicFightMobEffects.STUN_IMMUNITY.get())) return;

        if (entity.m_217043_().m_188501_() < 0.2f) {
            // Duration is 100 ticks (5 seconds at 20 ticks per second), with amplifier 0, not
            // ambient, no particles and the icon shown.
            entity.m_7292_(new MobEffectInstance(
                    EpicFightMobEffects.STUN_IMMUNITY.get(),
                    100,
                    0,
                    false,
                    false,
                    true
            ));
        }
    }

    /**
     * True only when each of the four slots holds its matching piece; an empty or different item
     * in any slot fails the check.
     */
    public static boolean hasFullBerserkArmor(LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.BERSERK_HELMET.get())
                && entity.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.BERSERK_CHESTPLATE.get())
                && entity.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.BERSERK_LEGGINGS.get())
                && entity.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.BERSERK_BOOTS.get());
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        boolean shouldHaveSpeed = hasFullBerserkArmor(entity)
                && entity.m_21205_().m_150930_(ModItems.BERSERK_SWORD.get());

        AttributeInstance attribute = entity.m_21051_(Attributes.f_22279_);
        if (attribute == null) return;

        AttributeModifier modifier = attribute.m_22111_(BERSERK_SPEED_UUID);

        if (shouldHaveSpeed) {
            // Added only when absent, so the same UUID is never applied twice; MULTIPLY_TOTAL with
            // 0.1 scales the final value by 1.1, e.g. 0.1 becomes 0.11.
            if (modifier == null) {
                attribute.m_22118_(new AttributeModifier(
                        BERSERK_SPEED_UUID,
                        BERSERK_SPEED_NAME,
                        0.1,
                        AttributeModifier.Operation.MULTIPLY_TOTAL
                ));
            }
        } else if (modifier != null) {
            // Removing a piece or switching weapons drops the bonus on the next tick.
            attribute.m_22120_(BERSERK_SPEED_UUID);
        }
    }
}
