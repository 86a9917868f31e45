/*
 * Emits snowflake particles from every living entity that has the frosted effect, only on the
 * server side. It checks the effect on each living tick and spawns one particle on every third
 * value of f_19797_, at a random point spread across the entity's m_20205_ and up its full
 * m_20206_.
 */
package com.dorlatix.brezseries.common.event.effect;

import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FrostedHandler {
    
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        
        // The ServerLevel cast below is reached only when f_46443_ is false, so it is never done
        // for the other side.
        if (level.f_46443_ || !entity.m_21023_(EFRModEffect.EFFECTFROSTED.get())) {
            return;
        }
        
        ServerLevel server = (ServerLevel) level;
        
        // Every third value of the counter, which is more often than the electrocute particles
        // that appear every fifth; the loop body runs once.
        if (entity.f_19797_ % 3 == 0) {
            for (int i = 0; i < 1; i++) {
                double px = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * entity.m_20205_();
                double py = entity.m_20186_() + entity.m_217043_().m_188500_() * entity.m_20206_();
                double pz = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * entity.m_20205_();
                server.m_8767_(
                    ModParticles.SNOWFLAKE.get(),
                    px, py, pz,
                    1,   
                    0.01,
                    0.02,
                    0.01,
                    0.01
                );
            }
        }
    }
}
