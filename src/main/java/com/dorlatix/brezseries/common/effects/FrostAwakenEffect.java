/*
 * Defines a beneficial effect that adds a flat 10 to Epic Fight armor negation through one
 * modifier with a fixed UUID, so a base of 20 becomes 30.
 */
package com.dorlatix.brezseries.common.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public class FrostAwakenEffect extends MobEffect {

    public FrostAwakenEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x73DCF0);
        this.m_19472_(EpicFightAttributes.ARMOR_NEGATION.get(), "f121733e-5452-4b41-8c27-40ad3c4df13a",
                10, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true;
    }
}
