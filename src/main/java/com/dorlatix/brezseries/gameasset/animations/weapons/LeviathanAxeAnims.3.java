package com.dorlatix.brezseries.gameasset.animations.weapons;
import com.dorlatix.brezseries.client.particle.options.RingParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RoarParticleOptions;
import com.dorlatix.brezseries.common.entity.projectile.GlacialSpikeEntity;
import com.dorlatix.brezseries.init.EFRModEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LeviathanAxeAnims {

    private static void MakeRingParticle(ServerLevel serverLevel, LivingEntity living, float rotationOffset, float sideOffset, int duration,
                                         int sr, int sg, int sb, int scale, float speed){
        float headYaw = living.f_20883_;
        double radians = Math.toRadians(headYaw) + (Math.PI/2);
        double rotate = rotationOffset;
        double x = Math.cos(radians);
        double z = Math.sin(radians);
        double x0 = Mth.m_14089_(living.f_20883_ * 0.017453292F) * sideOffset;
        double z0 = Mth.m_14031_(living.f_20883_ * 0.017453292F) * sideOffset;

        double spawnX = living.m_20185_() + (x * rotate) + x0;
        double spawnY = living.m_20186_() + 0.02F;
        double spawnZ = living.m_20189_() + (z * rotate) + z0;

        serverLevel.m_8767_(
                    new RingParticleOptions(0.0F, (float) (Math.PI/2f),
                    duration, sr, sg, sb, scale, speed, false, 0),
                spawnX, spawnY, spawnZ, 1, 0.0, 0.0, 0.0, 0.0
        );
    }

    private static void SphereParticle2(LivingEntity living, double posX, double posY, double posZ, float degrees, ParticleOptions particleData) {
        if (living.m_9236_().f_46443_ && living.f_19797_ % 1 == 0) {
            for (float i = -degrees; i <= degrees; i += 1f) {
                for (float j = -degrees; j <= degrees; j += 1f) {
                    for (float k = -degrees; k <= degrees; k += 1f) {
                        double motionX = ((double) j) + (living.m_217043_().m_188500_() - living.m_217043_().m_188500_()) * 0.5;
                        double motionY = ((double) i) + (living.m_217043_().m_188500_() - living.m_217043_().m_188500_()) * 0.5;
                        double motionZ = ((double) k) + (living.m_217043_().m_188500_() - living.m_217043_().m_188500_()) * 0.5;
                        double distance = ((double) Mth.m_14116_((float) (motionX * motionX + motionY * motionY + motionZ * motionZ)) / 0.5) + living.m_217043_().m_188583_() * 0.05D;
                        living.m_9236_().m_7106_(particleData, posX, posY, posZ, motionX / distance, motionY / distance, motionZ / distance);

                        // Only the outer shell is filled; inner layers skip straight to the far side
                        if (i != -degrees && i != degrees && j != -degrees && j != degrees) {
                            k += degrees * 2 - 1;
                        }
                    }
                }
            }
        }
    }

    private static void RoarParticle(ServerLevel serverLevel, LivingEntity living, float rotationOffset, float sideOffset, float rotate, int duration,
                                     int sr, int sg, int sb, float scale, float rx, float ry, float rz){
        float headYaw = living.f_20883_;
        double radians = Math.toRadians(headYaw) + (Math.PI/2);
        double x = Math.cos(radians);
        double z = Math.sin(radians);
        double x0 = Mth.m_14089_(living.f_20883_ * 0.017453292F) * sideOffset;
        double z0 = Mth.m_14031_(living.f_20883_ * 0.017453292F) * sideOffset;

        double spawnX = living.m_20185_() + (x * rotationOffset) + x0;
        double spawnY = living.m_20186_() + rotate;
        double spawnZ = living.m_20189_() + (z * rotationOffset) + z0;

        serverLevel.m_8767_(new RoarParticleOptions(duration, sr, sg, sb, scale,rx,ry,rz), spawnX, spawnY, spawnZ, 1, 0.02, 0.02, 0.02, 0.01);
    }

    private static void applyFrosted(LivingEntity living){
        MobEffectInstance instance = living.m_21124_(EFRModEffect.EFFECTFROSTED.get());
        if (instance == null){
            living.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 200, 0, false, false, true));
        }else {
            int newAmplifier = Math.min(instance.m_19564_() + 1, 1);
            living.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 200, newAmplifier, false, false, true));
        }
    }

    public static void burstDiskParticle(Level world,
                                         Vec3 center,
                                         ParticleOptions particle,
                                         int verticalCount,
                                         double radius,
                                         double verticalSpeed,
                                         double height) {
        RandomSource rand = world.f_46441_;

        for (int i = 0; i < verticalCount; i++) {
            double angle = rand.m_188500_() * Math.PI * 2;
            double dist = Math.sqrt(rand.m_188500_()) * radius;
            double px = Math.cos(angle) * dist;
            double py = (rand.m_188500_() - 0.5) * height;
            double pz = Math.sin(angle) * dist;

            double speed = verticalSpeed * (0.8 + (1.0 - dist / radius) * 0.7);

            Vec3 dir = new Vec3(px, py * 0.4, pz).m_82541_();

            world.m_7106_(particle,
                    center.f_82479_,
                    center.f_82480_,
                    center.f_82481_,
                    dir.f_82479_ * speed,
                    dir.f_82480_ * speed,
                    dir.f_82481_ * speed);
        }
    }
    public static void circleGlacialSpike(LivingEntity living, Level world, float rotationOffset, float sideOffset, float damage, int vertexrune, int rune, double time) {
        float x0 = Mth.m_14089_(living.f_20883_ * 0.017453292F);
        float z0 = Mth.m_14031_(living.f_20883_ * 0.017453292F);
        double radians = living.f_20883_ * (Math.PI / 180.0);
        radians += (Math.PI/2);
        double x = Math.cos(radians);
        double z = Math.sin(radians);

        for(int i = 0; i < vertexrune; ++i) {
            float sin2 = (float)i * 3.1415927F / (float)(vertexrune / 2);
            for (int k = 0; k < rune; k++){
                double circleRange = 1.1 * (double) (k + 1);
                int longTime = (int) (time * (k + 1));
                double newA = (double)living.m_20185_() + (double)x * rotationOffset + x0 * sideOffset + (Mth.m_14089_(sin2) * 1.25 * circleRange);
                double newC = (double)living.m_20189_() + (double)z * rotationOffset + z0 * sideOffset + (Mth.m_14031_(sin2) * 1.25 * circleRange);
                spawnGlacialSpike(living, world, newA, newC, living.m_20186_() - 2, living.m_20186_() + 3, damage, sin2, longTime);
            }
        }
    }

    private static void spawnWaveSpikes(LivingEntity living, Level world, float damage, double baseAngle,int rays, double spreadAngle, int spikesPerRay, double spacing) {
        double angleRad = Math.toRadians(spreadAngle);
        for (int ray = 0; ray < rays; ray++) {
            double currentAngle = baseAngle;
            if (rays > 1) {
                currentAngle = baseAngle - angleRad * 0.5 + angleRad * ray / (rays - 1);
            }

            double dirX = Math.cos(currentAngle);
            double dirZ = Math.sin(currentAngle);
            for (int i = 1; i <= spikesPerRay; i++) {
                double distance = i * spacing;
                double x = living.m_20185_() + dirX * distance;
                double z = living.m_20189_() + dirZ * distance;
                spawnGlacialSpike(living, world, x, z, living.m_20186_() - 3, living.m_20186_() + 5, damage,(float) currentAngle, i * 2);
            }
        }
    }

    public static void spawnGlacialSpike(LivingEntity spawnOwner, Level world, double posX, double posZ, double minY, double maxY, float damage, float rotation, int jetTime) {
        BlockPos blockpos = BlockPos.m_274561_(posX, maxY, posZ);
        boolean flag = false;
        double d0 = 0.0D;
        BlockPos blockpos1;
        // Walk down from maxY until a block with a solid top face is found
        do {
            blockpos1 = blockpos.m_7495_();
            BlockState blockstate = world.m_8055_(blockpos1);
            if (blockstate.m_60783_(world, blockpos1, Direction.UP)) {
                if (!world.m_46859_(blockpos)) {
                    BlockState blockstate1 = world.m_8055_(blockpos);
                    VoxelShape voxelshape = blockstate1.m_60812_(world, blockpos);
                    if (!voxelshape.m_83281_()) {
                        d0 = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }
                flag = true;
                break;
            }
            blockpos = blockpos.m_7495_();
        } while(blockpos.m_123342_() >= Mth.m_14107_(minY) - 1);
        if (flag) {
            GlacialSpikeEntity flameJet = new GlacialSpikeEntity(world, posX, (double)blockpos.m_123342_() + d0, posZ, rotation, jetTime, damage, spawnOwner);
            world.m_7967_(flameJet);
        }
    }
}
