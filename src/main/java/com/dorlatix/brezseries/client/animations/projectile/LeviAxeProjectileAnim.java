/*
 * Defines fixed keyframe animation clips for a model part named "axe", each held in a static final
 * field built once when the class loads. Every clip is built the same way: a builder gets a
 * length, channels tied to "axe" get their keyframes, and m_232282_ finishes the definition.
 * Nothing here plays or chooses a clip; callers read the field they want. Every keyframe uses the
 * same interpolation mode, f_232229_, so values between keyframes follow that mode.
 */
package com.dorlatix.brezseries.client.animations.projectile;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Holds only constants; since each field is static final, every caller shares the same definition
 * object.
 */
public class LeviAxeProjectileAnim {
    /**
     * Length 0.6667 equals the last keyframe time, and keyframes fall every 0.1667, so the clip
     * has four equal steps. The first component rises by 90 per step, from 0 to 360, while the
     * second wobbles 0, 5, 5, -5, 0 and returns to its start. The extra m_232274_ call after the
     * length appears in the four 0.6667-length clips but not in idle or vengeful_sickle.
     */
    public static final AnimationDefinition spin_vertical = AnimationDefinition.Builder.m_232275_(0.6667F).m_232274_()
            .m_232279_("axe", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(90.0F, 5.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3333F, KeyframeAnimations.m_253186_(180.0F, 5.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(270.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6667F, KeyframeAnimations.m_253186_(360.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Same timing and first-component ramp as spin_vertical, but the third component is held at 90
     * except for a dip to 82.5 at 0.5. The second component goes 0, 7.5, 7.5, 0, 0, so it also
     * ends where it began.
     */
    public static final AnimationDefinition spin_horizontal = AnimationDefinition.Builder.m_232275_(0.6667F).m_232274_()
            .m_232279_("axe", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(90.0F, 7.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3333F, KeyframeAnimations.m_253186_(180.0F, 7.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(270.0F, 0.0F, 82.5F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6667F, KeyframeAnimations.m_253186_(360.0F, 0.0F, 90.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Both keyframes are all zeros, so interpolating between them gives zero for the whole 0.5
     * length; the clip keeps the part at its zero value.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.m_232275_(0.5F)
            .m_232279_("axe", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Starts and ends with the third component at 30 and the first component at 0 and 360. The
     * three middle keyframes carry uneven values, so they are where the path bends. Changing only
     * the first or only the last keyframe would make the two ends disagree.
     */
    public static final AnimationDefinition spin_vertical_leftcross = AnimationDefinition.Builder.m_232275_(0.6667F).m_232274_()
            .m_232279_("axe", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 30.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(74.4836F, -20.8478F, 32.2078F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3333F, KeyframeAnimations.m_253186_(171.9367F, -21.076F, 21.5024F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(262.9F, -21.4059F, 18.8436F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6667F, KeyframeAnimations.m_253186_(360.0F, 0.0F, 30.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Uses the same timing as spin_vertical_leftcross, but the third component sits at -30 at both
     * ends instead of 30. The middle keyframes have their own values rather than sign-flipped
     * copies of leftcross.
     */
    public static final AnimationDefinition spin_vertical_rightcross = AnimationDefinition.Builder.m_232275_(0.6667F).m_232274_()
            .m_232279_("axe", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -30.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(84.8291F, 8.7087F, -30.569F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3333F, KeyframeAnimations.m_253186_(172.0077F, 8.8759F, -22.5786F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(255.7461F, 16.1796F, -30.9457F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6667F, KeyframeAnimations.m_253186_(360.0F, 0.0F, -30.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Two channels target "axe". The first has 17 keyframes spaced 0.125 apart over the 2.0
     * length. Up to 1.5 its first component climbs 90 per step to 1080, while the second
     * alternates 12.5 and 5 and the third stays at 90. After 1.5 the pattern changes: the third
     * moves to about 180, and the first rises to 1285 then falls back to 1167.5 and 1177.5. The
     * second channel uses a different target, f_232250_, and builds its values with m_253126_. It
     * stays zero until 1.5, then its second component goes 4 at 1.625, 8 at 1.75, and back to 0 at
     * 2.0.
     */
    public static final AnimationDefinition vengeful_sickle = AnimationDefinition.Builder.m_232275_(2.0F)
            .m_232279_("axe", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253186_(90.0F, 12.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(180.0F, 5.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_(270.0F, 12.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(360.0F, 5.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_(450.0F, 12.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253186_(540.0F, 5.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(630.0F, 12.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(720.0F, 5.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.125F, KeyframeAnimations.m_253186_(810.0F, 12.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.25F, KeyframeAnimations.m_253186_(900.0F, 5.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.375F, KeyframeAnimations.m_253186_(990.0F, 12.5F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(1080.0F, 5.0F, 90.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.625F, KeyframeAnimations.m_253186_(1190.9059F, 14.0285F, 147.6007F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.75F, KeyframeAnimations.m_253186_(1285.0002F, 0.0F, 179.9999F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.875F, KeyframeAnimations.m_253186_(1167.5002F, 0.0F, 179.9999F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0F, KeyframeAnimations.m_253186_(1177.5002F, 0.0F, 179.9999F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("axe", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.625F, KeyframeAnimations.m_253126_(0.0F, 4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.75F, KeyframeAnimations.m_253126_(0.0F, 8.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();
}
