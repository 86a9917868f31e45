/*
 * Two keyframe animations drive the model part named "group": one raises the spike, holds it and
 * lowers it again, the other keeps it just below ground with a small bob. Both animations change
 * the part's y value, and the rise adds a second channel that eases from -30 to 0 in its first
 * quarter second. Every keyframe uses the same interpolation constant, so to change the motion you
 * edit only the times and vectors.
 */
package com.dorlatix.brezseries.client.animations.projectile;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Every channel names the part "group", so the model these play on must have a part of that name,
 * or the channel has nothing to move. In rise the y value starts at -24, overshoots to 2 at 0.15,
 * settles at 0 by 0.25, holds until 1.2 and falls back to -24 at 1.5. In waiting it goes -24,
 * -22.5, -24, so its end meets its start and repeated plays join without a jump.
 */
public class glacialSpikeAnim {
    // the spike bursts out of the ground with a twist, stands, then sinks back for the rest of its life (30 ticks)
    public static final AnimationDefinition rise = AnimationDefinition.Builder.m_232275_(1.5F)
            .m_232279_("group", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -24.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.15F, KeyframeAnimations.m_253126_(0.0F, 2.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253126_(0.0F, -24.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("group", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -30.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    // waiting under the ground, the tip trembling just below the surface
    public static final AnimationDefinition waiting = AnimationDefinition.Builder.m_232275_(0.5F).m_232274_()
            .m_232279_("group", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -24.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0.0F, -22.5F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, -24.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();
}
