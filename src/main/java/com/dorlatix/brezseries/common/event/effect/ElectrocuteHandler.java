/*
 * Handles the electrocute effect on the server: it emits electricity particles from affected
 * entities, scales incoming damage, and chains ELECTROCUTE damage to other electrocuted entities
 * nearby. The LivingDamageEvent handler and executeElectricShock both find targets inside a box
 * grown by getChainRadius, then damage, zap and sometimes stun each one. IS_CHAINING is the only
 * shared state; it stops the chain damage from starting new chains on the same thread.
 * spawnLightningZap sends a packet so clients draw the arc, and applyStun goes through the Epic
 * Fight entity patch.
 */
package com.dorlatix.brezseries.common.event.effect;

import com.dorlatix.brezseries.client.particle.options.LightningZapParticleOptions;
import com.dorlatix.brezseries.init.EFRDamageTypes;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModSounds;
import com.dorlatix.brezseries.init.EFRModTags;
import com.dorlatix.brezseries.init.ModParticles;
import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.network.client.LightningZapPacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

@Mod.EventBusSubscriber
public class ElectrocuteHandler {
    /**
     * Per-thread flag that is true only while onElectrocuteDamage is applying its own chain
     * damage.
     */
    private static final ThreadLocal<Boolean> IS_CHAINING = ThreadLocal.withInitial(() -> false);
    
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        
        // The cast to ServerLevel below is reached only when f_46443_ is false and the entity has
        // the electrocute effect.
        if (level.f_46443_ || !entity.m_21023_(EFRModEffect.EFFECT_ELECTROCUTE.get())) {
            return;
        }
        
        ServerLevel server = (ServerLevel) level;
        
        // Spawns one particle on every fifth value of f_19797_, at a random point spread across
        // m_20205_ and up the full m_20206_ of the entity.
        if (entity.f_19797_ % 5 == 0) {
            for (int i = 0; i < 1; i++) {
                double px = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * entity.m_20205_();
                double py = entity.m_20186_() + entity.m_217043_().m_188500_() * entity.m_20206_();
                double pz = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * entity.m_20205_();

                server.m_8767_(
                    ModParticles.ELECTRICITY.get(),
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

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        
        // Both multipliers stack: 10 damage that matches both checks becomes 10 × 1.2 × 1.2 =
        // 14.4.
        if (!entity.m_21023_(EFRModEffect.EFFECT_ELECTROCUTE.get())) return;

        DamageSource source = event.getSource();

        if (source.m_276093_(DamageTypes.f_268450_)) {
            event.setAmount(event.getAmount() * 1.2f);
        }

        if (source.m_276093_(EFRDamageTypes.ELECTROCUTE) && isExposedToRain(entity)) {
            event.setAmount(event.getAmount() * 1.2f);
        }
    }
    
    @SubscribeEvent
    public static void onElectrocuteDamage(LivingDamageEvent event) {
        // Only ELECTROCUTE damage starts a chain, and chain hits use that same type, so they reach
        // this handler again.
        if (!event.getSource().m_276093_(EFRDamageTypes.ELECTROCUTE)) return;

        // Prevent infinite recursion
        if (IS_CHAINING.get()) return;

        LivingEntity living = event.getEntity();
        // Returns early unless the entity's level is a ServerLevel.
        if (!(living.m_9236_() instanceof ServerLevel serverLevel)) return;

        MobEffectInstance effect = living.m_21124_(EFRModEffect.EFFECT_ELECTROCUTE.get());
        if (effect == null) return;

        int amplifier = effect.m_19564_();
        // The radius depends on the damaged entity's own state (rain, water, conductors) and on
        // its effect amplifier.
        double radius = getChainRadius(living, amplifier);

        List<LivingEntity> targets = serverLevel.m_6443_(
            LivingEntity.class,
            living.m_20191_().m_82400_(radius),
            candidate -> canBeElectrocutedBy(living, candidate)
            );

        if (targets.isEmpty()) return;

        // Seules les cibles électrocutées, 20 au maximum
        targets = targets.stream()
            .filter(candidate -> candidate.m_21023_(EFRModEffect.EFFECT_ELECTROCUTE.get()))
            .limit(20)
            .toList();

        // Damage grows with target count but stops at 10: 3 targets give 1 + 1.5 = 2.5, and 20
        // targets give 1 + 5 = 6.0.
        int count = Math.min(targets.size(), 10);
        float chainDamage = 1.0f + (count * 0.5f);

        try {
            // Set before any damage so that nested events see the flag, and cleared in finally so
            // a thrown exception cannot leave chaining off for this thread.
            IS_CHAINING.set(true);

            for (LivingEntity target : targets) {
                // Checked again for each target because the list was built before any damage in
                // this loop.
                if (!target.m_6084_()) continue;

                // Propagation sonore (pitch aléatoire)
                target.m_9236_().m_6263_(
                    null,
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_(),
                    EFRModSounds.ELECTRIC_ZAP.get(),
                    SoundSource.NEUTRAL,
                    1.3f,
                    0.85f + target.m_217043_().m_188501_() * 0.35f
                );

                // Dégâts chaînés
                target.m_6469_(EFRDamageTypes.electrocute(serverLevel), chainDamage);

                // Particules propagation
                spawnLightningZap(serverLevel, living, target);

                // Étourdissement court (25 % de chance)
                if (target.m_217043_().m_188501_() < 0.25f) {
                    applyStun(target, StunType.SHORT, 0.2f);
                }
            }
        } finally {
            IS_CHAINING.set(false);
        }
    }
    
    /**
     * Direct shock for a given amplifier. It hurts the entity, plays a discharge sound, bursts
     * particles, then hits nearby entities that have the effect for 75% of the damage. IS_CHAINING
     * is not set here, so each ELECTROCUTE hit still reaches onElectrocuteDamage. With amplifier
     * 2: 8 + 4 = 12 on the entity and 9 on each target.
     */
    public static void executeElectricShock(LivingEntity entity, int amplifier) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        float shockDamage = 8.0f + (amplifier * 2.0f);
        entity.m_6469_(EFRDamageTypes.electrocute(level), shockDamage);

        // Son principal de la décharge
        level.m_6263_(
            null,
            entity.m_20185_(),
            entity.m_20186_(),
            entity.m_20189_(),
            EFRModSounds.ELECTRIC_DISCHARGE.get(),
            SoundSource.NEUTRAL,
            1.8f,
            0.75f + entity.m_217043_().m_188501_() * 0.25f
        );

        // Particules de la décharge
        for (int i = 0; i < 35 + entity.m_217043_().m_188503_(20); i++) {
            // The loop limit is evaluated again on each pass, so a new random term is drawn every
            // iteration.
            double dx = (entity.m_217043_().m_188500_() - 0.5) * 2.0;
            double dy = entity.m_217043_().m_188500_() * 2.0;
            double dz = (entity.m_217043_().m_188500_() - 0.5) * 2.0;

            // Each particle starts one block above the entity's m_20186_, and dx, dy, dz are
            // passed as the spread arguments.
            level.m_8767_(
                ModParticles.ELECTRICITY.get(),
                entity.m_20185_(),
                entity.m_20186_() + 1.0,
                entity.m_20189_(),
                1,
                dx, dy, dz,
                0.3 + entity.m_217043_().m_188500_() * 0.2
            );
        }

        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            entity.m_20191_().m_82400_(getChainRadius(entity, amplifier)),
            candidate -> candidate != entity
                && candidate.m_6084_()
                && candidate.m_21023_(EFRModEffect.EFFECT_ELECTROCUTE.get())
        );

        for (LivingEntity target : targets) {
            if (!target.m_6084_()) continue;

            // After this hit the target may fail m_6084_, so the zap and stun run only if it still
            // passes.
            target.m_6469_(EFRDamageTypes.electrocute(level), shockDamage * 0.75f);

            // Effet visuel de connexion
            if (target.m_6084_()) {
                spawnLightningZap(level, entity, target);
                if (target.m_217043_().m_188501_() < 0.25f) {
                    applyStun(target, StunType.LONG, 0.3f);
                }
            }
        }
    }

    /**
     * Builds fixed arc settings and runs the arc between the two entities at half their m_20206_
     * above m_20186_. The packet goes out through sendTrackingAndSelf keyed on start, so it
     * reaches the clients tied to the source entity.
     */
    private static void spawnLightningZap(
        ServerLevel level,
        LivingEntity start,
        LivingEntity target
    ) {
        LightningZapParticleOptions options = new LightningZapParticleOptions(
            0.4f,
            0.8f,
            1.0f,
            0.05f,
            0.25f,
            0.17f,
            0.25f,
            0.1f
        );

        Vec3 startPos = new Vec3(
            start.m_20185_(),
            start.m_20186_() + start.m_20206_() * 0.5,
            start.m_20189_()
        );

        Vec3 endPos = new Vec3(
            target.m_20185_(),
            target.m_20186_() + target.m_20206_() * 0.5,
            target.m_20189_()
        );

        LightningZapPacket packet = new LightningZapPacket(
            startPos,
            endPos,
            options
        );

        EFRNetworkHandler.sendTrackingAndSelf(start, packet);
    }

    /**
     * Dynamic chain radius:
     * - Base radius: 12 blocks
     * - +4 blocks per amplifier level
     * - +5 blocks if exposed to rain
     * - x3.5 if in water
     * - +30% if near conductor
     * - capped at 160 blocks
     */
    private static double getChainRadius(LivingEntity entity, int amplifier) {
        // Rain is added before the multipliers, so it is scaled too. With amplifier 1, rain, water
        // and a conductor: (12 + 4 + 5) × 3.5 × 1.3 = 95.55. With amplifier 30: 132 × 3.5 = 462,
        // capped to 160.
        double radius = 12.0 + amplifier * 4.0;

        if (isExposedToRain(entity)) {
            radius += 5.0;
        }

        if (entity.m_20072_()) {
            radius *= 3.5; // x3.5 dans l'eau
        }
        
        if (isNearConductor(entity)) {
            radius *= 1.3; // +30% proche conducteur
        }

        // Plafond
        return Math.min(radius, 160.0);
    }

    private static boolean isExposedToRain(LivingEntity entity) {
        Level level = entity.m_9236_();
        BlockPos pos = entity.m_20183_();

        // Pluie + exposé au ciel
        return level.m_46758_(pos) && level.m_45527_(pos);
    }
    
    private static boolean isNearConductor(LivingEntity entity) {
        BlockPos center = entity.m_20183_();
        int radius = 2; // Check 2 blocks around

        // Scans the box between offsets of -radius and +radius around the entity's block and stops
        // at the first block tagged CONDUCTOR_BLOCK.
        for (BlockPos pos : BlockPos.m_121940_(
            center.m_7918_(-radius, -radius, -radius),
            center.m_7918_(radius, radius, radius)
            )) {
            if (entity.m_9236_().m_8055_(pos).m_204336_(EFRModTags.CONDUCTOR_BLOCK)) {
                return true;
            }
        }
        return false;
    }

    // La cible doit avoir l'effet ELECTROCUTE, ou être dans l'eau si la source l'est aussi
    private static boolean canBeElectrocutedBy(LivingEntity source, LivingEntity target) {
        // Excludes the source itself and any candidate that fails m_6084_.
        if (target == source || !target.m_6084_()) return false;
        
        boolean targetHasEffect = target.m_21023_(EFRModEffect.EFFECT_ELECTROCUTE.get());
        
        // Si la source n'est pas dans l'eau, on ne regarde que l'effet
        if (!source.m_20072_()) {
            return targetHasEffect;
        }
        
        // Si la source est dans l'eau, on touche la cible si elle a l'effet
        // ou si elle est elle-même dans l'eau
        return targetHasEffect || target.m_20072_();
    }
    
    private static void applyStun(LivingEntity target, StunType stun, float stunTime) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
        // Entities without a LivingEntityPatch get no stun, and the call does nothing.
        if (patch == null) return;
        
        patch.applyStun(stun, stunTime);
    }
}
