// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.MobEffectCondition (true while the entity (or its target) has the effect at the amplifier or above).
package com.p1nero.invincible.conditions;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class MobEffectCondition implements Condition<LivingEntityPatch<?>> {
    private final boolean isTarget;
    private final Supplier<MobEffect> effect;
    private final int minAmplifier;

    public MobEffectCondition(boolean isTarget, Supplier<MobEffect> effect, int minAmplifier) {
        this.isTarget = isTarget;
        this.effect = effect;
        this.minAmplifier = minAmplifier;
    }

    @Override
    public Condition<LivingEntityPatch<?>> read(CompoundTag tag) { return this; }

    @Override
    public CompoundTag serializePredicate() { return new CompoundTag(); }

    @Override
    public boolean predicate(LivingEntityPatch<?> patch) {
        LivingEntity entity = this.isTarget ? patch.getTarget() : patch.getOriginal();
        MobEffectInstance instance = entity == null ? null : entity.m_21124_(this.effect.get());
        return instance != null && instance.m_19564_() >= this.minAmplifier;
    }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) { return null; }
}
