/*
 * Defines a beneficial effect that raises Epic Fight armor negation and one vanilla attribute
 * through two fixed modifiers. For players it also adds an attack speed modifier through
 * BerserkRageHandler after the base modifiers are applied, and removes it after they are removed.
 */
package com.dorlatix.brezseries.common.effects;

import com.dorlatix.brezseries.common.event.effect.BerserkRageHandler;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public class BerserkRageEffect extends MobEffect {

    public BerserkRageEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x960008);
        // MULTIPLY_TOTAL scales the final value by one plus the amount, so armor negation of 20
        // becomes 30 here; the fixed UUIDs let the same modifiers be found again on removal.
        this.m_19472_(EpicFightAttributes.ARMOR_NEGATION.get(), "8d0b7f6c-3f1e-4c7a-9a52-6b1e2d4c9f30",
                0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22279_, "3f57c5ca-ff6a-41af-9e9e-8fe953df7567",
                0.3, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true;
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6385_(entity, attributeMap, amplifier);
        if (entity instanceof Player player) {
            BerserkRageHandler.applyAttackSpeedModifier(player);
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        BerserkRageHandler.removeDamageAdaption(entity);
        if (entity instanceof Player player) {
            BerserkRageHandler.removeAttackSpeedModifier(player);
        }
    }
}
