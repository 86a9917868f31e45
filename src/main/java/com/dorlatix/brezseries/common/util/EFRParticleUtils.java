package com.dorlatix.brezseries.common.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EFRParticleUtils {

    // A point given in a joint's frame, in the world, between the entity's last tick and this one.
    public static Vec3 getJointWorldPos(LivingEntityPatch<?> patch, Joint joint, Vec3f offset, float partialTicks) {
        return jointPos(patch, joint, offset.toDoubleVector(), partialTicks);
    }

    public static AnimationEvent particleTrail(int startFrame, int endFrame, InteractionHand hand, Vec3 from, Vec3 to, float spots, int count, ParticleOptions particle, float spread) {
        return particleTrail(startFrame, endFrame, hand, from, to, spots, count, particle, spread, spread, spread, 0.0F, 0.0F, 0.0F);
    }

    // A trail of the particle along the hand's tool, from..to in the tool's frame, between two frames (60 a second):
    // each tick, count particles over the given number of spots along it, spread and moving by the given amounts.
    public static AnimationEvent particleTrail(int startFrame, int endFrame, InteractionHand hand, Vec3 from, Vec3 to, float spots, int count, ParticleOptions particle,
                                               float spreadX, float spreadY, float spreadZ, float speedX, float speedY, float speedZ) {
        return AnimationEvent.InPeriodEvent.create(startFrame / 60.0F, endFrame / 60.0F, (patch, animation, params) -> {
            LivingEntity entity = patch.getOriginal();
            RandomSource random = entity.m_217043_();
            Joint joint = hand == InteractionHand.MAIN_HAND ? Armatures.BIPED.get().toolR : Armatures.BIPED.get().toolL;
            int n = Math.max(1, Math.round(spots));
            for (int i = 0; i < count; i++) {
                int spot = i % n;
                Vec3 pos = jointPos(patch, joint, from.m_165921_(to, n == 1 ? 0.5D : (double) spot / (n - 1)), (spot + 1.0F) / n);
                entity.m_9236_().m_7106_(particle, pos.x + random.m_188583_() * spreadX, pos.y + random.m_188583_() * spreadY, pos.z + random.m_188583_() * spreadZ,
                        random.m_188583_() * speedX, random.m_188583_() * speedY, random.m_188583_() * speedZ);
            }
        }, AnimationEvent.Side.CLIENT);
    }

    // The joint's transform in the animator's pose of that moment places the point in the model, the body yaw turns the model into the world.
    private static Vec3 jointPos(LivingEntityPatch<?> patch, Joint joint, Vec3 local, float partialTicks) {
        LivingEntity entity = patch.getOriginal();
        OpenMatrix4f jointTransform = patch.getArmature().getBoundTransformFor(patch.getAnimator().getPose(partialTicks), joint);
        OpenMatrix4f bodyYaw = new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20883_ + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F));
        Vec3 previous = new Vec3(entity.f_19854_, entity.f_19855_, entity.f_19856_);
        return OpenMatrix4f.transform(bodyYaw, OpenMatrix4f.transform(jointTransform, local)).m_82549_(previous.m_165921_(entity.m_20182_(), partialTicks));
    }
}
