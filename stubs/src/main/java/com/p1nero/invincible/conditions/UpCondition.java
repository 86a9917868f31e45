// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.UpCondition (true while the entity moves forward (its forward input)).
package com.p1nero.invincible.conditions;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class UpCondition implements Condition<LivingEntityPatch<?>> {
    @Override
    public Condition<LivingEntityPatch<?>> read(CompoundTag tag) { return this; }

    @Override
    public CompoundTag serializePredicate() { return new CompoundTag(); }

    @Override
    public boolean predicate(LivingEntityPatch<?> patch) { return patch.getOriginal().f_20902_ > 0.0F; }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) { return null; }
}
