/*
 * Defines a harmful mob effect with a fixed colour that, when constructed, attaches two attribute
 * modifiers of -0.1 using the MULTIPLY_TOTAL operation, each keyed by its own fixed identifier
 * string.
 */
package com.dorlatix.brezseries.common.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FrostedEffect extends MobEffect {

    public FrostedEffect() {
        super(MobEffectCategory.HARMFUL, 0x73DCF0);
        this.m_19472_(Attributes.f_22279_, "07e79a1b-7a70-4075-b25e-ad4a5a68173a",
                -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "7a3e3f52-de40-42c9-8f18-ea03674219b7",
                -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // True for any duration and amplifier; neither argument is read.
        return true;
    }
}
