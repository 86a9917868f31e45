/*
 * Defines a harmful effect that works only on the server: it lands small hits at irregular times
 * while the remaining duration is above 20, then fires one electric shock through
 * ElectrocuteHandler. A boolean in the entity's persistent data records whether the shock has
 * fired, so the flag lasts between calls. The flag is set back to false whenever the duration is
 * above 20 again.
 */
package com.dorlatix.brezseries.common.effects;

import com.dorlatix.brezseries.common.event.effect.ElectrocuteHandler;
import com.dorlatix.brezseries.init.EFRDamageTypes;
import com.dorlatix.brezseries.init.EFRModEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class ElectrocuteEffect extends MobEffect {
    private static final String SHOCK_TRIGGERED = "efr_electrocute_shock_triggered";

    public ElectrocuteEffect() {
        super(MobEffectCategory.HARMFUL, 0x85CEFF);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        MobEffectInstance effect = entity.m_21124_(EFRModEffect.EFFECT_ELECTROCUTE.get());
        if (effect == null) {
            return;
        }

        int duration = effect.m_19557_();
        CompoundTag data = entity.getPersistentData();
        if (duration > 20) {
            data.m_128379_(SHOCK_TRIGGERED, false);
            // The divisor is drawn again on every call, so the hits come at irregular times.
            // Damage is 1.5 plus the amplifier, for example 3.5 at amplifier 2.
            if (entity.f_19797_ % (60 + entity.m_217043_().m_188503_(40)) == 0) {
                entity.m_6469_(EFRDamageTypes.electrocute(level), 1.5F + amplifier);
            }
            return;
        }

        // Only the first call at a duration of 20 or less fires the shock; later calls find the
        // flag already set and do nothing.
        if (!data.m_128471_(SHOCK_TRIGGERED)) {
            data.m_128379_(SHOCK_TRIGGERED, true);
            ElectrocuteHandler.executeElectricShock(entity, amplifier);
        }
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int pAmplifier) {
        super.m_6385_(entity, attributeMap, pAmplifier);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int pAmplifier) {
        super.m_6386_(entity, attributeMap, pAmplifier);
    }
}
