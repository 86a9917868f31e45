// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.SprintingCondition.
package com.p1nero.invincible.conditions;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class SprintingCondition implements Condition<LivingEntityPatch<?>> {
    @Override
    public Condition<LivingEntityPatch<?>> read(CompoundTag tag) { return this; }

    @Override
    public CompoundTag serializePredicate() { return new CompoundTag(); }

    @Override
    public boolean predicate(LivingEntityPatch<?> patch) { return patch.getOriginal().m_20142_(); }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) { return null; }
}
