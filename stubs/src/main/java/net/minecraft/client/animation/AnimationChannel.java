// Stand-in for Minecraft 1.20.1: net.minecraft.client.animation.AnimationChannel.
package net.minecraft.client.animation;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        Vector3f apply(Vector3f cache, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Targets {
        public static final Target f_232250_ = ModelPart::m_252854_;
        public static final Target f_232251_ = ModelPart::m_253123_;
    }

    /**
     * Only linear interpolation here; Minecraft also has a Catmull-Rom one.
     */
    public static class Interpolations {
        public static final Interpolation f_232229_ = (cache, alpha, keyframes, from, to, scale) ->
                keyframes[from].target().lerp(keyframes[to].target(), alpha, cache).mul(scale);
    }
}
