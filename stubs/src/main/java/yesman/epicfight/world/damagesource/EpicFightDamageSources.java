// Stand-in for Epic Fight: yesman.epicfight.world.damagesource.EpicFightDamageSources.
package yesman.epicfight.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class EpicFightDamageSources {
    public static EpicFightDamageSource mobAttack(LivingEntity owner) { return new EpicFightDamageSource(owner.m_269291_().m_269333_(owner)); }
}
