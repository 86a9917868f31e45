// Stand-in for the Invincible combo library: com.p1nero.invincible.conditions.SprintingCondition.
package com.p1nero.invincible.conditions;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class SprintingCondition implements Condition<LivingEntityPatch<?>> {
    @Override
    public boolean predicate(LivingEntityPatch<?> patch) { return patch.getOriginal().m_20142_(); }
}
