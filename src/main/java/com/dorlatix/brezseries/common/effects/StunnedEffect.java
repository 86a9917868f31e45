/*
 * A harmful effect that pins one attribute at zero while it lasts.
 */
package com.dorlatix.brezseries.common.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class StunnedEffect extends MobEffect {

    public StunnedEffect() {
        super(MobEffectCategory.HARMFUL, 0xE0D76E);
        // MULTIPLY_TOTAL scales the attribute by 1 + (-1.0) = 0; the fixed UUID names this
        // modifier.
        this.m_19472_(Attributes.f_22279_, "5c1b7f5e-2a9f-4d0b-9c64-3b8f6a2d7e41",
                -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true;
    }
}
