/*
 * Holds four AnimationDefinition constants for a single part named spear, each built once when the
 * class initialises. Every definition keys two channels on that part. The f_232251_ channel starts
 * at (90, 0, 0), and in the throw definitions its third value drops by 90 at each keyframe. The
 * f_232250_ channel is held at (0, -4, 12). The three throw definitions also call m_232274_ on the
 * builder and idle does not; they differ only in their length and how fast the third value falls.
 * Every keyframe uses f_232229_ between keys.
 */
package com.dorlatix.brezseries.client.animations.projectile;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * All four definitions begin from the same values, so switching from one to another starts the
 * part from the same pose. In every throw definition the last value of the f_232251_ channel is a
 * whole multiple of 360 (-360 or -1800), so it ends where a turn of 0 would.
 */
public class DraupnirSpearProjAnim {
    /**
     * Two identical keyframes at 0 and 0.5 hold (90, 0, 0) across the whole length, so nothing
     * moves over time. The length passed to m_232275_ equals the last keyframe time, as it does in
     * each definition here.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.m_232275_(0.5f)
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(90.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(90.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -4.0F, 12.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, -4.0F, 12.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Keyframes sit every 0.1667 and the third value drops 90 at each one, reaching -360 at
     * 0.6667. That is one full 360 per run, about 540 per unit of time (360 / 0.6667). The
     * f_232250_ channel has one keyframe at 0, which fixes (0, -4, 12) for the whole length.
     */
    public static final AnimationDefinition throw_spin = AnimationDefinition.Builder.m_232275_(0.6667F).m_232274_()
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(90.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3333F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -180.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -270.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6667F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -360.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -4.0F, 12.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Uses the same four 90 steps as throw_spin but places keyframes every 0.0833, so -360 is
     * reached at 0.3333. That is twice the rate of throw_spin, about 1080 per unit of time (360 /
     * 0.3333).
     */
    public static final AnimationDefinition throw_spin_fast = AnimationDefinition.Builder.m_232275_(0.3333F).m_232274_()
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(90.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.0833F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -180.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -270.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3333F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -360.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -4.0F, 12.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Keeps throw_spin_fast's spacing of 0.0833 per 90 step but runs 20 steps to 1.6667, ending at
     * -1800, which is five times 360 at the same rate of about 1080 per unit of time. To lengthen
     * it while keeping that rate, add one keyframe per 0.0833 with a further -90. Then raise the
     * m_232275_ length to the new last time.
     */
    public static final AnimationDefinition throw_spin_fast_long = AnimationDefinition.Builder.m_232275_(1.6667F).m_232274_()
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(90.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.0833F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -180.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -270.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3333F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -360.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4167F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -450.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -540.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5833F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -630.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6667F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -720.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -810.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8333F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -900.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.9167F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -990.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1080.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0833F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1170.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.1667F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1260.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.25F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1350.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.3333F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1440.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.4167F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1530.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1620.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5833F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1710.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.6667F, KeyframeAnimations.m_253186_(90.0F, 0.0F, -1800.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("spear", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -4.0F, 12.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();
}
