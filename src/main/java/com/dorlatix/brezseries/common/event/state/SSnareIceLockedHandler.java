/*
 * On each living tick, an entity whose persistent data holds the ssnare_start key is checked
 * against three triggers. When any trigger holds, explode runs and both ssnare keys are removed,
 * so the burst happens once per start key. On a ServerLevel, explode sends two particle bursts and
 * damages and stuns nearby living entities other than the target.
 */
package com.dorlatix.brezseries.common.event.state;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.init.ModParticles;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

@Mod.EventBusSubscriber
public class SSnareIceLockedHandler {

    /**
     * 效果结束、落地或撞墙时爆炸。
     */
    @SubscribeEvent
    public static void tick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        CompoundTag tag = living.getPersistentData();
        // The presence of the start key is the only marker that this state is active, so entities
        // without it are skipped at once.
        if (!tag.m_128441_("efm_retaliation:ssnare_start")) return;

        boolean explode = false;
        long start = tag.m_128454_("efm_retaliation:ssnare_start");
        // Elapsed time is m_46467_ minus the stored start, so a start of 1000 triggers from 1080
        // onward.
        if (living.m_9236_().m_46467_() - start >= 80L) explode = true;
        // Each check only sets the flag, so any single one suffices and their order has no effect.
        if (living.m_20096_()) explode = true;
        if (living.f_19862_) explode = true;

        if (explode) {
            explode(living);
            // Both keys are removed even when explode returned early on a level that is not a
            // ServerLevel, so later ticks on either side stop here.
            tag.m_128473_("efm_retaliation:ssnare_start");
            tag.m_128473_("efm_retaliation:ssnare_icelock");
        }
    }

    private static void explode(LivingEntity target) {
        Level level = target.m_9236_();
        // Particles, damage and stun all go through the ServerLevel, so other levels get nothing.
        if (!(level instanceof ServerLevel server)) return;
        RandomSource random = target.m_217043_();

        // 冰粒子爆炸
        server.m_8767_(
                new DustParticleOptions(
                        (170 + random.m_188503_(20)) / 255.0F,
                        (235 + random.m_188503_(15)) / 255.0F,
                        1.0F, 0.025F, DustParticle.PhysicsType.NORMAL),
                target.m_20185_(), target.m_20186_() + 0.6, target.m_20189_(),
                26 + random.m_188503_(14), 0.45, 0.45, 0.45, 0.14);

        server.m_8767_(
                ModParticles.SNOWFLAKE.get(),
                target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(),
                16 + random.m_188503_(9), 0.2, 0.4, 0.2, 0.14);

        // 冲击波：对周围生物造成伤害和硬直
        AABB area = target.m_20191_().m_82400_(2.5);
        // The search box is the target's m_20191_ box grown by 2.5, keeping only entities that
        // pass m_6084_.
        for (LivingEntity e : server.m_6443_(LivingEntity.class, area, LivingEntity::m_6084_)) {
            // The target is skipped, so its own burst never damages or stuns it.
            if (e == target) continue;
            // Damage is 4 plus 5% of the target's m_21233_; for example, 100 gives 9.
            e.m_6469_(server.m_269111_().m_269109_(), 4.0f + target.m_21233_() * 0.05f);
            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(e, LivingEntityPatch.class);
            // Entities without a patch still take the damage but are not stunned.
            if (patch != null) {
                patch.applyStun(StunType.SHORT, 0.8f);
            }
        }
    }
}
