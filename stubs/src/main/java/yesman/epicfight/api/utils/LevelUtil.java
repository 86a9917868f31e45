// Stand-in for Epic Fight: yesman.epicfight.api.utils.LevelUtil.
package yesman.epicfight.api.utils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;

public class LevelUtil {
    /** Cracks the ground in a circle: its sound, its dust, and a blow to what stands in it when asked. */
    public static void circleSlamFracture(LivingEntity caster, Level level, Vec3 center, double radius, boolean noSound, boolean noParticle, boolean hurtEntities) {
        if (!(level instanceof ServerLevel server)) return;
        // Only the sound, the dust and the blow happen here, and no block is changed, while Epic
        // Fight's own method also breaks up the ground blocks in the circle.
        if (!noSound) server.m_6263_(null, center.x, center.y, center.z, EpicFightSounds.GROUND_SLAM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        if (!noParticle) server.m_8767_(EpicFightParticles.GROUND_SLAM.get(), center.x, center.y + 1.0D, center.z, (int) (radius * 8), radius * 0.5D, 0.0D, radius * 0.5D, 0.1D);
        if (!hurtEntities) return;
        for (LivingEntity e : server.m_6443_(LivingEntity.class, new AABB(center, center).m_82377_(radius, 1.0D, radius), e -> e != caster && e.m_6084_())) {
            e.m_6469_(caster == null ? server.m_269111_().m_269109_() : server.m_269111_().m_269333_(caster), (float) radius * 2.0F);
        }
    }
}
