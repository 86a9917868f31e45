// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.targeting.TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    public static final TargetingConditions DEFAULT = new TargetingConditions();

    /** Whether the target can be taken: alive, attackable, and not the one looking. */
    public boolean m_26885_(LivingEntity self, LivingEntity target) {
        return target != self && target.m_6084_() && target.isAttackable() && !target.m_20147_();
    }
}
